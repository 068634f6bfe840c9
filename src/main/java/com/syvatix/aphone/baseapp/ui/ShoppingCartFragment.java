/*
 * Shows the user's shopping cart as an expandable list: each group is a shop and its children are
 * that shop's products. The cart is loaded, deleted from and has quantities changed through
 * HttpItem requests on the shared HttpQueue, and every success updates listCart and refreshes the
 * adapter. The check boxes on products, shops and the select-all box all write isChecked flags
 * into listCart. Each handler then recomputes the bottom totals from those flags. A handler sets
 * mDoWork before calling doWork, and quantity edits also pass gTag, cTag and count through fields
 * that the request callback reads later.
 */
package com.syvatix.aphone.baseapp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.activity.shoppingcart.FailureProducts_List;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart_Settlement;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.shoppingcart.ShoppingCart;
import com.syvatix.aphone.baseapp.model.shoppingcart.Cart_BaseInfo;
import com.syvatix.aphone.baseapp.model.shoppingcart.Cart_CartInfo;
import com.syvatix.aphone.baseapp.model.shoppingcart.Cart_ProdocutInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ShoppingCartFragment
 * @Description: 购物车界面
 */

public class ShoppingCartFragment extends ThreadFragment {
	private View view;
	/**
	 * Group and child positions of the product whose quantity is being changed. The quantity
	 * dialog and MyOnclickListener set them, and the EDITQUANTITY callback reads them in both
	 * get() and update(). If they change before update() runs, the new quantity is written to a
	 * different row.
	 */
	private int gTag, cTag;
	/**
	 * Request code for FailureProducts_List. onActivityResult reloads the cart only when this code
	 * comes back with RESULT_OK.
	 */
	private static final int CLEARFAILUREPRODUCTS=1;
	private boolean isEdited = false;// 编辑状态
	private boolean isCheckedAll = false;// 全选状态
	private boolean withReturn = false;// 是否有返回按钮
	/**
	 * The totals are rebuilt from scratch by each selection handler. totalQuantity counts checked
	 * product rows, not units. For example, one checked product with quantity 3 at 10.0 gives
	 * totalQuantity 1 and totalAmount 30.0.
	 */
	private int totalQuantity;// 选中商品总数量
	private double totalAmount;// 选中商品总金额
	private enum DoWork {
		LOADDATA,//第一次加载
		DELETEPRODUCT,//删除
		EDITQUANTITY,//修改商品数量
		REFRESH,
		LOADMORE
	}
	/**
	 * Chooses which request doWork builds. Every caller assigns it immediately before calling
	 * doWork.
	 */
	private DoWork mDoWork;
	/**
	 * Pending quantity for the EDITQUANTITY request. get() sends it, and update() copies it into
	 * the product only after the server accepts it.
	 */
	private int count = 1;

	private ExpandableAdapter shoppingCartAdapter;
	private CheckBox checkAll;//全选
	private View cartFootView;
	private TextView txtTitle;
	private ImageButton btnMenu;
	private ImageButton btnReturn;
	private TextView txtEdit;
	private ExpandableListView elvShoppingCart;
	private LinearLayout boxTotalAmount;
	private TextView txtDelete;
	private LinearLayout boxSettlement;
	private TextView txtTotalAmount;
	private TextView txtTotalQuantity;
	private LinearLayout boxShoppingCartList;
	private LinearLayout boxEmpty;
	private TextView txtDescribe;
	private TextView txtToCircleMarket;
	private LinearLayout boxFailureProducts;
	private TextView txtFailureProducts;

	/**
	 * One buffer reused by getIds, which empties it before each rebuild.
	 */
	private StringBuffer ids;

	/**
	 * 购物车集合
	 */
	private List<Cart_CartInfo> listCart;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initView must run before setListener and initData, because both use the views it looks
		// up. initData then starts the first LOADDATA request.
		super.onCreateView(inflater, container, savedInstanceState);
		this.view = inflater.inflate(R.layout.shoppingcart, container, false);

		super.createImageLoaderInstance();

