package com.syvatix.aphone.baseapp.activity.user;

import android.os.Bundle;

import com.syvatix.aphone.baseapp.activity.BaseActivity;

/*
 * 实名认证结果
 */
public class CertResult extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPlainScreen("实名认证结果", "");
	}
}
