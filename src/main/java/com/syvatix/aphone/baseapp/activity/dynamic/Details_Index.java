package com.syvatix.aphone.baseapp.activity.dynamic;

import android.os.Bundle;

import com.syvatix.aphone.baseapp.activity.BaseActivity;

/*
 * 图文详情
 */
public class Details_Index extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing "dynamicId" extra shows as number -1.
		setPlainScreen("图文详情", "动态编号：" + getIntent().getLongExtra("dynamicId", -1));
	}
}
