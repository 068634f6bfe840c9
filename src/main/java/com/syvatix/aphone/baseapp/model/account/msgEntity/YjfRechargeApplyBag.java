package com.syvatix.aphone.baseapp.model.account.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 易极付支付申请结果
 */
public class YjfRechargeApplyBag extends MessageBag {
	/**
	 * All four fields are strings and stay null until assigned.
	 */
	public String orderId;
	public String partnerId;
	public String securityCheckKey;
	public String outBizNo;
}
