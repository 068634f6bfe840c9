package com.syvatix.aphone.baseapp.model.account.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 微信支付申请结果（PayReq 的参数）
 */
public class WxzfRechargeApplyBag extends MessageBag {
	/**
	 * Fields follow the PayReq parameters. Every one stays null until assigned.
	 */
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
	public String outTradeNo;
}
