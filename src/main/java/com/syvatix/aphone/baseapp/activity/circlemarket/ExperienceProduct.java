package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.os.Bundle;

import com.syvatix.aphone.baseapp.activity.BaseActivity;

/*
 * 体验商品
 */
public class ExperienceProduct extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the title is shown; the text argument is empty.
		setPlainScreen("体验商品", "");
	}
}
