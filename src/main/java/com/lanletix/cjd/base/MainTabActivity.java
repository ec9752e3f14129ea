/*
 * Main screen holding four child screens in a TabHost, switched by a bottom radio group. onCreate
 * registers each tab under a string tag, and onCheckedChanged maps each radio button id back to
 * one of those tags, so the tag strings in both places must match exactly.
 */
package com.lanletix.cjd.base;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.lanletix.cjd.R;
import com.lanletix.cjd.system.SysApplication;

/**
 * 主页面：首页、查询、列表、账户四个标签，由底部单选按钮切换
 */
@SuppressWarnings("deprecation")
public class MainTabActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {

	private TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.maintabs);
		SysApplication.getInstance().addActivity(this);
		// getTabHost must follow setContentView, because the host is looked up in the layout just
		// set.
		tabHost = getTabHost();
		addTab("home", HomeActivity.class);
		addTab("search", SearchActivity.class);
		addTab("list", ListActivity.class);
		addTab("account", AccountActivity.class);
		((RadioGroup) findViewById(R.id.main_radio)).setOnCheckedChangeListener(this);
	}

	/**
	 * Each tab's content is a separate activity started from an intent; the tag doubles as the
	 * indicator label.
	 */
	private void addTab(String tag, Class<?> cls) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag)
				.setContent(new Intent(this, cls)));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id not listed below leaves the current tab unchanged.
		switch (checkedId) {
		case R.id.radio_button0:
			tabHost.setCurrentTabByTag("home");
			break;
		case R.id.radio_button1:
			tabHost.setCurrentTabByTag("search");
			break;
		case R.id.radio_button2:
			tabHost.setCurrentTabByTag("list");
			break;
		case R.id.radio_button3:
			tabHost.setCurrentTabByTag("account");
			break;
		default:
			break;
		}
	}
}
