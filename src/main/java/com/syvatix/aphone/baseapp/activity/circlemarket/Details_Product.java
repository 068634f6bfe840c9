package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.os.Bundle;

import com.syvatix.aphone.baseapp.activity.BaseActivity;

/*
 * 产品详情
 */
public class Details_Product extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing "productId" extra shows as product number -1.
		setPlainScreen("产品详情", "产品编号：" + getIntent().getLongExtra("productId", -1));
	}
}
