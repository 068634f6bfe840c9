/*
 * Lets the seller review an order's products, edit its freight with a running total, then submit
 * the amounts and pass them back to the calling screen. onCreate binds the views, attaches the
 * listeners and starts the load. doWork then sends whichever request mDoWork names through the
 * HttpQueue: get() builds the request and update() handles its MessageBag. The load fills
 * listProduct for the list and copies each product's id and amount into listAmount. setTotalAmount
 * sums listAmount with freightAmount, and submit serialises listAmount as JSON. A successful
 * change request ends the screen with RESULT_OK and the new figures.
 */
package com.syvatix.aphone.baseapp.activity.seller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.seller.Order;
import com.syvatix.aphone.baseapp.model.buyer.OrderInfo;
import com.syvatix.aphone.baseapp.model.buyer.OrderInfo_Product;
import com.syvatix.aphone.baseapp.model.seller.AmountInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.GeneralUtil;

import java.util.ArrayList;
import java.util.List;

// 交易管理--金额变动
public class Order_ChangeAmount extends ThreadActivity {
	/**
	 * Selects which request doWork sends; it must be set before each doWork call.
	 */
	private enum DoWork { dataLoad, changeAmount }

	private DoWork mDoWork;
	private ImageButton btnReturn;
	private ImageButton btnSubmit;
	private ListView lstProduct;

	private View boxFreight;
	private EditText edtFreightAmount;
	private TextView txtTotalAmount;
	
	/**
	 * Holds the last freight value that parsed; text that does not parse leaves it unchanged.
	 */
	private double freightAmount;
	/**
	 * Read from the launching Intent, and -1 when the extra is missing.
	 */
	private long productOrderId;
	private int index = -1;
	
	private List<OrderInfo_Product> listProduct;
	/**
	 * Pairs of product id and amount; they are the base for both the shown total and the submitted
	 * JSON.
	 */
	private List<AmountInfo> listAmount;
	private String amountInfo;
	
