/*
 * Shows the details of one report order. onCreate binds the text views, then asks DataService for
 * the order identified by the reportOrderId extra. The reply arrives at the handler, which reads
 * the "modeMap" and "orderMap" sub-maps, builds a title from the vehicle fields and fills each
 * text view. The views must be bound before the request is sent, since the handler writes to them.
 */
package com.lanletix.cjd.history;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.lanletix.cjd.R;
import com.lanletix.cjd.base.BaseActivity;
import com.lanletix.cjd.model.UserInfo;
import com.lanletix.cjd.net.DataService;
import com.lanletix.cjd.net.MessageDefine;
import com.lanletix.cjd.net.ResultObject;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.SharedPreferencesUtil;
import com.lanletix.cjd.util.Utilities;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class HistoryBaseActivity extends BaseActivity{
	private TextView tvVin,tvDate,tvModel,tvMark,tvTitle,tvBsx,tvPql;
	private UserInfo user;
	private final String mPageName = "historyBase";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_base_activity);
		SysApplication.getInstance().addActivity(this);//activity 集合
		initView();
		user=SharedPreferencesUtil.getUser(getApplicationContext());
		String reportOrderId=getIntent().getStringExtra("reportOrderId");
		// The DataService is given this activity's handler, and the handler's GETREPORTORDERDETAIL
		// case is where the reply is read.
		DataService ds=new DataService(getApplicationContext(), handler);
		ds.getReportOrderDetail(reportOrderId);
	}

	private void initView() {
		tvTitle=(TextView) findViewById(R.id.tv_title);
		tvVin=(TextView) findViewById(R.id.tv_vin);
		tvDate=(TextView) findViewById(R.id.tv_reportDate);
		tvModel=(TextView) findViewById(R.id.tv_model);
		tvMark=(TextView) findViewById(R.id.tv_mark);
		tvDate=(TextView) findViewById(R.id.tv_reportDate);
		tvBsx=(TextView) findViewById(R.id.tv_bsq);
		tvPql=(TextView) findViewById(R.id.tv_pql);
	}
	/**
	 * A field initializer, so it already exists when onCreate passes it to DataService.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings({ "unused", "unchecked" })
		public void handleMessage(Message msg) {
			ResultObject ro = (ResultObject) msg.obj;
			switch (msg.what) {
			case MessageDefine.GETREPORTORDERDETAIL:
				// The reply must hold both "modeMap" and "orderMap"; if either is missing, get
				// returns null and the reads below throw.
				HashMap<String,HashMap<String,Object>> map=(HashMap<String, HashMap<String, Object>>) ro.getObject();
				HashMap<String,Object> mapBase=map.get("modeMap");
				HashMap<String,Object> orderMap=map.get("orderMap");
				String vin=(String) mapBase.get("vin");
				String reportDate=(String) orderMap.get("reportCreateTime");
				String fldMake=(String) mapBase.get("fldMake");
				String fldBsx=(String) mapBase.get("fldBsx");
				String fldPql=(String) mapBase.get("fldPql");
				// Title parts are joined with no separator except the dash after the make, and
				// blank parts are skipped: make "A", model "B", pl "1.6", bsx "AT" gives
				// "A-B1.6AT", and with no make it is just "B1.6AT".
				StringBuffer sb=new StringBuffer("");
				String fldModel=(String) mapBase.get("fldModel");
				String fldPl=(String) mapBase.get("fldPl");
				if(!Utilities.isNull(fldMake))
					sb.append(fldMake+"-");
				if(!Utilities.isNull(fldModel))
					sb.append(fldModel);
				if(!Utilities.isNull(fldPl))
					sb.append(fldPl);
				if(!Utilities.isNull(fldBsx))
					sb.append(fldBsx);
				tvTitle.setText(sb.toString());
				tvVin.setText(vin);
				tvDate.setText(reportDate);
				tvModel.setText(fldModel);
				tvMark.setText(fldMake);
				tvBsx.setText(fldBsx);
				tvPql.setText(fldPql);
			default:
				break;
			}
		}
	};
	/**
	 * The page name pairs onPageStart here with onPageEnd in onPause for the analytics page
	 * timing.
	 */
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
