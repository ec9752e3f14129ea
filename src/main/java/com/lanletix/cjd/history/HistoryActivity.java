/*
 * Hosts one embedded screen inside its own layout. On creation it starts HistoryBaseActivity
 * through the local activity manager, passes on the reportOrderId extra it was launched with, and
 * puts that activity's window view into the container so it fills it. The layout must be set
 * before initView looks up the container, because setListView adds views to it.
 */
package com.lanletix.cjd.history;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanletix.cjd.R;
import com.lanletix.cjd.system.SysApplication;

@SuppressWarnings("deprecation")
public class HistoryActivity extends ActivityGroup implements View.OnClickListener{
	
	private TextView tvRecord,tvBase;
	private TextView arrow01,arrow02,arrow03;
	private LinearLayout container;
	private int tab_index=0;
	private String reportOrderId;//报告ID历史记录
	 
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//取消标题  
		setContentView(R.layout.history_activity);
		SysApplication.getInstance().addActivity(this);//activity 集合
		initView();
		
	}

	private void initView() {
		container=(LinearLayout) findViewById(R.id.container);
		
		setListView(tab_index);
	}

	private void setListView(int index){
		// Cleared first so a repeated call replaces the embedded view instead of stacking a second
		// one under it.
		container.removeAllViews();
		Intent intent=new Intent(HistoryActivity.this,HistoryBaseActivity.class);
		// Passed on under the same key "reportOrderId", which the embedded activity reads.
		reportOrderId=getIntent().getStringExtra("reportOrderId");
		intent.putExtra("reportOrderId", reportOrderId);
		String id="record";
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The id "record" keys the embedded activity within the local activity manager; the
		// returned window's decor view is what gets shown.
		Window window=getLocalActivityManager().startActivity(id, intent);
		// 将TAB页面的内容视图装入到容器中
		container.addView(window.getDecorView(), LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onClick(View v) {
	}

	@SuppressLint("ResourceAsColor")
	private void enableTabButton(View v){
	}
	public void back(View view){
		finish();
	}
}
