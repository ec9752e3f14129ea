/*
 * Final registration step: collects a real name, an optional distribution code and a gender chosen
 * in a radio group. It joins them with the mobile number and password from the Intent and passes
 * them all to DataService, with the handler as the receiver of the outcome. The handler reads a
 * ResultObject from each message. On status "1" it saves the account and opens LoginActivity. On
 * any other status it returns to CheckPhoneActivity. The gender field is shared state: the radio
 * listener writes it and saveRegister reads it when sending.
 */
package com.lanletix.cjd.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.base.BaseActivity;
import com.lanletix.cjd.base.LoginActivity;
import com.lanletix.cjd.model.UserInfo;
import com.lanletix.cjd.net.DataService;
import com.lanletix.cjd.net.MessageDefine;
import com.lanletix.cjd.net.ResultObject;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.SharedPreferencesUtil;
import com.lanletix.cjd.util.Utilities;
import com.lanletix.cjd.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

public class UserInfoActivity extends BaseActivity implements OnCheckedChangeListener{
	
	/**
	 * Must match between onResume and onPause so the tracked page starts and ends under one name.
	 */
	private final String mPageName = "registerStepThree";
	private Button btInfo;
	private RadioGroup rgUserSex;
	private ClearEditText etRealName;
	private ClearEditText etPushCode;
	private String mobile;
	private String pwd;
	/**
	 * Default used until a radio button is picked; after that it holds the chosen button's label
	 * text, which is sent to the server as is.
	 */
	private String gender = "保密";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.reigster_userinfo_activity);
		SysApplication.getInstance().addActivity(this);
		initView();
		// mobile is the value saved as the account after a successful registration.
		mobile = getIntent().getStringExtra("mobile");
		pwd = getIntent().getStringExtra("pwd");
	}

	private void initView() {
		btInfo = (Button) findViewById(R.id.bt_info);
		rgUserSex = (RadioGroup) findViewById(R.id.rg_user_gender);
		etRealName = (ClearEditText) findViewById(R.id.et_real_name);
		etPushCode= (ClearEditText) findViewById(R.id.et_push_code);
		rgUserSex.setOnCheckedChangeListener(this);
	}
	
	/**
	 * 保存注册用户信息
	 * @param view
	 */
	public void step(View view) {
		saveRegister();
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread creating the activity, so
	 * handleMessage runs there and can show toasts and start activities.
	 */
	private Handler handler= new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The cast runs before the switch, so any message this handler receives must carry a
			// ResultObject in obj, whatever its what code.
			ResultObject ro  = (ResultObject) msg.obj;
			switch (msg.what) {
			
			/** 注册返回值*/
			case MessageDefine.SAVEREGISTER:
				// When getSuccess is false the screen stays open and only a network-busy toast is
				// shown.
				if(ro.getSuccess()){
					if(ro.getStatus().equals("1")){
						Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
						// The saved UserInfo holds only the mobile number as its account; the
						// password is not stored here.
						UserInfo userInfo = new UserInfo();
						userInfo.setAccount(mobile);
						SharedPreferencesUtil.saveUser(getApplicationContext(), userInfo);
		    			startActivity(intent);
		    			finish();
					}else if(ro.getStatus().equals("-1")){
						Toast.makeText(getApplicationContext(), ro.getMessage(), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(getApplicationContext(),CheckPhoneActivity.class);
		    			startActivity(intent);
		    			finish();
						
					}else{
						Toast.makeText(getApplicationContext(), ro.getMessage(), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(getApplicationContext(),CheckPhoneActivity.class);
		    			startActivity(intent);
		    			finish();
					}
				}else{
					Toast.makeText(getApplicationContext(), "网络繁忙", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * 保存注册信息
	 */
	private void saveRegister(){
		/** 真实姓名 */
		String realName ;
		// account and pwd are read again from the Intent instead of the fields set in onCreate;
		// the local pwd hides the field of the same name.
		String distributeCode;
		String account;
    	String pwd;
    	String registerSource ;
    	realName = etRealName.getText().toString();
    	distributeCode = etPushCode.getText().toString();
    	account = getIntent().getStringExtra("mobile");
    	pwd = getIntent().getStringExtra("pwd");
    	// Every registration sent from this screen carries the fixed source code "2".
    	registerSource = "2";
    	
    	// The network check comes first, so offline input is never validated; the distribution
    	// code is never checked and may be sent empty.
    	if (!checkNet(this.getApplicationContext())) {
            Toast.makeText(UserInfoActivity.this, "网络有问题， 请稍后再试！", Toast.LENGTH_LONG).show();
            return;
        } else if (Utilities.isNull(realName)) {
    		Toast.makeText(UserInfoActivity.this, "真实姓名不能为空", Toast.LENGTH_LONG).show();
    		return;
    	} else if (Utilities.isNull(gender)) {
    		Toast.makeText(UserInfoActivity.this, "称谓不能为空", Toast.LENGTH_LONG).show();
    		return;
    	}
    	DataService ds = new DataService(this, handler);
    	// The outcome comes back to handler under MessageDefine.SAVEREGISTER.
    	ds.saveRegister(account,pwd,distributeCode,gender,realName,registerSource);
    	// The button text changes only after the request has been issued.
    	btInfo.setText("注册中");
	}
	
	/**
	 * 返回上一页
	 * @param view
	 */
	public void back(View view) {
		finish();
	}
	
	/**
	 * 注册中选择性别
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is looked up across the whole activity layout, and gender takes that button's
		// visible text.
		RadioButton rb = (RadioButton) findViewById(checkedId);
		gender = rb.getText().toString();
	}
	
	// 友盟 统计页面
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
