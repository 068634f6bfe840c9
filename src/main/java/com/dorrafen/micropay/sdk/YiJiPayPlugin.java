package com.dorrafen.micropay.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * 易极付支付插件入口: 以 startActivityForResult 打开收银台, 结果码见 ResultCode.
 */
public class YiJiPayPlugin {

	public static void startPay(Activity activity, int requestCode, String partnerId, String merchantUserId,
			String orderId, String securityCheckKey, String memberId) {
		// All five values travel as string extras under the keys that YijiPayActivity reads back
		// in onCreate.
		Intent intent = new Intent(activity, YijiPayActivity.class);
		intent.putExtra(YijiPayActivity.kYjParamPartnerID, partnerId);
		intent.putExtra(YijiPayActivity.kYjParamMerchantUserID, merchantUserId);
		intent.putExtra(YijiPayActivity.kYjParamOrderID, orderId);
		intent.putExtra(YijiPayActivity.kYjParamSecurityKey, securityCheckKey);
		intent.putExtra(YijiPayActivity.kYjParamMemberID, memberId);
		// The result reaches the caller's onActivityResult with this requestCode.
		activity.startActivityForResult(intent, requestCode);
	}
}
