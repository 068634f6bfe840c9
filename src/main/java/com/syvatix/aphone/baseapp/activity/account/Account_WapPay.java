package com.syvatix.aphone.baseapp.activity.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.common.BaseConfig;

/*
 * 财付通wap支付：在WebView中打开服务器的财付通支付页面（订单付款，充值见Account_CFTPay），页面返回商户时读取返回地址，
 * 支付成功时返回RESULT_OK和payOrderId，否则返回RESULT_CANCELED
 */
public class Account_WapPay extends BaseActivity {
	/**
	 * Matched anywhere in the URL.
	 */
	private static final String RETURN_PATH = "/tenpay/return";// 支付页面的返回地址（订单与充值）

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_wappay);
		WebView webView = (WebView) findViewById(R.id.wappay_webview);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every other URL keeps loading in the WebView.
				if (!url.contains(RETURN_PATH)) {
					return false;
				}
				Uri uri = Uri.parse(url);
				// Only paid=1 counts as paid; any other value, or none, returns RESULT_CANCELED.
				if ("1".equals(uri.getQueryParameter("paid"))) {
					Intent intent = new Intent();
					intent.putExtra("payOrderId", uri.getQueryParameter("payOrderId"));
					setResult(RESULT_OK, intent);
				} else {
					setResult(RESULT_CANCELED);
				}
				finish();
				return true;
			}
		});
		webView.loadUrl(BaseConfig.getServerUrl() + payPath(getIntent()));
	}

	/** 支付页面的地址：订单付款 */
	protected String payPath(Intent intent) {
		// The amount defaults to 0.0 and the channel to 4 when the extras are missing.
		return "/v2_0/pay/order/tenpay/wap?productOrderIds=" + Uri.encode(intent.getStringExtra("productOrderIds"))
				+ "&amount=" + intent.getDoubleExtra("amount", 0) + "&channel=" + intent.getIntExtra("channel", 4);
	}
}
