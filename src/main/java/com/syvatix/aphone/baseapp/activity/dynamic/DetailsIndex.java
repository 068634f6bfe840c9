package com.syvatix.aphone.baseapp.activity.dynamic;

import android.os.Bundle;

import com.syvatix.aphone.baseapp.activity.BaseActivity;

/*
 * 分享详情
 */
public class DetailsIndex extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing "dynamicId" extra shows as number -1.
		setPlainScreen("分享详情", "动态编号：" + getIntent().getLongExtra("dynamicId", -1));
	}
}
