/*
 * Second step of registration: takes a password typed twice, checks that both entries are filled
 * in and identical, then opens UserInfoActivity and closes itself. The password and the mobile
 * number received from the previous screen are passed on as Intent extras. The layout's buttons
 * call step and back. onResume and onPause report page start and end to MobclickAgent under one
 * page name.
 */
package com.lanletix.cjd.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.Utilities;
import com.lanletix.cjd.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

public class ConfirmPwdActivity extends Activity {
	
	/**
	 * Page name sent to MobclickAgent; onResume and onPause must use the same value so each page
	 * start has a matching end.
	 */
	private final String mPageName = "registerStepTwo";
	private Button btPwd;
	private ClearEditText etPwd;
	private ClearEditText etConfirmPwd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.reigster_pwd_activity);
		// Handed to the SysApplication singleton, whose exit() is also what the logout dialog in
		// ConfigActivity calls.
		SysApplication.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		btPwd = (Button) findViewById(R.id.bt_pwd);
		etPwd = (ClearEditText) findViewById(R.id.et_pwd);
		etConfirmPwd= (ClearEditText) findViewById(R.id.et_confirmpwd);
		
	}
	
	/**
	 * 下一步
	 * @param view
	 */
	public void step(View view) {
		// checkpwd does not read its View argument; validation uses only the two text fields.
		checkpwd(btPwd);
	}
	
	/**
	 * 检查密码
	 * @param view
	 */
	public void checkpwd(View view) {
		
		String pwd = etPwd.getText().toString();
		String confirmPwd = etConfirmPwd.getText().toString();
		
		// The checks run in order and stop at the first failure, so only one toast is shown; for
		// example "abc" and "abd" pass both emptiness checks and fail only on the equals test.
		if (Utilities.isNull(pwd)) {
    		Toast.makeText(ConfirmPwdActivity.this, "密码不能为空", Toast.LENGTH_LONG).show();
    		return;
    	} else if (Utilities.isNull(confirmPwd)) {
    		Toast.makeText(ConfirmPwdActivity.this, "确认密码不能为空", Toast.LENGTH_LONG).show();
    		return;
    	} else if (!pwd.equals(confirmPwd)) {
    		Toast.makeText(ConfirmPwdActivity.this, "密码与确认密码不一致", Toast.LENGTH_LONG).show();
    		return;
    	} else {
    		// The mobile number comes from the Intent that started this screen and is passed on
    		// unchanged; confirmPwd equals pwd at this point.
    		String mobile = getIntent().getStringExtra("mobile");
    		Intent intent = new Intent(getApplicationContext(), UserInfoActivity.class);
    		intent.putExtra("pwd", confirmPwd);
    		intent.putExtra("mobile", mobile);
			startActivity(intent);
			// Finishing here takes this screen off the back stack, so Back from UserInfoActivity
			// does not return to it.
			finish();
    	}
	}
	
	/**
	 * 返回
	 * @param view
	 */
	public void back(View view) {
		finish();
	}
	
	// 友盟 统计页面
	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking starts before the session resume call, and onPause ends the page before
		// pausing the session.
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
