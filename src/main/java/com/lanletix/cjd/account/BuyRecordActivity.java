/*
 * Embeds BuyRecordItemAcitivity inside this screen as an ActivityGroup. setListView starts the
 * child through the local activity manager under the tag "subActivity". It then adds the child
 * window's decor view to the container, sized to fill it.
 */
package com.lanletix.cjd.account;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.lanletix.cjd.R;
import com.lanletix.cjd.system.SysApplication;

/**
 * 缴费item
 * 
 */
public class BuyRecordActivity extends ActivityGroup
{
	private LinearLayout container;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_buy_record_activity);
		SysApplication.getInstance().addActivity(this);
		initView();
		setListView();
	}

	private void initView()
	{
		container = (LinearLayout) findViewById(R.id.container);
	}

	private void setListView()
	{
		// Clearing the container first keeps a repeated call from stacking a second child view.
		container.removeAllViews();
		String tag = "subActivity";
		Intent intent = new Intent(this, BuyRecordItemAcitivity.class);
		// SINGLE_TOP lets the local activity manager reuse a child already running under the same
		// tag instead of creating another.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Window subActivity = getLocalActivityManager().startActivity(tag,
				intent);
		container.addView(subActivity.getDecorView(),
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
	}

	/**
	 * 返回按钮
	 * 
	 * @param view
	 */
	public void back(View View)
	{
		this.finish();
	}
}
