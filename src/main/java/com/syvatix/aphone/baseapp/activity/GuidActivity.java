package com.syvatix.aphone.baseapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.customview.MyViewPaper;
import com.syvatix.aphone.baseapp.customview.OnViewChangeListener;

public class GuidActivity extends BaseActivity implements
		OnViewChangeListener {

	private RelativeLayout boxNewbieGuide;
	private MyViewPaper mScrollLayout;
	private ImageView[] imgs;
	private int count;
	private int currentItem;
	private LinearLayout pointLLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Three app_key values get the guid2 layout; every other key gets guid.
		if(getString(R.string.app_key).equals("MLH") || getString(R.string.app_key).equals("ICM")|| getString(R.string.app_key).equals("SJHH")){
			setContentView(R.layout.guid2);
		}else{
			setContentView(R.layout.guid);
		}


		initView();
	}

	private void initView() {

		boxNewbieGuide = (RelativeLayout) findViewById(R.id.box_newbieguide);
		mScrollLayout = (MyViewPaper) findViewById(R.id.vp_scrollLayout);
		pointLLayout = (LinearLayout) findViewById(R.id.welcome_llayout);

		// Both layouts must hold at least one page in the pager and one ImageView point per page
		// in welcome_llayout, since imgs[0] is read below and each point is cast to ImageView.
		count = mScrollLayout.getChildCount();
		imgs = new ImageView[count];
		for (int i = 0; i < count; i++) {
			imgs[i] = (ImageView) pointLLayout.getChildAt(i);
			imgs[i].setEnabled(true);
			imgs[i].setTag(i);
		}
		currentItem = 0;
		// A disabled point marks the current page; all the others stay enabled.
		imgs[currentItem].setEnabled(false);
		mScrollLayout.SetOnViewChangeListener(this);

		Button btnlogin = (Button) this.findViewById(R.id.btn_login);
		btnlogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GuidActivity.this, MainActivity.class);
				// MainActivity is started before this activity finishes, so the task is never left
				// empty.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// commit() writes FIRST=false synchronously, before finish() runs.
				SharedPreferences setting = getSharedPreferences("isFirst.ini", MODE_PRIVATE);
		        		setting.edit().putBoolean("FIRST", false).commit();
				back();
			}
		});
	}

	@Override
	public void OnViewChange(int position) {
		setcurrentPoint(position);
	}

	private void setcurrentPoint(int position) {
		// Out-of-range positions and a repeat of the current page are ignored. With three pages
		// only 0 to 2 move the marker.
		if (position < 0 || position > count - 1 || currentItem == position) {
			return;
		}
		imgs[currentItem].setEnabled(true);
		imgs[position].setEnabled(false);
		currentItem = position;
	}

	@Override
	public void back() {
		finish();
	}

}
