package com.syvatix.aphone.baseapp.activity.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.shoppingcart.Settlement;
import com.syvatix.aphone.baseapp.model.shoppingcart.Settlement_BaseInfo;
import com.syvatix.aphone.baseapp.model.shoppingcart.Settlement_Expenses;
import com.syvatix.aphone.baseapp.model.shoppingcart.Settlement_ProdocutInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.GeneralUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: ShoppingCart_Settlement
 * @Description: 结算页：按卖家显示要结算的商品、收货地址及运费，确认后生成订单并去付款
 */
public class ShoppingCart_Settlement extends ThreadActivity {
	private ImageButton btnReturn;
	private ExpandableListView elvProducts;
	private TextView txtConsigneeName;
	private TextView txtConsigneeMobile;
	private TextView txtConsigneeAddress;
	private TextView txtTotalAmount;
	private Button btnSubmit;
	private ExpandableAdapter adapter;

	private String shoppingCartIds;// 购物车ID集合（逗号分隔）
	private Settlement_BaseInfo baseData;
	/**
	 * Built by submit() just before CONFIRM runs. get() sends whatever value it holds.
	 */
	private String orderInfo;// 提交的订单信息

	private enum DoWork {
		LOADDATA, // 加载结算商品
		EXPENSES, // 运费
		CONFIRM // 生成订单
	}

