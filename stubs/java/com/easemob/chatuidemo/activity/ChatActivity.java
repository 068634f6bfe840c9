package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for Easemob's chat screen (the chat service cannot be had here): a plain screen that
 * names who the chat would be with.
 */
public class ChatActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("聊天：" + getIntent().getStringExtra("realName"));
		setContentView(text);
	}
}
