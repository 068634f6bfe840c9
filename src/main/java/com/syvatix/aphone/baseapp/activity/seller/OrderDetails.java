package com.syvatix.aphone.baseapp.activity.seller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.seller.Order;
import com.syvatix.aphone.baseapp.model.buyer.OrderInfo;
import com.syvatix.aphone.baseapp.model.buyer.OrderInfo_Product;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.GeneralUtil;

// 交易管理--卖家订单详情
public class OrderDetails extends ThreadActivity implements IOrderProcess {
	/**
	 * Selects which request doWork() sends; every action reloads the order when it succeeds.
	 */
	private enum DoWork { dataLoad, remindPay, consignment, remindReceiving, remindComment,
		confirmRefund, cancelRefund, confirmReturn, cancelReturn }

	/**
	 * This is read only at the start of doWork(). Each request keeps its own copy.
	 */
	private DoWork mDoWork;
	private long productOrderId;
	private String logisticsCompany;
	private String logisticsNo;

	private ImageButton btnReturn;
	private TextView txtOrderNo;
	private TextView txtStatus;
	private TextView txtBuyer;
	private TextView txtCreateTime;
	private LinearLayout boxProduct;
	private TextView txtFreightAmount;
	private TextView txtTotalAmount;
	private TextView txtLogistics;
	private TextView btnLeft;
	private TextView btnRight;
	private TextView txtRight;

