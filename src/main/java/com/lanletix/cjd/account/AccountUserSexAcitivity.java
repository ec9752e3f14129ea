/*
 * Lets the user choose one of three gender radio buttons and send the choice to the server.
 * initView checks the button that matches the "gender" intent extra. getGender keeps the gender
 * field equal to the checked button's label, and updateGender sends that label with the stored
 * user's id. The handler closes the screen on status "1". onResume and onPause bracket the page
 * for Umeng analytics under mPageName.
 */
package com.lanletix.cjd.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.base.BaseActivity;
import com.lanletix.cjd.model.UserInfo;
import com.lanletix.cjd.net.DataService;
import com.lanletix.cjd.net.MessageDefine;
import com.lanletix.cjd.net.ResultObject;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 更改性别页面
 * 
 */
public class AccountUserSexAcitivity extends BaseActivity
{
	private RadioGroup rgGender;
	private RadioButton rbMale, rbFemale, rbBm;
	private String gender;
	private UserInfo user;
	/**
	 * This is the page name passed to both onPageStart and onPageEnd, so the two calls pair up.
	 */
	private final String mPageName  = "gender";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_user_sex_activity);
		SysApplication.getInstance().addActivity(this);
		initView();
		getGender();
	}

	private void initView()
	{
		rgGender = (RadioGroup) findViewById(R.id.rg_user_gender);
		rbMale = (RadioButton) findViewById(R.id.rb_male);
		rbFemale = (RadioButton) findViewById(R.id.rb_female);
		rbBm = (RadioButton) findViewById(R.id.rb_bm);
		// The extra must be present, because a null value makes equals throw. "先生" checks rbMale,
		// "女士" checks rbFemale, and any other value checks rbBm.
		gender = getIntent().getStringExtra("gender");
		if (gender.equals("先生"))
		{
			rbMale.setChecked(true);
		} else if (gender.equals("女士"))
		{
			rbFemale.setChecked(true);
		} else
		{
			rbBm.setChecked(true);
		}

	}
	
	/**
	 * 修改用户性别
	 * 
	 * @param view
	 */
	public void updateGender(View view)
	{
		// The user is read at click time, and a new DataService is created for each click, all
		// reporting to the same handler.
		user=SharedPreferencesUtil.getUser(this.getApplicationContext());
		DataService ds = new DataService(this.getApplicationContext(), handler);
		ds.updateGender(user.getUserId(), gender);
	}

	// 监听gender点击事件
	private void getGender()
	{
		// The listener is attached after initView has set the initial check, so that check does
		// not fire it. Until the user picks a button, gender keeps the extra's value.
		rgGender
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(RadioGroup radioGrop,int which)
					{
						RadioButton rb = (RadioButton) findViewById(which);
						// The button's display text itself becomes the value sent by updateGender.
						gender = (String) rb.getText();
					}

				});
	}
	
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			ResultObject ro = (ResultObject) msg.obj;
			switch (msg.what)
			{
			case MessageDefine.UPDATEGENDER: // 修改性别
				if (ro.getSuccess())
				{
					// Status "1" closes the screen. Any other status keeps it open and shows the
					// server message.
					if (ro.getStatus().equals("1"))
					{
						finish();
					}
					else
					{
						Toast.makeText(getApplicationContext(),ro.getMessage(), Toast.LENGTH_LONG).show();
					}
				}
				break;
			}
		}
	};
	
	/**
	 * 返回按钮事件
	 * 
	 * @param view
	 */
	public void back(View view)
	{
		this.finish();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}
}
