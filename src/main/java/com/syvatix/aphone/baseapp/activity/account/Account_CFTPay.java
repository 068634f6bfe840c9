package com.syvatix.aphone.baseapp.activity.account;

import android.content.Intent;

/*
 * 财付通充值：在Account_WapPay的WebView中打开服务器的财付通充值页面，金额为Recharge_Amount；
 * 返回后Account_Recharge刷新账户信息
 */
public class Account_CFTPay extends Account_WapPay {

	@Override
	protected String payPath(Intent intent) {
		// The amount is appended as a Java double, so 50 becomes "50.0". A missing extra becomes
		// 0.0.
		return "/v2_0/pay/recharge/tenpay/wap?amount=" + intent.getDoubleExtra("Recharge_Amount", 0);
	}
}
