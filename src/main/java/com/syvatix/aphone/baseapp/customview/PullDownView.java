package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;

/**
 * 下拉刷新、到底自动加载更多的列表容器：头部提示 + ScrollOverListView（带"更多"底栏）
 */
public class PullDownView extends LinearLayout implements ScrollOverListView.OnScrollOverListener, OnScrollListener {

	public interface OnPullDownListener {
		void onRefresh();
		void onLoadMore();
	}

	private TextView mHeaderView;
	private TextView mFooterView;
	private ScrollOverListView mListView;
	private OnPullDownListener mOnPullDownListener;

	private final int mHeaderMax;        //头部最大高度
	private final int mRefreshHeight;    //松开即刷新的高度
	private int mPullDistance = 0;

	private boolean mEnableAutoFetchMore = false;
	private int mIndex = 0;
	/**
	 * fetchMore waits until a first load or a refresh has been reported.
	 */
	private boolean mIsLoaded = false;
	/**
	 * This starts as true, so nothing is fetched before the first load says more data exists.
	 */
	private boolean mIsNoMore = true;
	private boolean mIsRefreshing = false;
	private boolean mIsFetchMoreing = false;

	public PullDownView(Context context) {
		this(context, null);
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		// Sizes are in dp. At density 2 the header caps at 120 px and arms the refresh at 80 px.
		mHeaderMax = (int) (60 * density);
		mRefreshHeight = (int) (40 * density);

		mHeaderView = new TextView(context);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderView.setTextColor(context.getResources().getColor(R.color.notice_hint_text));
		mHeaderView.setText(R.string.pulldown_pull);
		// The header starts at zero height and grows only while the user pulls.
		addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		mListView = new ScrollOverListView(context);
		mListView.setOnScrollOverListener(this);
		mListView.setOnScrollListener(this);
		LinearLayout footer = new LinearLayout(context);
		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setTextColor(context.getResources().getColor(R.color.notice_hint_text));
		mFooterView.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
		mFooterView.setText(R.string.pulldown_more);
		// The footer stays hidden until a load reports that more data exists.
		mFooterView.setVisibility(View.GONE);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fetchMore();
			}
		});
		footer.addView(mFooterView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The footer is added in the constructor, before callers can reach the list to set an
		// adapter, which older ListView versions require. It is not selectable.
		mListView.addFooterView(footer, null, false);
		addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ScrollOverListView getListView() {
		return mListView;
	}

	public void setOnPullDownListener(OnPullDownListener l) {
		mOnPullDownListener = l;
	}

	/**
	 * @param enable 是否到底自动加载更多
	 * @param index 距离底部几条时开始加载
	 */
	public void enableAutoFetchMore(boolean enable, int index) {
		mEnableAutoFetchMore = enable;
		mIndex = index;
		// The list uses the same count to decide when it has reached the bottom.
		mListView.setBottomPosition(index);
	}

	/** 首次加载完成 */
	public void notifyDidDataLoad(boolean isNoMore) {
		mIsLoaded = true;
		// A first load also ends any load-more and any refresh still in progress.
		mIsFetchMoreing = false;
		endRefresh();
		setNoMore(isNoMore);
	}

	/** 刷新完成 */
	public void notifyDidRefresh(boolean isNoMore) {
		mIsLoaded = true;
		endRefresh();
		setNoMore(isNoMore);
	}

	/** 加载更多完成 */
	public void notifyDidLoadMore(boolean isNoMore) {
		mIsFetchMoreing = false;
		setNoMore(isNoMore);
	}

	/** 请求出错，结束所有加载状态 */
	public void notifyDidError(boolean isNoMore) {
		mIsFetchMoreing = false;
		endRefresh();
		setNoMore(isNoMore);
	}

	private void endRefresh() {
		mIsRefreshing = false;
		mPullDistance = 0;
		setHeaderHeight(0);
		mHeaderView.setText(R.string.pulldown_pull);
	}

	private void setNoMore(boolean isNoMore) {
		mIsNoMore = isNoMore;
		// In auto mode the footer shows the loading text because scrolling triggers the fetch;
		// otherwise it invites a tap.
		mFooterView.setText(mEnableAutoFetchMore ? R.string.pulldown_loading : R.string.pulldown_more);
		mFooterView.setVisibility(isNoMore ? View.GONE : View.VISIBLE);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
		// Only the height of the existing params changes, and setLayoutParams then requests a new
		// layout.
		lp.height = height;
		mHeaderView.setLayoutParams(lp);
	}

	private void fetchMore() {
		// Only one load runs at a time. Nothing is fetched before the first load, after the last
		// page, during a refresh, or without a listener.
		if (!mIsLoaded || mIsNoMore || mIsFetchMoreing || mIsRefreshing || mOnPullDownListener == null)
			return;
		mIsFetchMoreing = true;
		mFooterView.setText(R.string.pulldown_loading);
		mOnPullDownListener.onLoadMore();
	}

	@Override
	public boolean onListViewTopAndPullDown(int delta) {
		// Returning false while loading lets the list scroll normally.
		if (mIsRefreshing || mIsFetchMoreing)
			return false;
		mPullDistance += delta;
		// The header grows at half the pull distance. A 100 px pull gives a 50 px header, and at
		// density 2 the 120 px cap is reached at 240 px.
		int height = Math.min(mPullDistance / 2, mHeaderMax);
		setHeaderHeight(height);
		mHeaderView.setText(height >= mRefreshHeight ? R.string.pulldown_release : R.string.pulldown_pull);
		return true;
	}

	@Override
	public boolean onListViewBottomAndPullUp(int delta) {
		// 正在下拉头部时往回推，只收回头部
		if (mPullDistance > 0) {
			// delta is negative here, so the pull shrinks but never below zero.
			mPullDistance = Math.max(0, mPullDistance + delta);
			setHeaderHeight(Math.min(mPullDistance / 2, mHeaderMax));
			return true;
		}
		if (!mEnableAutoFetchMore)
			return false;
		fetchMore();
		// This returns false so the list still scrolls while more data is fetched.
		return false;
	}

	@Override
	public boolean onMotionUp(MotionEvent ev) {
		// Only a gesture that actually pulled the header is consumed here.
		if (mPullDistance <= 0)
			return false;
		// The same half-distance rule applies as while pulling. Without a listener the header
		// simply collapses.
		if (Math.min(mPullDistance / 2, mHeaderMax) >= mRefreshHeight && mOnPullDownListener != null) {
			mIsRefreshing = true;
			mPullDistance = 0;
			// The header stays at the refresh height until a notify call ends the refresh.
			setHeaderHeight(mRefreshHeight);
			mHeaderView.setText(R.string.pulldown_refreshing);
			mOnPullDownListener.onRefresh();
		} else {
			endRefresh();
		}
		return true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 列表被滚动、最后几条露出时自动加载更多
		if (mEnableAutoFetchMore && firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - mIndex)
			fetchMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
