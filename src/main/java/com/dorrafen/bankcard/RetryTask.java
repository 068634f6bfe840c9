package com.dorrafen.bankcard;

/**
 * 同 RetryQueryTask(已绑卡支付页)
 */
final class RetryTask extends RetryQueryTask {

	RetryTask(SmsVerifyPage page) {
		// Uses the SmsVerifyPage tradeInfo as it is at construction time.
		super(page, page.tradeInfo);
	}
}
