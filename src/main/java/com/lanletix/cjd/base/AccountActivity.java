/*
 * Shows the signed-in user's account details and opens pages to edit name and gender, view
 * purchase records or call a hotline. The stored user supplies the id, and a DataService bound to
 * the handler fetches the profile on create and again on every resume. The handler fills the text
 * views and caches realName and gender, which onClick passes on as extras. The hotline dialog,
 * sized from the screen width, places the call with ACTION_CALL.
 */
package com.lanletix.cjd.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.account.AccountUserNameActivity;
import com.lanletix.cjd.account.AccountUserSexAcitivity;
import com.lanletix.cjd.account.BuyRecordActivity;
import com.lanletix.cjd.model.UserInfo;
import com.lanletix.cjd.net.DataService;
import com.lanletix.cjd.net.MessageDefine;
import com.lanletix.cjd.net.ResultObject;
import com.lanletix.cjd.system.ConfigActivity;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class AccountActivity extends BaseActivity {

	/**
	 * Page name reported to MobclickAgent; onResume and onPause must use the same value so page
	 * start and end pair up.
	 */
	private final String mPageName = "account";

	private TextView tvMoney, tvLogin, tvRealName, tvGender, tvBack;
	private UserInfo user;
	private DataService ds;
	/**
	 * Cached from the latest USERINFO reply and handed to the edit pages as extras; both stay null
	 * until that reply arrives.
	 */
	private String realName, gender;
	/**
	 * Taken from the launching intent and View.INVISIBLE when the extra is absent, so the back
	 * button shows only if the caller asks for it.
	 */
	private int visibility;
	private TextView textViewConfig;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_activity);
		SysApplication.getInstance().addActivity(this); // 加入activity管理队列
		initView();
		initData();
	}

	private void initView() {
		textViewConfig = (TextView) findViewById(R.id.account_config);
		tvLogin = (TextView) findViewById(R.id.tv_login_id);
		tvRealName = (TextView) findViewById(R.id.tv_real_name);
		tvGender = (TextView) findViewById(R.id.tv_gender);
		tvMoney = (TextView) findViewById(R.id.tv_balance_num);
		tvBack = (TextView) findViewById(R.id.btn_actback);
	}

	/**
	 * The user must be loaded before its id is used for the request; handler is already set here
	 * because field initializers run at construction, before onCreate.
	 */
	private void initData() {
		user = SharedPreferencesUtil.getUser(this);
		visibility = getIntent().getIntExtra("visibility", View.INVISIBLE);
		tvBack.setVisibility(visibility);
		/* 初始化请求 */
		ds = new DataService(this, handler);
		ds.userInfo(user.getUserId());

	}

	/**
	 * msg.obj is cast to ResultObject before the switch, whatever the message id.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			ResultObject ro = (ResultObject) msg.obj;
			switch (msg.what) {
			case MessageDefine.USERINFO: // 用户信息
				if (ro.getSuccess()) {
					// 成功
					if (ro.getCode().equals("1")) {
						@SuppressWarnings("unchecked")
						Map<String, Object> map = (Map<String, Object>) ro
								.getObject();
						String loginName = (String) map.get("loginName");// 登陆名
						gender = (String) map.get("gender");// 性别
						String restNumber = (String) map.get("restNumber");// 余额
						realName = (String) map.get("realName");// 真实姓名

						tvLogin.setText(loginName);
						tvRealName.setText(realName);
						tvGender.setText(gender);
						tvMoney.setText(restNumber + "份");
						/* 给用户性别填设默认值 */
						if ("".equals(gender) || gender == null) {
							gender = "保密";
						} else if (gender.equals("男") || gender.equals("先生")) {
							gender = "先生";
						} else if (gender.equals("女") || gender.equals("女士")) {
							gender = "女士";
						}
					} else {
						Toast.makeText(getApplicationContext(),
								ro.getMessage(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), ro.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		};
	};

	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.btn_actback:
			finish();
			break;
		case R.id.account_config: // 设置
			intent = new Intent(getApplicationContext(), ConfigActivity.class);
			startActivity(intent);
			break;
		case R.id.RelativeLayout01: // 真实姓名
			intent = new Intent(getApplicationContext(),
					AccountUserNameActivity.class);
			intent.putExtra("realName", realName);
			startActivity(intent);
			break;
		case R.id.RelativeLayout02: // 性别
			intent = new Intent(getApplicationContext(),
					AccountUserSexAcitivity.class);
			intent.putExtra("gender", gender);
			startActivity(intent);
			break;
		case R.id.RelativeLayout03: // 我的余额
			// For user type "2" this tap does nothing.
			if (!user.getUserType().equals("2")) {
				intent = new Intent(getApplicationContext(),
						BuyRecordActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.RelativeLayout04: // 客服热线
			alertDialogTel("4001234567");
			break;

		default:
			break;
		}
	}

	private AlertDialog mDialog = null;
	private DisplayMetrics metrics;

	/**
	 * 联系管理员或者车鉴定客服热线
	 * 
	 * @param adminMobile
	 */
	private void alertDialogTel(final String adminMobile) {
		// The dialog is square, with each side 0.67 of the screen width, truncated to an int: a
		// 1080-pixel screen gives 723.6, so 723 by 723.
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 对话框宽高取屏幕宽度的固定比例
		double width = metrics.widthPixels * 0.67;
		mDialog = new AlertDialog.Builder(this).create();
		// show() comes first so the AlertDialog has built its window; setContentView afterwards
		// replaces that body with dialog_two.
		mDialog.show();
		mDialog.getWindow().setLayout((int) width, (int) width);
		mDialog.getWindow().setContentView(R.layout.dialog_two);
		TextView tvtitle = (TextView) mDialog.getWindow().findViewById(
				R.id.tv_title);
		TextView tvMsg = (TextView) mDialog.getWindow().findViewById(R.id.tv_msg);
		Button btn1 = (Button) mDialog.getWindow().findViewById(R.id.btn_buynow);
		tvtitle.setText("车鉴定客服热线");
		tvMsg.setText("400-123-4567");
		btn1.setText("拨打");
		Button btn3 = (Button) mDialog.getWindow().findViewById(R.id.btn_cancle);
		btn3.setText("取消");
		mDialog.getWindow().findViewById(R.id.btn_buynow)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String tel = "tel:" + adminMobile;
						Intent intent = new Intent();
						// ACTION_CALL places the call directly rather than opening the dialer,
						// which needs the call-phone permission.
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(Uri.parse(tel));
						startActivity(intent);
						mDialog.dismiss();
					}
				});
		mDialog.getWindow().findViewById(R.id.btn_cancle)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the profile each time the screen returns, so changes made on the name or
		// gender pages appear; on first launch this follows the request made in initData.
		ds.userInfo(user.getUserId());
		// 1、开始页面统计
		MobclickAgent.onPageStart(mPageName);
		// 2、友盟会话统计
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 3、结束页面统计
		MobclickAgent.onPageEnd(mPageName);
		// 4、友盟会话统计
		MobclickAgent.onPause(this);
	}

}
