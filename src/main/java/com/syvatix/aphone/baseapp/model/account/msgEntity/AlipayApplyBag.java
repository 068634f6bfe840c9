package com.syvatix.aphone.baseapp.model.account.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 支付宝支付申请结果
 */
public class AlipayApplyBag extends MessageBag {
	/**
	 * Both fields stay null until they are assigned.
	 */
	public String outTradeNo; // 支付订单号
	public String payInfo; // 交给PayTask的支付串
}
