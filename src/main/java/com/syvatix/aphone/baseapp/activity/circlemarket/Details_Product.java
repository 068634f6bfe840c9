package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/*
 * 产品详情
 */
public class Details_Product extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plain_screen);
		((TextView) findViewById(R.id.plain_screen_txttitle)).setText("产品详情");
		((TextView) findViewById(R.id.plain_screen_txtinfo)).setText("产品编号：" + getIntent().getLongExtra("productId", -1));
		findViewById(R.id.plain_screen_btnreturn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
	}
}
