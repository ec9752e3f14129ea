/*
 * WeChat Pay checkout screen: it shows the order from the intent map the same way as the Alipay
 * screen, and pay() sends a payment request through the WeChat SDK, reporting only whether the
 * request was handed over.
 */
package com.lanletix.cjd.pay.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.system.SysApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信支付：显示订单，交给微信 SDK 支付
 */
public class PayWeiXinActivity extends Activity {

	private Map<String, Object> map;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_wx_main);
		SysApplication.getInstance().addActivity(this);
		// The intent must carry a Serializable map under "map" with subject, body, total_fee and
		// out_trade_no.
		map = (Map<String, Object>) getIntent().getSerializableExtra("map");
		((TextView) findViewById(R.id.product_subject)).setText((String) map.get("subject"));
		((TextView) findViewById(R.id.product_body)).setText((String) map.get("body"));
		((TextView) findViewById(R.id.product_price)).setText("￥" + map.get("total_fee"));
	}

	/**
	 * 支付
	 */
	public void pay(View view) {
		PayReq req = new PayReq();
		// Only prepayId is set, taken from the map's out_trade_no entry; all other PayReq fields
		// keep their defaults.
		req.prepayId = (String) map.get("out_trade_no");
		// The API is created with a null app id. sendReq's result only says whether the request
		// was passed to WeChat, not whether payment succeeded.
		boolean sent = WXAPIFactory.createWXAPI(this, null).sendReq(req);
		Toast.makeText(getApplicationContext(), sent ? "正在打开微信支付" : "支付未完成",
				Toast.LENGTH_SHORT).show();
	}
}
