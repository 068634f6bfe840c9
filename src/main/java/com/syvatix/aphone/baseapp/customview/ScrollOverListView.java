package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 能感知在顶部继续下拉、在底部继续上拉的ListView，供PullDownView使用
 */
public class ScrollOverListView extends ListView {

	/**
	 * Raw screen Y keeps deltas steady while the header above resizes and moves the list.
	 */
	private int mLastY;
	//距离底部几条即算到底
	private int mBottomPosition = 0;
	private OnScrollOverListener mOnScrollOverListener;

	public interface OnScrollOverListener {
		/** 到顶部后继续下拉，返回true表示已处理 */
		boolean onListViewTopAndPullDown(int delta);
		/** 到底部后继续上拉，返回true表示已处理 */
		boolean onListViewBottomAndPullUp(int delta);
		/** 手指抬起，返回true表示已处理 */
		boolean onMotionUp(MotionEvent ev);
	}

	public ScrollOverListView(Context context) {
		super(context);
	}

	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollOverListener(OnScrollOverListener l) {
		mOnScrollOverListener = l;
	}

	public void setBottomPosition(int index) {
		mBottomPosition = index;
	}

	private boolean isTop() {
		// An empty list counts as both top and bottom, so either pull reaches the listener.
		if (getChildCount() == 0)
			return true;
		// The first row must also not be scrolled under the top padding.
		return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getListPaddingTop();
	}

	private boolean isBottom() {
		if (getChildCount() == 0)
			return true;
		View last = getChildAt(getChildCount() - 1);
		// This counts as the bottom when within mBottomPosition rows of the end. With 30 entries
		// and 3, the last visible position must be at least 26.
		return getLastVisiblePosition() >= getCount() - 1 - mBottomPosition
				&& last.getBottom() <= getHeight() - getListPaddingBottom();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getRawY();
		// Masking drops the pointer index bits, so the cases match on the action alone.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mLastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int delta = y - mLastY;
			// mLastY is updated on every move, so delta covers this event only, not the distance
			// since down.
			mLastY = y;
			if (mOnScrollOverListener != null) {
				// A handled pull is consumed; otherwise the list scrolls as usual.
				if (delta > 0 && isTop() && mOnScrollOverListener.onListViewTopAndPullDown(delta))
					return true;
				if (delta < 0 && isBottom() && mOnScrollOverListener.onListViewBottomAndPullUp(delta))
					return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		// Cancel is treated like release, so a pulled header is always settled.
		case MotionEvent.ACTION_CANCEL:
			if (mOnScrollOverListener != null && mOnScrollOverListener.onMotionUp(ev))
				return true;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
