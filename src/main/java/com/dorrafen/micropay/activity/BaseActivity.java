package com.dorrafen.micropay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.util.DialogHelper;
import com.dorrafen.page.BasePage;

import java.util.ArrayList;

/**
 * 承载支付页面的 Activity: 页面按栈叠放, 最上面的页面接收返回键与结果.
 */
public class BaseActivity extends Activity {
	private FrameLayout container;
	private final ArrayList<BasePage> pages = new ArrayList<BasePage>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// ResLoader needs this Activity as its context before any page builds its layout.
		ResLoader.init(this);
		container = new FrameLayout(this);
		setContentView(container);
	}

	public BasePage getCurrentPage() {
		return pages.isEmpty() ? null : pages.get(pages.size() - 1);
	}

	/** 显示页面; overlay 为 true 时叠在当前页面之上, 当前页面保持可见 */
	public void showPage(BasePage page, boolean overlay) {
		BasePage top = getCurrentPage();
		if (top != null) {
			// The old top pauses before the new page is added, so only one page is resumed at a
			// time.
			top.onPause();
			if (!overlay) {
				top.setVisibility(View.GONE);
			}
		}
		pages.add(page);
		container.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// create runs once the page is both on the stack and in the container, so it is already
		// the current page.
		page.create();
		page.onResume();
	}

	/** 移除页面, 下面的页面重新显示; 没有页面时结束 */
	public void closePage(BasePage page) {
		// Taken before removal. Only removing the top page brings the one beneath back.
		boolean wasTop = page == getCurrentPage();
		if (!pages.remove(page)) {
			// A page that is not on the stack is ignored, so closing it twice has no further
			// effect.
			return;
		}
		container.removeView(page);
		if (pages.isEmpty()) {
			// finish may already be under way, and this check keeps it from being called again.
			if (!isFinishing()) {
				finish();
			}
		} else if (wasTop) {
			BasePage top = getCurrentPage();
			top.setVisibility(View.VISIBLE);
			top.onResume();
		}
	}

	@Override
	public void onBackPressed() {
		BasePage top = getCurrentPage();
		if (top != null) {
			top.finishPage();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BasePage top = getCurrentPage();
		// Results with null data are not forwarded to the page.
		if (top != null && data != null) {
			top.onActivityResult(requestCode, data);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		BasePage top = getCurrentPage();
		if (top != null) {
			top.onResume();
		}
	}

	@Override
	protected void onPause() {
		BasePage top = getCurrentPage();
		if (top != null) {
			// The page pauses before the Activity does, the reverse of onResume.
			top.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		DialogHelper.dismiss();
		// Iterates a copy, so a page that closes itself in onStop cannot disturb the loop.
		for (BasePage page : new ArrayList<BasePage>(pages)) {
			page.onStop();
		}
		// Clears the static context only if it still points at this Activity, then recycles
		// managed images.
		ResLoader.release(this);
		super.onDestroy();
	}
}
