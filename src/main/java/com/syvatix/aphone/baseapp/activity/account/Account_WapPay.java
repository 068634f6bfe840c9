package com.syvatix.aphone.baseapp.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.util.GeneralUtil;

/**
 * Stand-in for the Tenpay (财付通) wap payment page, which cannot be had here. It shows the amount
 * to pay and, on leaving, answers RESULT_OK with "payOrderId" only when the payment went through,
 * which is never unless a test's own call to {@link #setPaidPayOrderId(String)} says so.
 * Otherwise it answers RESULT_CANCELED.
 */
public class Account_WapPay extends BaseActivity {
	private static String paidPayOrderId;// 已支付的支付订单号（仅测试设置）

	/**
	 * For tests only: the payment order the page reports as paid; null for unpaid.
	 */
	public static void setPaidPayOrderId(String payOrderId) {
		paidPayOrderId = payOrderId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_wappay);
		((TextView) findViewById(R.id.wappay_txtamount)).setText("￥" + GeneralUtil.doubleRound(getIntent().getDoubleExtra("amount", 0)));
		((Button) findViewById(R.id.wappay_btnfinish)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (paidPayOrderId != null) {
					Intent intent = new Intent();
					intent.putExtra("payOrderId", paidPayOrderId);
					setResult(RESULT_OK, intent);
				} else {
					setResult(RESULT_CANCELED);
				}
				finish();
			}
		});
	}
}
