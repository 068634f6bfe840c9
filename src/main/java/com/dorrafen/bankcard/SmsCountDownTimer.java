package com.dorrafen.bankcard;

/**
 * 同 PayCountDownTimer(已绑卡支付页)
 */
final class SmsCountDownTimer extends PayCountDownTimer {

	SmsCountDownTimer(SmsVerifyPage page, long millisInFuture, long countDownInterval) {
		// Drives the SmsVerifyPage send button with the same countdown text.
		super(page.sendCodeButton, millisInFuture, countDownInterval);
	}
}
