package com.syvatix.aphone.baseapp.activity.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/*
 * 图文详情
 */
public class Details_Index extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plain_screen);
		((TextView) findViewById(R.id.plain_screen_txttitle)).setText("图文详情");
		((TextView) findViewById(R.id.plain_screen_txtinfo)).setText("动态编号：" + getIntent().getLongExtra("dynamicId", -1));
		findViewById(R.id.plain_screen_btnreturn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
	}
}