	private Activity mActivity;
	private CommentAdapter adapter;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.order_change_amount);
		
		createImageLoaderInstance();
		// initView must run before setListener, which attaches listeners to the views it looks up.
		// initData runs last because its load writes into those views and the adapter.
		initView();
		setListener();
		initData();
	}

	private void initView() {
		btnReturn = (ImageButton)this.findViewById(R.id.order_change_amount_btnreturn);
		btnSubmit = (ImageButton)this.findViewById(R.id.order_change_amount_btnsubmit);
		lstProduct = (ListView)this.findViewById(R.id.order_change_amount_lstproduct);
		
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View header = inflater.inflate(R.layout.order_change_amount_header, null);
		boxFreight = header.findViewById(R.id.order_change_amount_header_boxfreight);
		edtFreightAmount = (EditText)header.findViewById(R.id.order_change_amount_header_edtfreightamount);
		txtTotalAmount = (TextView)header.findViewById(R.id.order_change_amount_header_txttotalamount);		
		
		// With a header added, ListView wraps the adapter and offsets the positions, so getView
		// still gets indices into listProduct starting at 0.
		lstProduct.addHeaderView(header);
	}
	
	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// listAmount is turned into JSON when the button is tapped and kept in amountInfo,
				// so the request and the result Intent use the same text.
				amountInfo = JSON.toJSONString(listAmount);
				mDoWork = DoWork.changeAmount;
				doWork();
			}
		});
		
		edtFreightAmount.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Lifting a finger from the freight field resets index to -1.
				if (event.getAction() == MotionEvent.ACTION_UP) index = -1;
				return false;
			}
		});
		
		edtFreightAmount.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			public void afterTextChanged(Editable s) {					
				// Empty text leaves freightAmount and the total as they were, while input such as
				// "12." parses to 12.0 and updates the total.
				if (s != null && !"".equals(s.toString())) {
					double _amount;
					try {
						_amount = Double.parseDouble(s.toString());
					} catch (NumberFormatException e) {
						// 输入尚未构成完整数字（如 "."）时忽略
						return;
					}
					freightAmount = _amount;
					setTotalAmount();
				}
			}
		});		
	}
	
	private void initData() {
		mActivity = this;
		
		productOrderId = getIntent().getLongExtra("productOrderId", -1);
		
		listProduct = new ArrayList<OrderInfo_Product>();
		listAmount = new ArrayList<AmountInfo>();
		
		adapter = new CommentAdapter();		
		lstProduct.setAdapter(adapter);
		
		mHttpQueue = HttpQueue.getInstance();
		mDoWork = DoWork.dataLoad;
		doWork();
	}
	
	@Override
	public void doWork() {
		// The progress dialog opens for both requests, and each update() calls
		// updateProgressDialog before it handles the result.
		showProgressDialog("");
		
		switch (mDoWork) {
		case dataLoad: {
			final HttpItem item_load = new HttpItem();
			item_load.callback = new HttpCallback() {
				public void update() {
					updateProgressDialog();
					
					if (!item_load.msgBag.isOk) {
						tipMessage(item_load.msgBag);
					} else {
						OrderInfo orderInfo = (OrderInfo)item_load.msgBag.item;						
						// The freight row is made visible only for a non-zero delivery mode; for
						// mode 0 it keeps the visibility set in the layout.
						if (orderInfo.deliveryMode != 0) boxFreight.setVisibility(View.VISIBLE);
												
						freightAmount = orderInfo.freightAmount;
						// Setting this text fires the freight watcher, which computes the total
						// while listAmount is still empty and so shows only the freight. The next
						// line then overwrites it with the server's total.
						edtFreightAmount.setText(GeneralUtil.doubleRound(freightAmount));
						txtTotalAmount.setText(GeneralUtil.doubleRound(orderInfo.totalAmount));
						
						// listProduct is replaced by the loaded list rather than filled, and
						// notifyDataSetChanged makes the adapter read the new reference.
						listProduct = orderInfo.listProduct;
						adapter.notifyDataSetChanged();
						
						for (OrderInfo_Product info : listProduct) {
							AmountInfo item = new AmountInfo();
							item.productId = info.productId;
							item.amount = info.amount;
							listAmount.add(item);
						}
					}
				}
				
				public MessageBag get() {
					return Order.getInstance().getOrderInfo(productOrderId, displayWidth);
				}
			};
			
			mHttpQueue.download(item_load);
			break;
		}
		
		case changeAmount: {
			final HttpItem item_change = new HttpItem();
			item_change.callback = new HttpCallback() {
				public void update() {
					updateProgressDialog();
					
					if (!item_change.msgBag.isOk) {
						tipMessage(item_change.msgBag);
					} else {
						Intent intent = new Intent();
						intent.putExtra("amountInfo",amountInfo);
						intent.putExtra("freightAmount",freightAmount);
						// totalAmount is stored as the displayed CharSequence, so the receiver
						// reads it as text, while freightAmount arrives as a double.
						intent.putExtra("totalAmount",txtTotalAmount.getText());
						
						setResult(RESULT_OK, intent);
						back();
					}
				}
				
				public MessageBag get() {
					return Order.getInstance().orderProductChangeAmount(productOrderId, amountInfo, freightAmount);
				}
			};
			
			mHttpQueue.download(item_change);
			break;
		}
		}
	}
	
	private void setTotalAmount() {
		double _totalAmount = 0.0;
		
		// Example: product amounts 10.5 and 20.0 with freight 5.0 give 35.5, which
		// GeneralUtil.doubleRound formats.
		for (AmountInfo info : listAmount) _totalAmount += info.amount;
		
		_totalAmount += freightAmount;		
		txtTotalAmount.setText(GeneralUtil.doubleRound(_totalAmount));
	}	
	
	class CommentAdapter extends BaseAdapter {
		public int getCount() {
			return listProduct.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View v, ViewGroup parent) {
			AmountHolder holder;
			
			// Rows are recycled: a new row inflates the item layout once and caches its child
			// views in an AmountHolder tag, and a reused row takes them back from the tag.
			if (v == null) {
				holder = new AmountHolder();
				
				v = LayoutInflater.from(mActivity).inflate(R.layout.order_change_amount_item, null);
				holder.imgProduct = (ImageView)v.findViewById(R.id.order_change_amount_item_imgproduct);
				holder.productName = (TextView)v.findViewById(R.id.order_change_amount_item_txtproductname);
				holder.quantity = (TextView)v.findViewById(R.id.order_change_amount_item_txtquantity);
				holder.amount = (TextView)v.findViewById(R.id.order_change_amount_item_txtamount);
				
				v.setTag(holder);
			} else {
				holder = (AmountHolder)v.getTag();
			}
			
			OrderInfo_Product item = listProduct.get(position);
			
			imageLoader.displayImage(item.upyunUrl, holder.imgProduct, imageOptions);
			holder.productName.setText(item.name);
			// Shows the quantity followed by the unit name in parentheses; for example, 3 and
			// "box" become "3(box)".
			holder.quantity.setText(new StringBuilder().append(item.quantity).append("(").append(item.unitName).append(")").toString());
			holder.amount.setText(GeneralUtil.doubleRound(item.amount));
			
			return v;		
		}
	}
	
	static class AmountHolder
	{
		private ImageView imgProduct;
		private TextView productName;
		private TextView quantity;
		private TextView amount;
	}
}
