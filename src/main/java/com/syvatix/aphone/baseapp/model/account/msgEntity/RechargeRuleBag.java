package com.syvatix.aphone.baseapp.model.account.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 充值规则：单笔上限与每日总额上限
 */
public class RechargeRuleBag extends MessageBag {
	/**
	 * Both stay 0.0 until set. The first limits one payment, the second the day's total.
	 */
	public double singleMaxAmount;
	public double totalAmount;
}
