/*
 * VIN search screen: search() trims the typed VIN, reads the saved user's id and token, and asks
 * DataService to save a report order. The reply arrives on handler; its message is always shown,
 * and on success the report list opens with its back control made visible. The same "visibility"
 * intent extra also decides whether this screen shows its own back control.
 */
package com.lanletix.cjd.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.model.UserInfo;
import com.lanletix.cjd.net.DataService;
import com.lanletix.cjd.net.MessageDefine;
import com.lanletix.cjd.net.ResultObject;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.SharedPreferencesUtil;
import com.lanletix.cjd.util.Utilities;
import com.umeng.analytics.MobclickAgent;

/**
 * VIN 查询：保存查询订单，成功后进入报告列表
 */
public class SearchActivity extends BaseActivity {

	private final String mPageName = "search";
	private EditText etVin;
	private TextView tvBack;
	private DataService ds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		SysApplication.getInstance().addActivity(this);
		initView();
		// DataService uses only the handler, so passing the activity here rather than the
		// application context makes no difference to requests.
		ds = new DataService(this, handler);
	}

	private void initView() {
		etVin = (EditText) findViewById(R.id.et_vin);
		tvBack = (TextView) findViewById(R.id.tv_back);
		// 从首页进入时显示返回
		tvBack.setVisibility(getIntent().getIntExtra("visibility", View.INVISIBLE));
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ResultObject ro = (ResultObject) msg.obj;
			switch (msg.what) {
			// The server message is shown for both outcomes; only success opens the list.
			case MessageDefine.SAVEUSERREPORTORDER:
				Toast.makeText(getApplicationContext(), ro.getMessage(), Toast.LENGTH_SHORT).show();
				if (ro.getSuccess() && "1".equals(ro.getStatus())) {
					Intent intent = new Intent(getApplicationContext(), ListActivity.class);
					// Marks the list as opened from here so it can show a way back, matching how
					// this screen reads the same extra.
					intent.putExtra("visibility", View.VISIBLE);
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 查询
	 */
	public void search(View view) {
		// Trimmed, so a VIN of only spaces is treated as empty.
		String vin = etVin.getText().toString().trim();
		if (Utilities.isNull(vin)) {
			Toast.makeText(this, "请输入VIN码", Toast.LENGTH_SHORT).show();
		} else {
			// If nobody has logged in, the id and token read back as empty strings and are sent as
			// such.
			UserInfo user = SharedPreferencesUtil.getUser(this);
			ds.saveUserReportOrder(vin, user.getUserId(), user.getToken());
		}
	}

	public void back(View view) {
		finish();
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
