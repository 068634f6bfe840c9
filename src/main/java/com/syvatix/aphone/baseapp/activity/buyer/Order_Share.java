package com.syvatix.aphone.baseapp.activity.buyer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * @ClassName: Order_Share
 * @Description: 订单支付成功页，显示已支付的订单（orderId：逗号分隔的产品订单ID）
 */
public class Order_Share extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_share);
		((TextView) findViewById(R.id.order_share_txtorder)).setText("订单号：" + getIntent().getStringExtra("orderId"));
		((Button) findViewById(R.id.order_share_btnfinish)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
	}
}