		initView();
		setListener();
		initData();
		return view;
	}

	private void initView() {
		txtTitle = (TextView) view.findViewById(R.id.txt_title);// 标题
		btnMenu = (ImageButton)view.findViewById(R.id.btn_menu);
		btnReturn = (ImageButton)view.findViewById(R.id.btnreturn);
		txtEdit = (TextView) view.findViewById(R.id.txt_edit);// 编辑|完成
		elvShoppingCart = (ExpandableListView) view.findViewById(R.id.elv_shoppingcart);// ExpandListView
		checkAll = (CheckBox) view.findViewById(R.id.check_all);// 全选
		boxTotalAmount = (LinearLayout) view.findViewById(R.id.box_totalamount);// 合计
		txtDelete = (TextView) view.findViewById(R.id.txt_delete);// 删除
		boxSettlement = (LinearLayout) view.findViewById(R.id.box_settlement);// 合计+结算
		txtTotalAmount = (TextView) view.findViewById(R.id.txt_totalamount);// 合计金额
		txtTotalQuantity = (TextView) view.findViewById(R.id.txt_totalquantity);// 数量
		boxShoppingCartList = (LinearLayout) view.findViewById(R.id.box_shoppingcartlist);// 购物车列表集合
		boxEmpty = (LinearLayout) view.findViewById(R.id.box_empty);//空购物车
		txtDescribe = (TextView) view.findViewById(R.id.txt_describe);//描述
		txtToCircleMarket = (TextView) view.findViewById(R.id.txt_tocirclemarket);//去圈子集市逛逛
		cartFootView = LayoutInflater.from(getActivity()).inflate(R.layout.cartfoot_view, null);
		boxFailureProducts = (LinearLayout) cartFootView.findViewById(R.id.box_failureproduct);
		txtFailureProducts = (TextView) cartFootView.findViewById(R.id.txt_failureproduct);
		listCart = new ArrayList<Cart_CartInfo>();
		// The shared queue that every doWork case hands its HttpItem to.
		mHttpQueue = HttpQueue.getInstance();
	}
	
	/**
	 * Resets the header buttons, adapter and bottom totals, then starts LOADDATA. It runs from
	 * onCreateView and again from onResume.
	 */
	private void initData(){
		if (getArguments()!=null) {
			   withReturn = getArguments().getBoolean("withReturn",false);
		}
		/*
		如果有返回按钮
		则隐藏菜单按钮，左边显示返回按钮
		 */
		if (withReturn) {
			btnReturn.setVisibility(View.VISIBLE);
			btnMenu.setVisibility(View.GONE);
		}else{
			btnMenu.setVisibility(View.VISIBLE);
			btnReturn.setVisibility(View.GONE);
		}
		// Removing the footer before adding it keeps it from being attached twice when initData
		// runs again. It also restores a footer that an earlier load removed because there were no
		// invalid products.
		elvShoppingCart.removeFooterView(cartFootView);
		elvShoppingCart.addFooterView(cartFootView);
		elvShoppingCart.setGroupIndicator(null);
		// A new adapter is built on each call and replaces the one already set on the list.
		shoppingCartAdapter = new ExpandableAdapter(getActivity());
		elvShoppingCart.setAdapter(shoppingCartAdapter);
		ids = new StringBuffer();
		txtDescribe.setText("购物车还是空的，先去逛逛吧~");
		txtToCircleMarket.setText("继续逛逛");
		// Only the flag is reset here. The checkAll box itself is cleared when LOADDATA succeeds
		// with a non-empty cart.
		isCheckedAll = false;
		txtTotalAmount.setText("￥" + GeneralUtil.doubleRound(0.00));
		txtTotalQuantity.setText("(0)");
		mDoWork=DoWork.LOADDATA;
		doWork();
	}
	private void setListener() {
		//显示菜单
		btnMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.openOrClose();
			}
		});
		//返回
		btnReturn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				BaseActivity base=(BaseActivity)getActivity();
				base.back();
			}
		});
		// 全选/全不选
		checkAll.setOnClickListener(new OnClickListener() {
			// Toggles based on isCheckedAll, not on the box's own state. The new value goes to
			// every shop, and setItemChecked passes it down to that shop's products. Unchecking
			// zeroes the totals. Checking sums every checked product: for example, 2×5.0 plus
			// 1×8.0 gives quantity 2 and amount 18.0.
			public void onClick(View v) {
				if (isCheckedAll) {
					isCheckedAll = false;
					checkAll.setChecked(isCheckedAll);
					for (Cart_CartInfo _shop : listCart) {
						_shop.isChecked = isCheckedAll;
						_shop.setItemChecked();
					}
					totalAmount=0;
					totalQuantity=0;
				} else {
					isCheckedAll = true;
					checkAll.setChecked(isCheckedAll);
					for (Cart_CartInfo _shop : listCart) {
						_shop.isChecked = isCheckedAll;
						_shop.setItemChecked();
					}
					totalQuantity=0;
					totalAmount=0;
					for(int i=0;i<listCart.size();i++){
						for(int j=0;j<listCart.get(i).productList.size();j++){
							if(listCart.get(i).productList.get(j).isChecked){
								totalQuantity++;
								totalAmount=totalAmount+listCart.get(i).productList.get(j).quantity*listCart.get(i).productList.get(j).groupPrice;
							}
						}
					}
				}
				shoppingCartAdapter.notifyDataSetChanged();
				txtTotalAmount.setText("￥" + GeneralUtil.doubleRound(totalAmount));
				txtTotalQuantity.setText("(" + totalQuantity + ")");
			}
		});
		// 编辑操作
		txtEdit.setOnClickListener(new OnClickListener() {
			// Entering or leaving edit mode clears every shop and product selection, so the next
			// delete or settlement starts with nothing chosen. Leaving edit mode also shows the
			// totals as zero again. Entering it swaps the total and settlement boxes for the
			// delete button.
			public void onClick(View v) {
				isCheckedAll = false;
				for (Cart_CartInfo _shop : listCart) {
					_shop.isChecked = isCheckedAll;
					_shop.setItemChecked();
					checkAll.setChecked(isCheckedAll);
				}
				if (isEdited) {
					isEdited = false;
					txtEdit.setText("编辑");
					boxTotalAmount.setVisibility(View.VISIBLE);
					boxSettlement.setVisibility(View.VISIBLE);
					txtDelete.setVisibility(View.GONE);
					txtTotalAmount.setText("￥" + GeneralUtil.doubleRound(0.00));
					txtTotalQuantity.setText("(0)");
				} else {
					isEdited = true;
					txtEdit.setText("完成");
					boxTotalAmount.setVisibility(View.GONE);
					boxSettlement.setVisibility(View.GONE);
					txtDelete.setVisibility(View.VISIBLE);
				}
				shoppingCartAdapter.notifyDataSetChanged();
			}
		});
		// 删除
		txtDelete.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// getIds returns null when nothing is checked. Otherwise it returns the
				// comma-joined cart ids that the DELETEPRODUCT request sends.
				if (StrUtil.isEmpty(getIds())) {
					toastMessage("请先选择要删除的商品");
				} else {
					mDoWork = DoWork.DELETEPRODUCT;
					doWork();
				}
			}
		});
		/*
		结算
		 */
		boxSettlement.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(StrUtil.isEmpty(getIds())){
					toastMessage("请先选择要购买的商品");
				}else {
					// Settlement receives the same comma-joined cart id list that deletion uses,
					// under the extra "shoppingCartIds".
					Intent intent = new Intent(getActivity(), ShoppingCart_Settlement.class);
				    intent.putExtra("shoppingCartIds", getIds());
					startActivity(intent);
				}
			}
		});
	}
	@Override
	public void doWork() {
		final HttpItem item = new HttpItem();
		final ShoppingCart _cart = new ShoppingCart();
		showProgressDialog("处理进程中...");
		switch (mDoWork) {
		case LOADDATA:
	    /*下载*/
		item.callback = new HttpCallback() {
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);// 显示连接错误信息
				} else {
					Cart_BaseInfo cartInfo = (Cart_BaseInfo) item.msgBag.item;
					// The list is cleared and refilled in place rather than replaced, because the
					// adapter and getIds both read this same list object.
					listCart.clear();
					listCart.addAll(cartInfo.listCart);
					/*如果购物车里面为空：
					显示空购物车界面
					隐藏列表及表头
					表头显示：购物车(0)
					隐藏编辑按钮
					重写去圈子市集逛逛点击事件：打开圈子市集
					 */
					if (listCart.size() == 0) {
						boxEmpty.setVisibility(View.VISIBLE);
						boxShoppingCartList.setVisibility(View.GONE);
						txtTitle.setText("购物车(0)");
						txtEdit.setVisibility(View.GONE);
						// The continue-shopping link is bound only when the loaded cart is empty,
						// and it is bound again on each such load.
						txtToCircleMarket.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								// With a return button, this finds MainActivity through
								// ActivityTaskManager by its class name, closes every other
								// tracked activity and switches MainActivity's content. Any
								// exception from that path is only logged. Without a return
								// button, it switches the fragment in place.
								if(withReturn){
									try {
										MainActivity act = (MainActivity)ActivityTaskManager.getInstance().getActivity(BaseConfig.getPackageName()+".activity.MainActivity");
										ActivityTaskManager.getInstance().closeAllActivityExceptOne(BaseConfig.getPackageName()+".activity.MainActivity");
										act.switchContentF(new CircleMarketFragment());
										getActivity().overridePendingTransition(R.anim.push_right_in,
												R.anim.push_left_out);
									} catch (Exception e) {
										Log.e("a",e.getMessage());
									}
								}else {
									switchFragment(new CircleMarketFragment());
									getActivity().overridePendingTransition(R.anim.push_right_in,
											R.anim.push_left_out);
								}
							}
						});
					} else {
						boxEmpty.setVisibility(View.GONE);
						boxShoppingCartList.setVisibility(View.VISIBLE);
						txtEdit.setVisibility(View.VISIBLE);
						// The title counts product rows across all shops, not units. For example,
						// shops holding 3 and 1 products give "购物车(4)". The totalQuantity field is
						// reused for this count.
						totalQuantity=0;
						for(int i=0;i<listCart.size();i++){
							for(int j=0;j<listCart.get(i).productList.size();j++){
								totalQuantity++;
							}
						}
						txtTitle.setText("购物车(" + totalQuantity + ")");
						// A positive invalid-product count shows the footer, which opens
						// FailureProducts_List for a result. A count of zero removes the footer,
						// and the next initData adds it back.
						if(cartInfo.invalidProductCount>0){
							boxFailureProducts.setVisibility(View.VISIBLE);
							txtFailureProducts.setText("无效商品("+cartInfo.invalidProductCount+")");
							boxFailureProducts.setOnClickListener(new OnClickListener(){
								@Override
								public void onClick(View view) {
							        Intent intent = new Intent(getActivity(), FailureProducts_List.class);
									startActivityForResult(intent,CLEARFAILUREPRODUCTS);
								}
							});
						}else {
							elvShoppingCart.removeFooterView(cartFootView);
						}
						// Expanded here, outside the list's layout pass, so the rows on screen hold every product.
						for (int i = 0; i < listCart.size(); i++) {
							elvShoppingCart.expandGroup(i);
						}
						shoppingCartAdapter.notifyDataSetChanged();
						// Only the select-all box is cleared. Product and shop flags are whatever
						// the freshly loaded models carry.
						checkAll.setChecked(false);
					}
				}
			}
			public MessageBag get() {
				// displayWidth is passed along with the cart-list request.
				return _cart.cartList(displayWidth);
			}
		};
		mHttpQueue.download(item);
		break;
		case DELETEPRODUCT:
	    /*删除*/
		item.callback = new HttpCallback() {
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);// 显示连接错误信息
				} else {
					toastMessage("删除成功");
					// A successful delete reloads the whole cart with LOADDATA instead of removing
					// rows from listCart locally.
					mDoWork = DoWork.LOADDATA;
					doWork();
				}
			}
			public MessageBag get() {
				return _cart.productRemove(getIds());
			}
		};
		mHttpQueue.download(item);
		break;
		case EDITQUANTITY:
		/*保存*/
		item.callback = new HttpCallback() {
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);// 显示连接错误信息
				} else {
					// The model quantity changes only after the server accepts the edit. On
					// failure the product keeps its old quantity.
					listCart.get(gTag).productList.get(cTag).quantity = count;
					shoppingCartAdapter.notifyDataSetChanged();
				}
			}
			public MessageBag get() {
				// Reads gTag, cTag and count at request time, so it uses whatever values those
				// fields hold when the queue runs get().
				return _cart.quantityChange(listCart.get(gTag).productList.get(cTag).shoppingCartId,count);
			}
		};
		mHttpQueue.download(item);
		break;
		case REFRESH:
		// 刷新
		mHttpQueue.download(item);
		break;
		case LOADMORE:
		// 加载更多
		mHttpQueue.download(item);
		break;
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			// Any other result code or request code is ignored, and the cart is not reloaded.
			if(resultCode==Activity.RESULT_OK) {
				switch (requestCode) {
					case CLEARFAILUREPRODUCTS:
						mDoWork = DoWork.LOADDATA;
						doWork();
				}
			}
	 }
	// 适配器
	class ExpandableAdapter extends BaseExpandableListAdapter {
		private int mHideGroupPos = -1;
		Context context;

		public ExpandableAdapter(Context context) {
			this.context = context;
		}

		public Object getChild(int groupPosition, int childPosition) {
			return listCart.get(groupPosition).productList.get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			return listCart.get(groupPosition).productList.size();
		}

		/**
		 * Binds one product row and sets its listeners on every bind. Position tags are rewritten
		 * on both new and recycled views, because a recycled row may now show a different product.
		 * The click handlers read positions from those tags at click time. Each bind also
		 * recomputes the shop's totals.
		 */
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.shoppingcart_productiem, null);
				// 初始化Holder
				holder.cbChild = (CheckBox) convertView.findViewById(R.id.check_product);
				holder.imgProduct = (ImageView) convertView.findViewById(R.id.img_product);
				holder.txtProductName = (TextView) convertView.findViewById(R.id.txt_productname);
				holder.boxEdit = (LinearLayout) convertView.findViewById(R.id.box_edit);
				holder.txtQuantity = (TextView) convertView.findViewById(R.id.txt_editquantity);
				holder.imgMinus = (ImageView) convertView.findViewById(R.id.img_minus);
				holder.imgPlus = (ImageView) convertView.findViewById(R.id.img_plus);
				holder.txtProductPrice = (TextView) convertView.findViewById(R.id.txt_price);
				holder.txtProductQuantity = (TextView) convertView.findViewById(R.id.txt_productquantity);
				holder.boxTotal = (LinearLayout) convertView.findViewById(R.id.box_total);
				holder.txtGroupQuantity = (TextView) convertView.findViewById(R.id.txt_totalquantity);
				holder.txtGroupAmount = (TextView) convertView.findViewById(R.id.txt_amount);
				holder.boxProduct = (LinearLayout) convertView.findViewById(R.id.box_enterproductdetails);

				// 为view设置标签
				holder.txtQuantity.setTag(R.id.tag_child, childPosition);
				holder.txtQuantity.setTag(R.id.tag_group, groupPosition);
				holder.imgMinus.setTag(R.id.tag_child, childPosition);
				holder.imgMinus.setTag(R.id.tag_group, groupPosition);
				holder.imgPlus.setTag(R.id.tag_child, childPosition);
				holder.imgPlus.setTag(R.id.tag_group, groupPosition);
				holder.txtGroupQuantity.setTag(R.id.tag_group, groupPosition);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();

				// 为view设置标签
				holder.txtQuantity.setTag(R.id.tag_child, childPosition);
				holder.txtQuantity.setTag(R.id.tag_group, groupPosition);
				holder.imgMinus.setTag(R.id.tag_child, childPosition);
				holder.imgMinus.setTag(R.id.tag_group, groupPosition);
				holder.imgPlus.setTag(R.id.tag_child, childPosition);
				holder.imgPlus.setTag(R.id.tag_group, groupPosition);
				holder.txtGroupQuantity.setTag(R.id.tag_group, groupPosition);
			}
			holder.txtProductName.setText(((Cart_ProdocutInfo) getChild(groupPosition, childPosition)).name);// 商品名称
			holder.txtProductPrice.getPaint().setFakeBoldText(true);
			holder.txtProductPrice.setText("￥" + ((Cart_ProdocutInfo) getChild(groupPosition, childPosition)).groupPrice);// 商品价格
			//启动商品详情页面
			holder.boxProduct.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(!isEdited){
						Intent intent = new Intent(getActivity(), Details_Product.class);
						ActivityTaskManager.getInstance().removeActivity("activity.circlemarket.Details_Product");
						intent.putExtra("productId",listCart.get(groupPosition).productList.get(childPosition).productId);
						startActivity(intent);
					}
				}
			});

			// Flips only this product, then lets the shop recompute its own flag. It then counts
			// checked shops to set select-all: with 3 shops, 3 checked sets it on, while 2 checked
			// sets it off. The totals are rebuilt from every checked product.
			holder.cbChild.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Cart_CartInfo _cart = listCart.get(groupPosition);
					Cart_ProdocutInfo _product = _cart.productList.get(childPosition);
					_product.isChecked = !_product.isChecked;

					/*判断子项的选中状态
					如果有一个子项未选中
					那么这个组就不能选中
					全选应该是未选中状态
					如果所有子项选中
					那么这个组就选中
					全选就是选中状态*/
					_cart.setChecked();
					// 刷新列表
					shoppingCartAdapter.notifyDataSetChanged();
					// 判断所有组的选中状态
					int groupCheckedCount = 0;
					for (int i = 0; i < listCart.size(); i++) {
						if(listCart.get(i).isChecked){
							groupCheckedCount++;
						}
					}
					/*如果选中的组个数为0
			     	更新底部数量和总额度值
				    全选中状态置为未选中*/
					if (groupCheckedCount == 0) {
						totalQuantity = 0;
						totalAmount = 0;
						isCheckedAll = false;
						checkAll.setChecked(false);
					}
					/*如果选中的组个数不为0
					那么再判断所有组和子项的选中状态
					更新底部数量和总额度值
					如果选中组个数等于所有组的个数
					那么全选状态应该为选中状态
					否则为未选中状态*/
					else {
						// Both branches zero the totals, and the loop below refills them.
						totalQuantity = 0;
						totalAmount = 0;
						if(groupCheckedCount==listCart.size()){
							isCheckedAll = true;
							checkAll.setChecked(true);
						}else{
							isCheckedAll = false;
							checkAll.setChecked(false);
						}
					}
					for(int i=0;i<listCart.size();i++){
						for(int j=0;j<listCart.get(i).productList.size();j++){
							if(listCart.get(i).productList.get(j).isChecked){
								totalQuantity++;
								totalAmount=totalAmount+listCart.get(i).productList.get(j).quantity*listCart.get(i).productList.get(j).groupPrice;
							}
						}
					}
					txtTotalAmount.setText("￥" + GeneralUtil.doubleRound(totalAmount));
					txtTotalQuantity.setText("(" + totalQuantity + ")");
				}
			});
			// setChecked does not fire the OnClickListener set above, so binding a row never
			// toggles the model.
			holder.cbChild.setChecked((listCart.get(groupPosition).productList.get(childPosition).isChecked));// 数据
			// 加载图片
			imageLoader.displayImage(listCart.get(groupPosition).productList.get(childPosition).upyunUrl,holder.imgProduct, getLargeOptions());
			// In edit mode the quantity editor replaces the product name, and tapping the row does
			// not open product details.
			if (isEdited) {
				holder.boxEdit.setVisibility(View.VISIBLE);
				holder.txtProductName.setVisibility(View.GONE);
			} else {
				holder.boxEdit.setVisibility(View.GONE);
				holder.txtProductName.setVisibility(View.VISIBLE);
			}
			// 最后一项加总项
			if (isLastChild) {
				holder.boxTotal.setVisibility(View.VISIBLE);
			} else {
				holder.boxTotal.setVisibility(View.GONE);
			}
			// Opens a quantity dialog for this row. gTag and cTag come from the tapped view's
			// tags, and count comes from its current text. Dialog id 2 is used for both showing
			// and removing the dialog.
			holder.txtQuantity.setOnClickListener(new OnClickListener() {
				public void onClick(final View txtCount) {
					gTag = (Integer) txtCount.getTag(R.id.tag_group);
					cTag = (Integer) txtCount.getTag(R.id.tag_child);
					count = Integer.parseInt(((TextView) txtCount).getText().toString().trim());
					View countDialog = LayoutInflater.from(getActivity()).inflate(R.layout.confirmorder_quantitydialog, null);// 显示弹出框
					showDialog(2, countDialog, 190, 10, true, true, true, true);
					final EditText edtCount = (EditText) countDialog.findViewById(R.id.edt_count);// 数量
					edtCount.setText(Integer.toString(count));
					((ImageButton) countDialog.findViewById(R.id.btn_minus)).setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							// The minus button never takes the count below 1.
							if(count==1){
								toastMessage("");
							}else {
								count--;
								edtCount.setText(Integer.toString(count));
							}
						}
					});
					((ImageButton) countDialog.findViewById(R.id.btn_plus)).setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							// The plus button has no inventory limit. The limit is checked only on
							// submit.
							count++;
							edtCount.setText(Integer.toString(count));
						}
					});
					((Button) countDialog.findViewById(R.id.btn_cancel)).setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							removeCustomDialog(2);
						}
					});
					((Button) countDialog.findViewById(R.id.btn_submit)).setOnClickListener(new OnClickListener() {
						// The dialog closes first. Empty input becomes 1. A value above inventory
						// shows a toast and returns with no request: with inventory 5, entering 7
						// is rejected. Otherwise the row text is updated before EDITQUANTITY is
						// sent.
						public void onClick(View v) {
							removeCustomDialog(2);
							if(edtCount.getText().toString().equals("")){
								((TextView) txtCount).setText("1");
								count=1;
							}else {
								count=Integer.parseInt(edtCount.getText().toString());
								if (count>listCart.get(gTag).productList.get(cTag).inventory){
									toastMessage("购买数量不能超过库存数量");
									return;
								}
								((TextView) txtCount).setText(count+"");
							}
							mDoWork = DoWork.EDITQUANTITY;
							doWork();
						}
					});

					// Keeps count in step with typed text, so the minus and plus buttons continue
					// from what was typed. Empty text leaves count unchanged.
					edtCount.addTextChangedListener(new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {

						}
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}
						@Override
						public void afterTextChanged(Editable s) {
							if(edtCount.getText().toString().equals("")){
								return;
							}else {
								ShoppingCartFragment.this.count = Integer.parseInt(edtCount.getText().toString());
							}
						}
					});
				}
			});
			// Minus and plus share one listener type, which tells them apart by view id.
			holder.imgMinus.setOnClickListener(new MyOnclickListener(holder));
			holder.imgPlus.setOnClickListener(new MyOnclickListener(holder));
			holder.txtQuantity.setText(listCart.get(groupPosition).productList.get(childPosition).quantity + "");// 购买数量
			holder.txtProductQuantity.setText("x "+listCart.get(groupPosition).productList.get(childPosition).quantity);// 数量
			// 总计
			listCart.get(groupPosition).groupQuantity = 0;
			for (int i = 0; i < listCart.get(groupPosition).productList.size(); i++) {
				int c = listCart.get(groupPosition).productList.get(i).quantity;
				listCart.get(groupPosition).groupQuantity += c;
			}
			holder.txtGroupQuantity.setText("共 "+listCart.get(groupPosition).groupQuantity+" 件商品");
			listCart.get(groupPosition).groupAmount = 0.0;
			for (int i = 0; i < listCart.get(groupPosition).productList.size(); i++) {
				double amount = listCart.get(groupPosition).productList.get(i).quantity*listCart.get(groupPosition).productList.get(i).groupPrice;
				listCart.get(groupPosition).groupAmount += amount;
			}
			holder.txtGroupAmount.getPaint().setFakeBoldText(true);
			holder.txtGroupAmount.setText("￥" + GeneralUtil.doubleRound(listCart.get(groupPosition).groupAmount));
			return convertView;
		}

		/**
		 * Binds a shop header and calls expandGroup on every bind, so every shown group is kept
		 * expanded.
		 */
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflaterGroup = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflaterGroup.inflate(R.layout.shoppingcart_selleritem, null);
				holder.imgAvatar = (ImageView) convertView.findViewById(R.id.img_seller);
				holder.txtSellerName = (TextView) convertView.findViewById(R.id.txt_sellername);
				holder.cbGroup = (CheckBox) convertView.findViewById(R.id.check_seller);
				holder.boxSeller = (LinearLayout) convertView.findViewById(R.id.box_seller);
				// 为view设置标签
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			elvShoppingCart.expandGroup(groupPosition);
			imageLoader.displayImage(listCart.get(groupPosition).upyunPhotoUrl,holder.imgAvatar, getImageAvatarOptions(100));
			holder.txtSellerName.getPaint().setFakeBoldText(true);
			//卖家
			holder.txtSellerName.setText(listCart.get(groupPosition).realName);//卖家名称
			//启动店铺详情页面
			holder.boxSeller.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), ShopDetails.class);
					intent.putExtra("peopleId", listCart.get(groupPosition).userId);
					intent.putExtra("DynamicType", 0);
					ActivityTaskManager.getInstance().removeActivity("activity.shop.ShopDetails");
					getActivity().startActivity(intent);
				}
			});
			/*
				切换当前组选择状态
				更新组、项的选中状态
				刷新适配器
				更新全选状态、价格、数量信息
			 */
			holder.cbGroup.setOnClickListener(new OnClickListener() {
				// Flips the shop and pushes the new state to all its products through
				// setItemChecked. It then applies the same select-all and totals recount as a
				// product click.
				public void onClick(View v) {
					Cart_CartInfo _cart = listCart.get(groupPosition);
					_cart.isChecked = !_cart.isChecked;
					_cart.setItemChecked();
					shoppingCartAdapter.notifyDataSetChanged();
					// 判断所有组的选中状态
					int groupCheckedCount = 0;
					for (int i = 0; i < listCart.size(); i++) {
						if(listCart.get(i).isChecked){
							groupCheckedCount++;
						}
					}
					/*如果选中的组个数为0
			     	更新底部数量和总额度值
				    全选中状态置为未选中*/
					if (groupCheckedCount == 0) {
						totalQuantity = 0;
						totalAmount = 0;
						isCheckedAll = false;
						checkAll.setChecked(false);
					}
					/*如果选中的组个数不为0
					那么再判断所有组和子项的选中状态
					更新底部数量和总额度值
					如果选中组个数等于所有组的个数
					那么全选状态应该为选中状态
					否则为未选中状态*/
					else {
						totalQuantity = 0;
						totalAmount = 0;
						if(groupCheckedCount==listCart.size()){
							isCheckedAll = true;
							checkAll.setChecked(true);
						}else{
							isCheckedAll = false;
							checkAll.setChecked(false);
						}
					}
					for(int i=0;i<listCart.size();i++){
						for(int j=0;j<listCart.get(i).productList.size();j++){
							if(listCart.get(i).productList.get(j).isChecked){
								totalQuantity++;
								totalAmount=totalAmount+listCart.get(i).productList.get(j).quantity*listCart.get(i).productList.get(j).groupPrice;
							}
						}
					}
					txtTotalAmount.setText("￥" + GeneralUtil.doubleRound(totalAmount));
					txtTotalQuantity.setText("(" + totalQuantity + ")");
				}
			});
			holder.cbGroup.setChecked(listCart.get(groupPosition).isChecked);// 状态
			return convertView;
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public Object getGroup(int groupPosition) {
			return listCart.get(groupPosition);
		}

		public int getGroupCount() {
			return listCart.size();
		}

		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public void hideGroup(int groupPos) {
			mHideGroupPos = groupPos;
		}

		class ViewHolder {
			private CheckBox cbChild,cbGroup;
			private ImageView imgAvatar,imgProduct, imgMinus,imgPlus;
			private TextView txtSellerName,txtProductName, txtQuantity,txtProductQuantity,txtProductPrice,
					         txtGroupQuantity,txtGroupAmount;
			private LinearLayout boxEdit, boxTotal,boxProduct,boxSeller;
		}
	}


	/**
	 * Handles the row's minus and plus icons. It reads the current quantity from the row's text
	 * and the position from the tapped icon's tags. Minus at quantity 1 returns without a request.
	 * Plus past inventory, such as 4 to 5 with inventory 4, returns with a toast. Any other step
	 * sends EDITQUANTITY.
	 */
	class MyOnclickListener implements OnClickListener {
		private ExpandableAdapter.ViewHolder mHolder;
		public MyOnclickListener(ExpandableAdapter.ViewHolder holder) {
			mHolder=holder;
		}
		@Override
		public void onClick(View v) {
			count=Integer.parseInt(mHolder.txtQuantity.getText().toString().trim());
			if (v.getId()==R.id.img_minus) {
				gTag = (Integer) mHolder.imgMinus.getTag(R.id.tag_group);
				cTag = (Integer) mHolder.imgMinus.getTag(R.id.tag_child);
				if (count == 1) {
					return;
				}
				count--;
			}else if (v.getId()==R.id.img_plus) {
				gTag = (Integer) mHolder.imgPlus.getTag(R.id.tag_group);
				cTag = (Integer) mHolder.imgPlus.getTag(R.id.tag_child);
				count++;
				// As in the quantity dialog, a value above inventory is rejected before any request.
				if (count>listCart.get(gTag).productList.get(cTag).inventory){
					toastMessage("购买数量不能超过库存数量");
					return;
				}
			}
			mDoWork = DoWork.EDITQUANTITY;
			doWork();
		}
	}

	/**
	 * 得到选中商品Id集合
	 */
	private String getIds() {
		ids.delete(0, ids.length());
		for(int i=0;i<listCart.size();i++){
			for(int j=0;j<listCart.get(i).productList.size();j++){
				if(listCart.get(i).productList.get(j).isChecked){
					ids.append(listCart.get(i).productList.get(j).shoppingCartId + ",");
				}
			}
		}
		return ids.length()!=0?ids.substring(0, ids.length() - 1):null;
	}

	 @Override
	public void onResume() {
		super.onResume();
		initData();
	}
}
