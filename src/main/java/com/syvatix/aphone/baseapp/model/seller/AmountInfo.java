package com.syvatix.aphone.baseapp.model.seller;

/**
 * 订单商品金额：修改金额时每个商品一条，整体序列化为 JSON 提交
 */
public class AmountInfo {
	/**
	 * One entry is made per order product, and the entries together form the amountInfo JSON.
	 */
	public long productId;	//商品编号
	public double amount;	//商品金额
}
