package com.syvatix.aphone.baseapp.activity.seller;

/**
 * 卖家订单操作：OrderOpreate 的按钮调用，position 为 setListener 传入的行号
 */
public interface IOrderProcess {
	/**
	 * Each call starts one request. OrderDetails always passes row 0 and ignores position.
	 */
	void remindPay(int position);							// 提醒付款
	void consignment(int position, String logisticsCompany, String logisticsNo);	// 确认发货
	void remindReceiving(int position);						// 提醒收货
	void remindComment(int position);						// 提醒评论
	void confirmRefund(int position);						// 同意退款
	void cancelRefund(int position);						// 拒绝退款
	void confirmReturn(int position);						// 同意退货
	void cancelReturn(int position);						// 拒绝退货
}
