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
 * 财付通wap支付：在WebView中打开服务器的财付通支付页面，页面返回商户时读取返回地址，
 * 支付成功时返回RESULT_OK和payOrderId，否则返回RESULT_CANCELED
 */
public class Account_WapPay extends BaseActivity {
	private static final String RETURN_PATH = "/v2_0/pay/order/tenpay/return";// 支付页面的返回地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_wappay);
		WebView webView = (WebView) findViewById(R.id.wappay_webview);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!url.contains(RETURN_PATH)) {
					return false;
				}
				Uri uri = Uri.parse(url);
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
		Intent intent = getIntent();
		webView.loadUrl(BaseConfig.getServerUrl() + "/v2_0/pay/order/tenpay/wap?productOrderIds="
				+ Uri.encode(intent.getStringExtra("productOrderIds")) + "&amount=" + intent.getDoubleExtra("amount", 0)
				+ "&channel=" + intent.getIntExtra("channel", 4));
	}
}
