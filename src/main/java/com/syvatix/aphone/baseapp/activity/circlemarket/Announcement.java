package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/*
 * 官方公告：显示公告标题与其页面
 */
public class Announcement extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the views are looked up. The title and the page address
		// come from the "title" and "url" extras.
		setContentView(R.layout.circlemarket_announcement);
		((TextView) findViewById(R.id.announcement_txttitle)).setText(getIntent().getStringExtra("title"));
		((WebView) findViewById(R.id.announcement_webview)).loadUrl(getIntent().getStringExtra("url"));
		findViewById(R.id.announcement_btnreturn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
	}
}
