/*
 * Login screen: login() checks that account and password are non-empty and passes them to
 * DataService, and the reply comes back on handler as a ResultObject. On success the handler
 * stores the user id, token, user type and typed account in shared preferences, then opens the tab
 * screen and closes itself; on failure it shows the server message. The account field carries the
 * typed value from login() to the handler, since the reply does not return it. onResume and
 * onPause bracket page timing for the analytics library.
 */
package com.lanletix.cjd.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.backpwd.BackOldPwdActivity;
import com.lanletix.cjd.model.UserInfo;
import com.lanletix.cjd.net.DataService;
import com.lanletix.cjd.net.MessageDefine;
import com.lanletix.cjd.net.ResultObject;
import com.lanletix.cjd.register.CheckPhoneActivity;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.SharedPreferencesUtil;
import com.lanletix.cjd.util.Utilities;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

	private final String mPageName = "login";
	private EditText etAccount, etPassword;
	private DataService ds;
	/**
	 * Set in login() before the request is sent and read in the handler after a successful reply;
	 * a later tap overwrites it.
	 */
	private String account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		SysApplication.getInstance().addActivity(this);
		initView();
		// handler is a field initializer, so it already exists here; DataService posts every reply
		// to it, so replies reach this screen on the main thread.
		ds = new DataService(getApplicationContext(), handler);
	}

	private void initView() {
		etAccount = (EditText) findViewById(R.id.etAccount);
		etPassword = (EditText) findViewById(R.id.etPassword);
		// 填入上次保存的账号
		etAccount.setText(SharedPreferencesUtil.getUser(this).getAccount());
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ResultObject ro = (ResultObject) msg.obj;
			switch (msg.what) {
			case MessageDefine.LOGIN:
				// Both the success flag and a status of "1" are required; either one failing shows
				// the server's message instead.
				if (ro.getSuccess() && "1".equals(ro.getStatus())) {
					UserInfo user = new UserInfo();
					user.setUserId(ro.getUserId());
					user.setToken(ro.getToken());
					// The login reply puts the user type in the untyped object slot, so it is cast
					// to String here.
					user.setUserType((String) ro.getObject());
					user.setAccount(account);
					SharedPreferencesUtil.saveUser(getApplicationContext(), user);
					startActivity(new Intent(getApplicationContext(), MainTabActivity.class));
					// Finishing keeps login off the back stack, so Back from the tab screen does
					// not return here.
					finish();
				} else {
					Toast.makeText(getApplicationContext(), ro.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 登录
	 */
	public void login(View view) {
		// Unlike the search screen, the account is not trimmed, so surrounding spaces are sent and
		// stored as typed.
		account = etAccount.getText().toString();
		String pwd = etPassword.getText().toString();
		if (Utilities.isNull(account)) {
			Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
		} else if (Utilities.isNull(pwd)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
		} else {
			ds.login(account, pwd);
		}
	}

	/**
	 * 注册
	 */
	public void register(View view) {
		startActivity(new Intent(getApplicationContext(), CheckPhoneActivity.class));
	}

	/**
	 * 找回密码
	 */
	public void backPwd(View view) {
		startActivity(new Intent(getApplicationContext(), BackOldPwdActivity.class));
	}

	@Override
	protected void onResume() {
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
