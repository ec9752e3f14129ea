/*
 * First registration step. sendCode validates the number, clears any old code, records which
 * number the code goes to and requests an SMS code. The handler stores the code from a successful
 * reply. step proceeds only when the typed code equals that stored code and the number has not
 * been edited since the request, then passes the number to the password step. The TimeButton
 * countdown is resumed in onCreate and its pending ticks are removed in onDestroy.
 */
package com.lanletix.cjd.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.base.BaseActivity;
import com.lanletix.cjd.net.DataService;
import com.lanletix.cjd.net.MessageDefine;
import com.lanletix.cjd.net.ResultObject;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.Utilities;
import com.lanletix.cjd.widget.ClearEditText;
import com.lanletix.cjd.widget.TimeButton;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册第一步：手机号与短信验证码
 */
public class CheckPhoneActivity extends BaseActivity {

	private final String mPageName = "registerStepOne";
	private ClearEditText etMobile;
	private ClearEditText etCode;
	private TimeButton timeButton;
	private DataService ds;
	private String code;// 后台返回的验证码
	private String codeMobile;// 验证码发往的手机号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reigster_check_activity);
		SysApplication.getInstance().addActivity(this);
		etMobile = (ClearEditText) findViewById(R.id.et_mobile);
		etCode = (ClearEditText) findViewById(R.id.et_code);
		timeButton = (TimeButton) findViewById(R.id.bt_msg);
		// Resumes a countdown still running from an earlier visit, so reopening the screen cannot
		// bypass the wait.
		timeButton.onCreate(savedInstanceState);
		// Setters chain; setTextBefore also sets the current label. The length is 60 000 ms.
		timeButton.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLength(60 * 1000);
		ds = new DataService(getApplicationContext(), handler);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ResultObject ro = (ResultObject) msg.obj;
			switch (msg.what) {
			case MessageDefine.GETCODE:
				if (ro.getSuccess() && "1".equals(ro.getStatus())) {
					// Only a successful reply fills code; a failure leaves it null, so step
					// rejects any input.
					code = ro.getCode();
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
	 * 获取验证码
	 */
	public void sendCode(View view) {
		String mobile = etMobile.getText().toString();
		if (Utilities.isNull(mobile)) {
			Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
		} else if (!Utilities.isMobile(mobile)) {
			Toast.makeText(this, "手机号格式有误", Toast.LENGTH_SHORT).show();
		} else {
			// Clearing first means an older code cannot pass step while the new request is pending
			// or after it fails.
			code = null;
			codeMobile = mobile;
			ds.getCode(mobile, "1");
		}
	}

	/**
	 * 下一步
	 */
	public void step(View view) {
		String mobile = etMobile.getText().toString();
		String iCode = etCode.getText().toString();
		if (Utilities.isNull(mobile)) {
			Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
		} else if (Utilities.isNull(iCode)) {
			Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
		} else if (!iCode.equals(code) || !mobile.equals(codeMobile)) {
			Toast.makeText(this, "验证码输入有误", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(getApplicationContext(), ConfirmPwdActivity.class);
			intent.putExtra("mobile", mobile);
			startActivity(intent);
			// Finishing here means Back from the password step skips this screen.
			finish();
		}
	}

	public void back(View view) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Stops scheduled ticks before teardown; the static end time remains, so the next screen's
		// onCreate can resume the countdown.
		timeButton.onDestroy();
		super.onDestroy();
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
