package com.syvatix.aphone.baseapp.activity.buyer;

import android.os.Bundle;

import com.syvatix.aphone.baseapp.activity.BaseActivity;

/*
 * 订单详情
 */
public class OrderDetails extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows -1 when no orderId extra was passed.
		setPlainScreen("订单详情", "订单编号：" + getIntent().getLongExtra("orderId", -1));
	}
}
