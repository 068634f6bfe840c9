package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's payment SDK, which cannot be had here. Like a billing service it answers
 * unpaid (resultStatus 6001, cancelled) unless a test's own call sets it paid (9000).
 */
public class PayTask {

	private static volatile boolean paid = false;

	public PayTask(Activity activity) {
	}

	/** For tests only: what the next payments answer. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/**
	 * Answers at once from the flag and never uses the activity; Alipay's SDK shows its own
	 * payment screen first.
	 */
	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
