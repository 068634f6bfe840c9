package com.syvatix.aphone.baseapp.model.account.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 银联支付申请结果
 */
public class UnionRechargeApplyBag extends MessageBag {
	/**
	 * All four fields are strings and stay null until assigned.
	 */
	public String merchantId;
	public String merchantOrderId;
	public String merchantOrderTime;
	public String sign;
}
