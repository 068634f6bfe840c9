package com.syvatix.aphone.baseapp.activity.shop;

import android.os.Bundle;

import com.syvatix.aphone.baseapp.activity.BaseActivity;

/*
 * 会员详情
 */
public class ShopDetails extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPlainScreen("会员详情", "会员编号：" + getIntent().getLongExtra("peopleId", -1));
	}
}
