package com.syvatix.aphone.baseapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.customview.MyViewPaper;
import com.syvatix.aphone.baseapp.ui.CircleMarketFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstRunShowsGuideThenMain() {
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		// On first run MainActivity forwards to the guide and finishes.
		Intent guide = shadowOf(launcher).getNextStartedActivity();
		assertEquals(GuidActivity.class.getName(), guide.getComponent().getClassName());
		assertTrue(launcher.isFinishing());

		GuidActivity guidActivity = Robolectric.buildActivity(GuidActivity.class, guide).setup().get();
		MyViewPaper pager = guidActivity.findViewById(R.id.vp_scrollLayout);
		// The pager needs a size before a swipe can change pages.
		pager.layout(0, 0, 480, 800);
		LinearLayout dots = guidActivity.findViewById(R.id.welcome_llayout);
		// The current page's dot is disabled.
		assertFalse(dots.getChildAt(0).isEnabled());
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 300, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
		// A 300px left swipe on a 480px pager moves to page two, so the dots swap.
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 300, 0));
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());

		guidActivity.findViewById(R.id.btn_login).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guidActivity).getNextStartedActivity().getComponent().getClassName());
		// The guide button clears FIRST, so the next MainActivity stays and shows the circle
		// market.
		assertFalse(guidActivity.getSharedPreferences("isFirst.ini", Context.MODE_PRIVATE).getBoolean("FIRST", true));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(main.isFinishing());
		assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof CircleMarketFragment);
		// The menu button opens the side menu.
		main.findViewById(R.id.btn_menu).performClick();
		assertTrue(main.findViewById(R.id.box_menu).isShown());
	}
}
