/*
 * Hosts the generated-list page inside its own layout using ActivityGroup. GenerateListAcitivity
 * is started through the local activity manager, and its window's decor view is placed into the
 * container. The back button's visibility comes from the launching intent, and page analytics are
 * reported on resume and pause.
 */
package com.lanletix.cjd.base;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanletix.cjd.R;
import com.lanletix.cjd.list.GenerateListAcitivity;
import com.lanletix.cjd.system.SysApplication;
import com.umeng.analytics.MobclickAgent;

public class ListActivity extends ActivityGroup implements View.OnClickListener {

	private final String mPageName = "list";

	private TextView tvSearch, tvGenerate, tvBack;
	private TextView arrow01, arrow02;
	private LinearLayout container;
	/**
	 * Read from the "tab_index" extra, keeping 0 when absent, and passed to setListView.
	 */
	private int tab_index = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_activity);
		SysApplication.getInstance().addActivity(this); // 加入activity管理队列
		tab_index = getIntent().getIntExtra("tab_index", tab_index);
		initView();

	}

	private void initView() {
		container = (LinearLayout) findViewById(R.id.container);
		tvBack = (TextView) findViewById(R.id.tv_back);
		tvBack.setVisibility(getIntent().getIntExtra("visibility",
				View.INVISIBLE));
		setListView(tab_index);
	}

	// 在容器中加载生成列表页面
	@SuppressLint("ResourceAsColor")
	private void setListView(int tabIndex) {
		// Clears the container first so repeated calls do not stack a second copy of the sub-page
		// view.
		container.removeAllViews();
		String tag = "generate";
		Intent intent = new Intent(this, GenerateListAcitivity.class);
		// With the same "generate" tag and FLAG_ACTIVITY_SINGLE_TOP, the local activity manager
		// reuses a running instance and delivers the intent to it instead of recreating it.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Window subActivity = getLocalActivityManager().startActivity(tag,
				intent);
		container.addView(subActivity.getDecorView(), LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onClick(View view) {
	}

	@SuppressLint("ResourceAsColor")
	private void enableTabButton(View v) {
		// 切换选中标签的箭头指示
		if (v.equals(tvSearch)) {
			arrow01.setVisibility(View.VISIBLE);
			arrow02.setVisibility(View.GONE);
		}
		if (v.equals(tvGenerate)) {
			arrow01.setVisibility(View.GONE);
			arrow02.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 1、开始页面统计
		MobclickAgent.onPageStart(mPageName);
		// 2、友盟会话统计
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 3、结束页面统计
		MobclickAgent.onPageEnd(mPageName);
		// 4、友盟会话统计
		MobclickAgent.onPause(this);
	}

	public void back(View view) {
		// Finishing the group also destroys the hosted sub-activity.
		finish();
	}

}
