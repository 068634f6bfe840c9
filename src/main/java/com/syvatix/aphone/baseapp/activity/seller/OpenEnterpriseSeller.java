package com.syvatix.aphone.baseapp.activity.seller;

import android.os.Bundle;

import com.syvatix.aphone.baseapp.activity.BaseActivity;

/*
 * 企业认证
 */
public class OpenEnterpriseSeller extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing "type" extra shows as type -1.
		setPlainScreen("企业认证", "类型：" + getIntent().getIntExtra("type", -1));
	}
}
