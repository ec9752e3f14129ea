/*
 * Settings screen that shows the installed app version and offers logout. onClick handles the back
 * and exit views by id. Exit opens a custom dialog sized to two thirds of the screen width.
 * Confirming it reports the process kill to MobclickAgent, starts LoginActivity, calls
 * SysApplication's exit() and dismisses the dialog. The message toggle has a listener that does
 * nothing.
 */
package com.lanletix.cjd.system;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lanletix.cjd.R;
import com.lanletix.cjd.base.BaseActivity;
import com.lanletix.cjd.base.LoginActivity;
import com.lanletix.cjd.model.UserInfo;
import com.lanletix.cjd.util.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 系统设置
 */
public class ConfigActivity extends BaseActivity implements OnCheckedChangeListener{
	
	private final String mPageName = "sysConfig";
	private ToggleButton tbMsg;
	private TextView tvVersion;
	private UserInfo user;
	private DisplayMetrics displayMetrics;
	/**
	 * Kept in a field so the anonymous button listeners can dismiss the same dialog that
	 * alertDialogExit created.
	 */
	private AlertDialog mDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_config_activity);
		SysApplication.getInstance().addActivity(this);
		
		initView();
		initData();
	}

	private void initView() {
		tvVersion = (TextView) findViewById(R.id.tv_version);
		tbMsg = (ToggleButton) findViewById(R.id.tb_msg);
		tbMsg.setOnCheckedChangeListener(this);
	}
	
	private void initData(){
		/** 获取用户 */
		user = SharedPreferencesUtil.getUser(getApplicationContext());
		// Shows "0" when the package lookup in getVersion fails.
		tvVersion.setText(getVersion());
	}
	
	/**
	 * Public and View-typed so it can serve as a layout click handler; it branches on the clicked
	 * view's id and ignores other ids.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		// 返回按钮
		case R.id.tv_back:
			finish();
			break;
		case R.id.btn_exit:
			String msg ="您确定要注销吗？";
            alertDialogExit(msg);
			break;
		default:
			break;
		}
	}
	/**
	 * 注销消息框
	 * @param msg
	 */
	private void alertDialogExit(String msg) {
		// 创建alertDialog 对象
		mDialog = new AlertDialog.Builder(this).create();
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// For example a 1080 px wide screen gives 723.6, cast to 723 and used for both width and
		// height, so the dialog is square.
		double width = displayMetrics.widthPixels * 0.67;
		
		// show() comes first because AlertDialog builds its own content when first shown; setting
		// the window content afterwards replaces it with dialog_two, so the lookups below find
		// that layout's views.
		mDialog.show();
		// 设置diaog的宽高
		mDialog.getWindow().setLayout((int) width, (int) width);
		// 设置对话框的xml布局
		mDialog.getWindow().setContentView(R.layout.dialog_two);
		
		TextView tvtitle = (TextView) mDialog.getWindow().findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) mDialog.getWindow().findViewById(R.id.tv_msg);
		Button btn1 = (Button) mDialog.getWindow().findViewById(R.id.btn_buynow);
		
		tvtitle.setText("提示");
		tvMsg.setText(msg);
		btn1.setText("注销");
		Button btn2 = (Button) mDialog.getWindow().findViewById(R.id.btn_cancle);
		btn2.setText("取消");
		// btn_buynow, which was given the logout label above, acts as the confirm button.
		mDialog.getWindow().findViewById(R.id.btn_buynow).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * 友盟统计
				 */
				MobclickAgent.onKillProcess(ConfigActivity.this);
				// LoginActivity is started before SysApplication's exit() runs, and the dialog is
				// dismissed last.
				Intent intent = new Intent(ConfigActivity.this, LoginActivity.class);
				startActivity(intent);
				SysApplication.getInstance().exit();
				mDialog.dismiss();
			}
		});
		mDialog.getWindow().findViewById(R.id.btn_cancle).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}
	
	public String getVersion() {
		// Fallback returned if getPackageInfo throws.
		String versionName = "0";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	/**
	 * Toggle changes reach this listener but have no effect.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
	
	// 友盟 统计页面
	@Override
	protected void onResume() {
		// Same pairing as in the registration screens: page start before the session resume call,
		// page end before the session pause call.
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}
}
