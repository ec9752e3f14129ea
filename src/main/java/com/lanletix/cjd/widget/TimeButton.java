/*
 * Countdown button for requesting a code. A click first runs the listener set through
 * setOnClickListener, then disables the button and records an end time in a static field, and a
 * Handler-driven tick rewrites the label each second until that time passes. Because the end time
 * is static and based on elapsedRealtime, a new button on a reopened screen can resume it through
 * onCreate. onDestroy must be called to stop pending ticks.
 */
package com.lanletix.cjd.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 获取验证码的倒计时按钮：点击时先执行布局中的 onClick，再禁用并倒计时，
 * 结束后恢复可点击。倒计时在页面之间保留
 */
public class TimeButton extends Button implements View.OnClickListener {
	/** 上一个页面中未结束的倒计时的结束时刻 */
	private static long sEndTime;

	private long length = 60 * 1000;
	private String textAfter = "秒后重新获取";
	private String textBefore = "获取验证码";
	private OnClickListener mOnclickListener;
	private Handler mHandler = new Handler();
	private Runnable mTick = new Runnable() {
		@Override
		public void run() {
			long left = sEndTime - SystemClock.elapsedRealtime();
			if (left > 0) {
				// Rounds the remaining time up to whole seconds: 59 001 ms left shows 60, and 1 ms
				// left shows 1.
				setText((left + 999) / 1000 + textAfter);
				// The next tick is at most one second away, or sooner when less remains, so the
				// reset lands near the end time.
				mHandler.postDelayed(this, Math.min(left, 1000));
			} else {
				setEnabled(true);
				setText(textBefore);
			}
		}
	};

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnClickListener(this);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// The button stays its own click listener; the given listener is kept and called first
		// from onClick.
		mOnclickListener = l;
	}

	@Override
	public void onClick(View v) {
		if (mOnclickListener != null) {
			mOnclickListener.onClick(v);
		}
		// The static end time is shared by every TimeButton in the process, so a click on one
		// restarts the countdown for all of them.
		sEndTime = SystemClock.elapsedRealtime() + length;
		setEnabled(false);
		mTick.run();
	}

	/**
	 * 继续上一个页面未结束的倒计时
	 */
	public void onCreate(Bundle bundle) {
		// The bundle is not read; only the static end time decides whether to resume.
		if (sEndTime > SystemClock.elapsedRealtime()) {
			setEnabled(false);
			mTick.run();
		}
	}

	public void onDestroy() {
		mHandler.removeCallbacks(mTick);
	}

	public TimeButton setTextAfter(String textAfter) {
		this.textAfter = textAfter;
		return this;
	}

	public TimeButton setTextBefore(String textBefore) {
		this.textBefore = textBefore;
		setText(textBefore);
		return this;
	}

	public TimeButton setLength(long length) {
		this.length = length;
		return this;
	}
}
