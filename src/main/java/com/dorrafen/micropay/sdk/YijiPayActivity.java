package com.dorrafen.micropay.sdk;

import android.content.Intent;
import android.os.Bundle;

import com.dorrafen.bankcard.PayDataStore;
import com.dorrafen.bankcard.PayLoadingPage;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.util.ResultCode;

/**
 * 易极付收银台: 保存调用参数后先显示 PayLoadingPage.
 */
public class YijiPayActivity extends BaseActivity {
	public static final String kYjParamPartnerID = "kYjParamPartnerID";
	public static final String kYjParamMerchantUserID = "kYjParamMerchantUserID";
	public static final String kYjParamOrderID = "kYjParamOrderID";
	public static final String kYjParamSecurityKey = "kYjParamSecurityKey";
	public static final String kYjParamMemberID = "kYjParamMemberID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 未得到支付结果就离开时, 调用方收到取消
		setResult(ResultCode.CANCEL);
		// Cleared before the new parameters are stored, so values from an earlier payment do not
		// carry over.
		PayDataStore.clear();
		Intent intent = getIntent();
		String[] keys = { kYjParamPartnerID, kYjParamMerchantUserID, kYjParamOrderID, kYjParamSecurityKey,
				kYjParamMemberID };
		for (String key : keys) {
			// A missing extra is stored as null under its key.
			PayDataStore.put(key, intent.getStringExtra(key));
		}
		// The stack is empty here, so overlay has no page to hide or keep.
		showPage(new PayLoadingPage(this), false);
	}
}
