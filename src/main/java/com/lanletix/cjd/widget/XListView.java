/*
 * ListView with a header row for pull-to-refresh and an optional footer for loading more. A
 * downward drag released while the top is visible calls onRefresh; reaching the bottom or tapping
 * the footer calls onLoadMore, at most once until stopLoadMore is called. The owner must call
 * stopRefresh and stopLoadMore when its data arrives.
 */
package com.lanletix.cjd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanletix.cjd.R;

/**
 * 下拉刷新、上拉加载更多的列表。头部占第 0 行，数据从第 1 行开始
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 下拉超过此距离（像素）松开即刷新 */
	private static final int PULL_REFRESH_DISTANCE = 60;

	private IXListViewListener mListViewListener;
	private View mHeaderView, mFooterView;
	private TextView mHeaderHint, mHeaderTime;
	private boolean mEnablePullLoad, mPullLoading;
	/**
	 * -1 means no press has been recorded since the last release.
	 */
	private float mDownY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		// The header is added as a non-selectable row, so data rows start at position 1.
		addHeaderView(mHeaderView, null, false);
		mFooterView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The list listens to its own scrolling; a scroll listener set later through
		// setOnScrollListener replaces this one and stops load-more on scroll.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	/**
	 * 启用时显示“查看更多”脚部
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Checking the footer count prevents adding the same footer twice when enabling again.
			if (getFooterViewsCount() == 0) {
				addFooterView(mFooterView, null, false);
			}
			mFooterView.setVisibility(View.VISIBLE);
		} else {
			removeFooterView(mFooterView);
		}
	}

	public void stopRefresh() {
		// Only resets the hint text; the header row stays in the list.
		mHeaderHint.setText(R.string.xlistview_header_hint_normal);
	}

	public void stopLoadMore() {
		mPullLoading = false;
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	/**
	 * 没有更多数据时隐藏脚部
	 */
	public void hideMFooterView() {
		mFooterView.setVisibility(View.GONE);
	}

	private void startLoadMore() {
		// Requires load-more to be enabled, no load in progress, a visible footer and a listener;
		// hideMFooterView therefore stops further loads even while enabled.
		if (mEnablePullLoad && !mPullLoading && mFooterView.getVisibility() == View.VISIBLE
				&& mListViewListener != null) {
			mPullLoading = true;
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			// The raw drag distance must exceed 60 px while position 0 is visible. Example:
			// pressed at 400 and released at 470 gives 70, so refresh starts.
			if (mDownY != -1 && getFirstVisiblePosition() == 0
					&& ev.getRawY() - mDownY > PULL_REFRESH_DISTANCE && mListViewListener != null) {
				mHeaderHint.setText(R.string.xlistview_header_hint_loading);
				mListViewListener.onRefresh();
			}
			mDownY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer. Example: header, 10 rows and footer make 12, so
		// the last position is 11.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	/**
	 * 刷新、加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