	private DoWork mDoWork;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoppingcart_settlement);
		createImageLoaderInstance();
		btnReturn = (ImageButton) findViewById(R.id.settlement_btnreturn);
		elvProducts = (ExpandableListView) findViewById(R.id.settlement_elvproducts);
		txtTotalAmount = (TextView) findViewById(R.id.settlement_txttotalamount);
		btnSubmit = (Button) findViewById(R.id.settlement_btnsubmit);
		View header = LayoutInflater.from(this).inflate(R.layout.shoppingcart_settlement_header, null);
		txtConsigneeName = (TextView) header.findViewById(R.id.settlement_txtconsigneename);
		txtConsigneeMobile = (TextView) header.findViewById(R.id.settlement_txtconsigneemobile);
		txtConsigneeAddress = (TextView) header.findViewById(R.id.settlement_txtconsigneeaddress);
		elvProducts.addHeaderView(header);
		elvProducts.setGroupIndicator(null);

		shoppingCartIds = getIntent().getStringExtra("shoppingCartIds");
		// Replaced by the response once LOADDATA succeeds.
		baseData = new Settlement_BaseInfo();
		adapter = new ExpandableAdapter();
		elvProducts.setAdapter(adapter);
		btnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submit();
			}
		});
		mHttpQueue = HttpQueue.getInstance();
		mDoWork = DoWork.LOADDATA;
		doWork();
	}

	/**
	 * 提交订单：需要收货地址，且所有商品都在销售区域内
	 */
	private void submit() {
		// Without an address there is no consignee id to send with the order.
		if (baseData.consignee == null) {
			toastMessage("请先添加收货地址");
			return;
		}
		try {
			JSONArray orders = new JSONArray();
			for (Settlement_BaseInfo.Settlement_SellerInfo seller : baseData.listSeller) {
				JSONArray products = new JSONArray();
				for (Settlement_ProdocutInfo product : seller.productList) {
					// The first product outside the sales area stops the whole submit, and nothing
					// is sent.
					if (!product.inSalesArea) {
						toastMessage(product.name + " 不在销售区域内");
						return;
					}
					products.put(new JSONObject().put("shoppingCartId", product.shoppingCartId).put("quantity", product.quantity));
				}
				orders.put(new JSONObject().put("sellerId", seller.userId).put("products", products));
			}
			// Example: one seller with two cart lines gives
			// [{"sellerId":7,"products":[{"shoppingCartId":31,"quantity":2},{"shoppingCartId":32,"quantity":1}]}].
			orderInfo = orders.toString();
		} catch (Exception e) {
			// A JSON error is logged and the order is not submitted.
			Log.write(e);
			return;
		}
		mDoWork = DoWork.CONFIRM;
		doWork();
	}

	@Override
	public void doWork() {
		final HttpItem item = new HttpItem();
		showProgressDialog("处理进程中...");
		switch (mDoWork) {
		case LOADDATA:
			item.callback = new HttpCallback() {
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						// This replaces the whole object. Freight and sales-area flags from an
						// earlier EXPENSES response are lost until freight is fetched again.
						baseData = (Settlement_BaseInfo) item.msgBag.item;
						if (baseData.consignee == null) {
							txtConsigneeName.setText("请添加收货地址");
						} else {
							txtConsigneeName.setText("收货人：" + baseData.consignee.name);
							txtConsigneeMobile.setText(baseData.consignee.mobile);
							txtConsigneeAddress.setText("收货地址：" + baseData.consignee.address);
						}
						showTotal();
						// showTotal() has already notified the adapter, so the new seller groups
						// exist when they are expanded.
						for (int i = 0; i < baseData.listSeller.size(); i++) {
							elvProducts.expandGroup(i);
						}
						// 有收货地址时再按地址获取运费
						if (baseData.consignee != null) {
							mDoWork = DoWork.EXPENSES;
							doWork();
						}
					}
				}

				public MessageBag get() {
					return Settlement.getInstance().settlementList(shoppingCartIds, displayWidth);
				}
			};
			mHttpQueue.download(item);
			break;
		case EXPENSES:
			item.callback = new HttpCallback() {
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						// Each freight entry is matched to its product by shoppingCartId. Products
						// without an entry keep their previous freight and sales-area flag.
						for (Object o : item.msgBag.list) {
							Settlement_Expenses expenses = (Settlement_Expenses) o;
							for (Settlement_BaseInfo.Settlement_SellerInfo seller : baseData.listSeller) {
								for (Settlement_ProdocutInfo product : seller.productList) {
									if (product.shoppingCartId == expenses.shoppingCartId) {
										product.freightAmount = expenses.freightAmount;
										product.inSalesArea = expenses.inSalesArea;
									}
								}
							}
						}
						// Redrawn so the total and the rows include the new freight.
						showTotal();
					}
				}

				public MessageBag get() {
					// EXPENSES is only started when consignee is not null.
					return Settlement.getInstance().transportationExpenses(shoppingCartIds, baseData.consignee.id);
				}
			};
			mHttpQueue.download(item);
			break;
		case CONFIRM:
			item.callback = new HttpCallback() {
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						Intent intent = new Intent(ShoppingCart_Settlement.this, ShoppingCart_GoPay.class);
						intent.putExtra("productOrderIds", (String) item.msgBag.item);
						startActivity(intent);
						overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
						// Finishing here keeps Back from returning to a cart that has already been
						// turned into orders.
						finish();
					}
				}

				public MessageBag get() {
					// orderInfo was filled by submit() just before this request.
					return Settlement.getInstance().orderBatchConfirm(baseData.consignee.id, orderInfo);
				}
			};
			mHttpQueue.download(item);
			break;
		}
	}

	/**
	 * 合计：商品金额加运费
	 */
	private void showTotal() {
		// Freight is added per product line, not per seller. Example: price 12.5, quantity 2 and
		// freight 6 give 31 for that line.
		double total = 0;
		for (Settlement_BaseInfo.Settlement_SellerInfo seller : baseData.listSeller) {
			for (Settlement_ProdocutInfo product : seller.productList) {
				total += product.price * product.quantity + product.freightAmount;
			}
		}
		txtTotalAmount.setText("￥" + GeneralUtil.doubleRound(total));
		// Refreshes the rows as well, so the freight labels follow the same data as the total.
		adapter.notifyDataSetChanged();
	}

	class ExpandableAdapter extends BaseExpandableListAdapter {
		public Object getChild(int groupPosition, int childPosition) {
			return baseData.listSeller.get(groupPosition).productList.get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			return baseData.listSeller.get(groupPosition).productList.size();
		}

		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// Rows are reused through convertView. Every field, including the delivery text, is
			// set on each call.
			if (convertView == null) {
				convertView = LayoutInflater.from(ShoppingCart_Settlement.this).inflate(R.layout.shoppingcart_settlement_productitem, null);
			}
			Settlement_ProdocutInfo product = (Settlement_ProdocutInfo) getChild(groupPosition, childPosition);
			imageLoader.displayImage(product.upyunUrl, (ImageView) convertView.findViewById(R.id.img_product), getLargeOptions());
			((TextView) convertView.findViewById(R.id.txt_productname)).setText(product.name);
			((TextView) convertView.findViewById(R.id.txt_price)).setText("￥" + product.price);
			((TextView) convertView.findViewById(R.id.txt_productquantity)).setText("x " + product.quantity + product.unitName);
			String delivery;
			// The sales-area flag outranks the delivery mode. Mode 2 shows the pick-up point only
			// when one is given; otherwise the freight is shown.
			if (!product.inSalesArea) {
				delivery = "不在销售区域内";
			} else if (product.deliveryMode == 2 && product.pickUpFreight != null) {
				delivery = "自提：" + product.pickUpFreight.name + " " + product.pickUpFreight.mobile + " " + product.pickUpFreight.address;
			} else {
				delivery = "快递：￥" + GeneralUtil.doubleRound(product.freightAmount);
			}
			((TextView) convertView.findViewById(R.id.txt_freight)).setText(delivery);
			return convertView;
		}

		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(ShoppingCart_Settlement.this).inflate(R.layout.shoppingcart_settlement_selleritem, null);
			}
			Settlement_BaseInfo.Settlement_SellerInfo seller = baseData.listSeller.get(groupPosition);
			imageLoader.displayImage(seller.upyunPhotoUrl, (ImageView) convertView.findViewById(R.id.img_seller), getImageAvatarOptions(100));
			((TextView) convertView.findViewById(R.id.txt_sellername)).setText(seller.realName);
			return convertView;
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public Object getGroup(int groupPosition) {
			return baseData.listSeller.get(groupPosition);
		}

		public int getGroupCount() {
			return baseData.listSeller.size();
		}

		public boolean hasStableIds() {
			return true;
		}

		/**
		 * Product rows only display data and cannot be selected.
		 */
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
	}
}
