package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages laid side by side, one screen wide each. A horizontal swipe of more than a quarter of
 * the width moves to the next or previous page, and the listener hears the new page.
 */
public class MyViewPaper extends ViewGroup {

	/**
	 * This drives the snap animation, and computeScroll applies its offsets on each frame.
	 */
	private final Scroller scroller;
	private OnViewChangeListener listener;
	/**
	 * snapToScreen keeps this within 0 to childCount - 1.
	 */
	private int currentScreen = 0;
	private float downX;

	public MyViewPaper(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void SetOnViewChangeListener(OnViewChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each page gets the pager's own specs, so every page is one pager wide.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Page i sits at i * width. With a width of 480, page 2 spans 960 to 1440, which is
			// where snapToScreen scrolls.
			child.layout(left, 0, left + (r - l), b - t);
			left += r - l;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		}
		// The pager takes the gesture only once a move drifts more than 10 px sideways, so taps
		// and small moves still reach the page.
		return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 10;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float deltaX = downX - event.getX();
			int page = currentScreen;
			// Positive deltaX means the finger moved left, which goes forward. With a width of 400
			// the swipe must exceed 100 px.
			if (deltaX > getWidth() / 4f) {
				page++;
			} else if (-deltaX > getWidth() / 4f) {
				page--;
			}
			snapToScreen(page);
			break;
		}
		return true;
	}

	private void snapToScreen(int page) {
		// With no children the upper bound is -1, and the outer max turns that into 0.
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		int delta = page * getWidth() - getScrollX();
		// The duration in ms equals the distance in px, so a 480 px move takes 480 ms.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
		invalidate();
		// The listener hears only real page changes, not a snap back to the same page.
		if (page != currentScreen) {
			currentScreen = page;
			if (listener != null) {
				listener.OnViewChange(currentScreen);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			// The pager keeps redrawing until the scroller reports it has finished.
			postInvalidate();
		}
	}
}
