/*
 * Lets the user change their name and send it to the server. onCreate reads the stored user, fills
 * the text field from the "realName" intent extra and builds a DataService that reports to the
 * handler. updateName sends the field's current text, and the reply returns to the handler as a
 * ResultObject. init must run before setText, because etRealName is only assigned in init.
 */
package com.lanletix.cjd.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.base.BaseActivity;
import com.lanletix.cjd.model.UserInfo;
import com.lanletix.cjd.net.DataService;
import com.lanletix.cjd.net.MessageDefine;
import com.lanletix.cjd.net.ResultObject;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.SharedPreferencesUtil;

/**
 * 更改昵称页面
 * 
 */
public class AccountUserNameActivity extends BaseActivity
{

	private EditText etRealName;
	private DataService ds;
	private UserInfo user;
	private String realName;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_user_name_activity);
		SysApplication.getInstance().addActivity(this);
		// The user is read once here, and its id is used for every later update from this screen.
		user = SharedPreferencesUtil.getUser(this);
		realName = getIntent().getStringExtra("realName");
		init();
		etRealName.setText(realName);
		// The DataService is bound to the handler field, which is already set because field
		// initializers run before onCreate.
		ds = new DataService(this.getApplicationContext(), handler);
	}
	
	private void init()
	{
		etRealName = (EditText) findViewById(R.id.et_real_name);
	}
	
	/**
	 * 返回按钮事件
	 * 
	 * @param view
	 */
	public void back(View view)
	{
		this.finish();
	}

	/**
	 * 更新昵称
	 * 
	 * @param v
	 */
	public void updateName(View v)
	{
		// The field is read at click time, so any edits made since onCreate are sent.
		realName = etRealName.getText().toString();
		ds.updateUserInfo(user.getUserId(), "", realName);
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
			// Only UPDATEUSERINFO is handled; any other code is ignored.
			case MessageDefine.UPDATEUSERINFO:
				// When getSuccess is false no toast is shown and the screen stays open.
				if (ro.getSuccess())
				{

					// Status "10000" shows the server message and closes the screen. Every other
					// status shows the message and leaves the screen open for another try.
					if (ro.getStatus().equals("10000"))
					{
						Toast.makeText(getApplicationContext(),
								ro.getMessage(), Toast.LENGTH_LONG).show();
						finish();
					} else if (ro.getStatus().equals("10001"))
					{
						Toast.makeText(getApplicationContext(),
								ro.getMessage(), Toast.LENGTH_LONG).show();
					} else if (ro.getStatus().equals("10002"))
					{
						Toast.makeText(getApplicationContext(),
								ro.getMessage(), Toast.LENGTH_LONG).show();
					} else
					{
						Toast.makeText(getApplicationContext(),
								ro.getMessage(), Toast.LENGTH_LONG).show();
					}
				}
				break;
			}
		}
	};
}
