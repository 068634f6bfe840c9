package com.syvatix.aphone.baseapp.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.util.GeneralUtil;

/**
 * The app's Tenpay (财付通) recharge screen, a plain screen: it shows the amount to recharge and its
 * button goes back to the caller, which then refreshes the account. Tenpay cannot be had here, so
 * this screen takes no payment: the recharge stays unpaid.
 */
public class Account_CFTPay extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		double amount = getIntent().getDoubleExtra("Recharge_Amount", 0);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView txtInfo = new TextView(this);
		txtInfo.setText("财付通支付 ￥" + GeneralUtil.doubleRound(amount) + "\n财付通支付暂不可用，本次未支付");
		Button btnReturn = new Button(this);
		btnReturn.setText("返回");
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		root.addView(txtInfo);
		root.addView(btnReturn);
		setContentView(root);
	}
}
