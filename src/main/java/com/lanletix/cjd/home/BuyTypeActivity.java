/*
 * Lets the user choose Alipay or WeChat and then creates the payment order. It gets the price and
 * package id from the launching intent and shows the price. payWx and payAlipay switch the
 * highlight and set payType. submit sends the order with the stored user's id and token. The
 * handler then either passes the server's result map to the chosen payment screen, shows the
 * server message, or sends the user to login.
 */
package com.lanletix.cjd.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.base.LoginActivity;
import com.lanletix.cjd.model.UserInfo;
import com.lanletix.cjd.net.DataService;
import com.lanletix.cjd.net.MessageDefine;
import com.lanletix.cjd.net.ResultObject;
import com.lanletix.cjd.pay.alipay.PayAlipayActivity;
import com.lanletix.cjd.pay.weixin.PayWeiXinActivity;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Map;

public class BuyTypeActivity extends Activity{
	/**
	 * These codes are sent to the server. payType only ever holds one of these two constants,
	 * which is why the == comparisons below match.
	 */
	private static final String select_pay_alipay="1";
	private static final String select_pay_weixin="2";
	private Button btSubmit;
	private TextView tvImageWx,tvImageAlipay,tvTextWx,tvTextAlipay,tvMoney;
	/**
	 * Defaults to Alipay, so submit sends "1" if neither choice is tapped.
	 */
	private String payType=select_pay_alipay,money,feesetId;
	private DataService ds;
	private UserInfo user;
	private final String mPageName = "buyType";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 取消标题
		setContentView(R.layout.home_buy_type_activity);
		SysApplication.getInstance().addActivity(this);// activity 集合
		money=getIntent().getStringExtra("money");
		feesetId=getIntent().getStringExtra("feesetId");
		ds=new DataService(getApplicationContext(), handler);
		user=SharedPreferencesUtil.getUser(getApplicationContext());
		initView();
	}


	private void initView() {
		btSubmit=(Button) findViewById(R.id.bt_buy_select_submit);
		tvTextWx=(TextView) findViewById(R.id.tv_select_wx);
		tvTextAlipay=(TextView) findViewById(R.id.tv_select_alipay);
		tvImageWx=(TextView) findViewById(R.id.tv_image_wx);
		tvImageAlipay=(TextView) findViewById(R.id.tv_image_alipay);
		tvMoney=(TextView) findViewById(R.id.tv_money);
		tvMoney.setText(money);
	}
	@SuppressLint("ResourceAsColor")
	public void payWx(View view){
		tvTextWx.setTextColor(getResources().getColor(R.color.red));
		tvImageWx.setBackgroundResource(R.drawable.home_buys);
		
		tvTextAlipay.setTextColor(getResources().getColor(R.color.app_size_text));
		tvImageAlipay.setBackground(null);
		payType=select_pay_weixin;
	}
	@SuppressLint("ResourceAsColor")
	public void payAlipay(View view){
		tvTextWx.setTextColor(getResources().getColor(R.color.app_size_text));
		tvImageWx.setBackground(null);
		
		tvTextAlipay.setTextColor(getResources().getColor(R.color.red));
		tvImageAlipay.setBackgroundResource(R.drawable.home_buys);
		payType=select_pay_alipay;
	}
	
	
	
	public void back(View view){
		finish();
	}
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			ResultObject ro = (ResultObject) msg.obj;
			Map<String, Object> map;
			switch (msg.what) {
			case MessageDefine.SAVEPAYFEESET:
				if (ro.getSuccess()) {
					// Status "1" goes on to payment and "0" only shows the server message. "10001"
					// to "10004" show the message, open login and close this screen. Any other
					// status does nothing.
					if (ro.getStatus().equals("1")) {
						map=(Map<String, Object>) ro.getObject();
						if (payType == select_pay_alipay) {
							Intent intent = new Intent(getApplicationContext(),PayAlipayActivity.class);
							Bundle bundle=new Bundle();
							// The cast needs the result object to be Serializable (a HashMap is)
							// so it can travel in the bundle under "map".
							bundle.putSerializable("map",(Serializable) map);
							intent.putExtras(bundle);
							startActivity(intent);
						} else if (payType == select_pay_weixin) {
							Intent intent = new Intent(getApplicationContext(),PayWeiXinActivity.class);
							Bundle bundle=new Bundle();
							bundle.putSerializable("map",(Serializable) map);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					} else if (ro.getStatus().equals("0")) {
						Toast.makeText(getApplicationContext(),ro.getMessage(), Toast.LENGTH_SHORT).show();
					}else if (ro.getStatus().equals("10001")) {
						Toast.makeText(getApplicationContext(),ro.getMessage(), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(BuyTypeActivity.this,LoginActivity.class);
						startActivity(intent);
						// Closing this screen means going back from login does not return to a
						// stale order.
						finish();
					}else if (ro.getStatus().equals("10002")) {
						Toast.makeText(getApplicationContext(),ro.getMessage(), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(BuyTypeActivity.this,LoginActivity.class);
						startActivity(intent);
						finish();
					}else if (ro.getStatus().equals("10003")) {
						Toast.makeText(getApplicationContext(),ro.getMessage(), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(BuyTypeActivity.this,LoginActivity.class);
						startActivity(intent);
						finish();
					}else if (ro.getStatus().equals("10004")) {
						Toast.makeText(getApplicationContext(),ro.getMessage(), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(BuyTypeActivity.this,LoginActivity.class);
						startActivity(intent);
						finish();
					}
					
				} else {
					Toast.makeText(getApplicationContext(), "网络繁忙",
							Toast.LENGTH_SHORT).show();
				}
			default:
				break;
			}
		}
	};


	/**
	 * The two calls differ only in the pay code. After payWx, for example, payType is "2" and the
	 * request carries "2".
	 */
	public void submit(View view) {
		if(payType==select_pay_alipay){
			ds.savePayFeeset(user.getUserId(),select_pay_alipay, feesetId, "1",user.getToken());
		}
		if(payType==select_pay_weixin){
			ds.savePayFeeset(user.getUserId(),select_pay_weixin, feesetId, "1",user.getToken());
		}
	}
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}
}