	private OrderOpreate opreate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.seller_order_details);

		createImageLoaderInstance();
		initView();
		setListener();
		initData();
	}

	private void initView() {
		btnReturn = (ImageButton)this.findViewById(R.id.seller_order_details_btnreturn);
		txtOrderNo = (TextView)this.findViewById(R.id.seller_order_details_txtorderno);
		txtStatus = (TextView)this.findViewById(R.id.seller_order_details_txtstatus);
		txtBuyer = (TextView)this.findViewById(R.id.seller_order_details_txtbuyer);
		txtCreateTime = (TextView)this.findViewById(R.id.seller_order_details_txtcreatetime);
		boxProduct = (LinearLayout)this.findViewById(R.id.seller_order_details_boxproduct);
		txtFreightAmount = (TextView)this.findViewById(R.id.seller_order_details_txtfreightamount);
		txtTotalAmount = (TextView)this.findViewById(R.id.seller_order_details_txttotalamount);
		txtLogistics = (TextView)this.findViewById(R.id.seller_order_details_txtlogistics);
		btnLeft = (TextView)this.findViewById(R.id.seller_order_details_btnleft);
		btnRight = (TextView)this.findViewById(R.id.seller_order_details_btnright);
		txtRight = (TextView)this.findViewById(R.id.seller_order_details_txtright);

		opreate = new OrderOpreate(this);
		opreate.setView(btnLeft, btnRight, txtRight);
	}

	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
	}

	private void initData() {
		// A missing "orderId" extra gives -1, and -1 is still sent with every request.
		productOrderId = getIntent().getLongExtra("orderId", -1);

		// Must be set before the first doWork(), which downloads through it.
		mHttpQueue = HttpQueue.getInstance();
		mDoWork = DoWork.dataLoad;
		doWork();
	}

	@Override
	public void doWork() {
		showProgressDialog("");

		// This copy lets update() and get() keep the action this request was started for, even if
		// another button changes mDoWork before the response arrives.
		final DoWork work = mDoWork;
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			public void update() {
				updateProgressDialog();

				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else if (work == DoWork.dataLoad) {
					showOrder((OrderInfo)item.msgBag.item);
				} else {
					// Reload so the buttons follow the order's new status.
					toastMessage(getString(R.string.seller_order_done));
					mDoWork = DoWork.dataLoad;
					doWork();
				}
			}

			public MessageBag get() {
				Order order = Order.getInstance();
				switch (work) {
				case remindPay: return order.remindPay(productOrderId);
				case consignment: return order.consignment(productOrderId, logisticsCompany, logisticsNo);
				case remindReceiving: return order.remindReceiving(productOrderId);
				case remindComment: return order.remindComment(productOrderId);
				case confirmRefund: return order.confirmRefund(productOrderId);
				case cancelRefund: return order.cancelRefund(productOrderId);
				case confirmReturn: return order.confirmReturn(productOrderId);
				case cancelReturn: return order.cancelReturn(productOrderId);
				// dataLoad falls to this default. An action without its own case here would only
				// reload the order instead of performing the action.
				default: return order.getOrderInfo(productOrderId, displayWidth);
				}
			}
		};

		mHttpQueue.download(item);
	}

	private void showOrder(OrderInfo info) {
		txtOrderNo.setText(info.orderNo);
		txtStatus.setText(statusName(info.status));
		txtBuyer.setText(info.buyerName);
		txtCreateTime.setText(info.createTime);
		txtFreightAmount.setText(GeneralUtil.doubleRound(info.freightAmount));
		txtTotalAmount.setText(GeneralUtil.doubleRound(info.totalAmount));

		// An empty logistics number hides the logistics line.
		if (info.logisticsNo.equals("")) {
			txtLogistics.setVisibility(View.GONE);
		} else {
			txtLogistics.setText(info.logisticsCompany + " " + info.logisticsNo);
			txtLogistics.setVisibility(View.VISIBLE);
		}

		// Cleared first so a reload after an action replaces the product rows instead of appending
		// a second set.
		boxProduct.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (OrderInfo_Product product : info.listProduct) {
			View v = inflater.inflate(R.layout.order_change_amount_item, boxProduct, false);
			imageLoader.displayImage(product.upyunUrl, (ImageView)v.findViewById(R.id.order_change_amount_item_imgproduct), imageOptions);
			((TextView)v.findViewById(R.id.order_change_amount_item_txtproductname)).setText(product.name);
			((TextView)v.findViewById(R.id.order_change_amount_item_txtquantity)).setText(
					new StringBuilder().append(product.quantity).append("(").append(product.unitName).append(")").toString());
			((TextView)v.findViewById(R.id.order_change_amount_item_txtamount)).setText(GeneralUtil.doubleRound(product.amount));
			boxProduct.addView(v);
		}

		// OrderOpreate changes only the views a status names, so all three start hidden.
		btnLeft.setVisibility(View.GONE);
		btnRight.setVisibility(View.GONE);
		txtRight.setVisibility(View.GONE);
		// Row 0 is passed because this screen holds a single order, and the IOrderProcess methods
		// here ignore position.
		opreate.setListener(this, 0, info.status, info.deliveryMode, info.refundReason, info.returnReason);
	}

	/**
	 * Maps an order status code to its label. Codes not listed give an empty label.
	 */
	private static String statusName(int status) {
		switch (status) {
		case 0: return "等待买家付款";
		case 99: return "付款处理中";
		case 1: return "等待发货";
		case 2: return "卖家已发货";
		case 3: return "买家已收货";
		case 4: return "买家已评论";
		case 11: return "买家申请退款";
		case 12: return "已同意退款";
		case 13: return "买家申请退货";
		case 14: return "已同意退货";
		case 15: return "已拒绝退款";
		case 16: return "已拒绝退货";
		default: return "";
		}
	}

	/**
	 * get() reads any fields the action needs when the request runs. Set them before this call, as
	 * consignment() does.
	 */
	private void start(DoWork work) {
		mDoWork = work;
		doWork();
	}

	public void remindPay(int position) {
		start(DoWork.remindPay);
	}

	public void consignment(int position, String logisticsCompany, String logisticsNo) {
		// Stored before start() because get() reads these fields, not the parameters.
		this.logisticsCompany = logisticsCompany;
		this.logisticsNo = logisticsNo;
		start(DoWork.consignment);
	}

	public void remindReceiving(int position) {
		start(DoWork.remindReceiving);
	}

	public void remindComment(int position) {
		start(DoWork.remindComment);
	}

	public void confirmRefund(int position) {
		start(DoWork.confirmRefund);
	}

	public void cancelRefund(int position) {
		start(DoWork.cancelRefund);
	}

	public void confirmReturn(int position) {
		start(DoWork.confirmReturn);
	}

	public void cancelReturn(int position) {
		start(DoWork.cancelReturn);
	}
}
