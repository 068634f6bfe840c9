package com.syvatix.aphone.baseapp.activity.buyer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/*
 * 订单详情
 */
public class OrderDetails extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plain_screen);
		((TextView) findViewById(R.id.plain_screen_txttitle)).setText("订单详情");
		((TextView) findViewById(R.id.plain_screen_txtinfo)).setText("订单编号：" + getIntent().getLongExtra("orderId", -1));
		findViewById(R.id.plain_screen_btnreturn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
	}
}
