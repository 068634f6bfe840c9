package com.syvatix.aphone.baseapp.activity.seller;

import android.os.Bundle;

import com.syvatix.aphone.baseapp.activity.BaseActivity;

/*
 * 卖家中心
 */
public class SellerIndex extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPlainScreen("卖家中心", "");
	}
}
