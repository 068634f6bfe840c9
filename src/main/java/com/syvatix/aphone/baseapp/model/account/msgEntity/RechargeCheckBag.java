package com.syvatix.aphone.baseapp.model.account.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 支付结果检查：checkStatus 1 已支付，0 未支付
 */
public class RechargeCheckBag extends MessageBag {
	/**
	 * The default 0 means an unfilled bag reads as not paid.
	 */
	public int checkStatus;
}
