package com.dorrafen.bankcard;

import android.os.Handler;
import android.widget.EditText;

import com.dorrafen.micropay.sdk.YijiPayActivity;

/**
 * 同 SmsPayObserver(已绑卡支付页)
 */
final class SmsObserver extends SmsPayObserver {

	SmsObserver(SmsVerifyPage page, YijiPayActivity activity, Handler handler, EditText codeInput) {
		// All behaviour is inherited. Only the accepted page type differs.
		super(page, activity, handler, codeInput);
	}
}
