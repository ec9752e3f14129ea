/*
 * Alipay checkout screen: onCreate reads an order map from the intent and shows its subject, body
 * and price, and pay() turns the same map into the SDK's order string. The SDK call runs on a
 * worker thread, and its result string comes back through handler, which shows a toast.
 */
package com.lanletix.cjd.pay.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lanletix.cjd.R;
import com.lanletix.cjd.system.SysApplication;

import java.util.Map;

/**
 * 支付宝支付：显示订单，交给支付宝 SDK 支付
 */
public class PayAlipayActivity extends Activity {

	private Map<String, Object> map;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_alipay_external);
		SysApplication.getInstance().addActivity(this);
		// The intent must carry a Serializable map under "map" holding subject, body, total_fee,
		// out_trade_no, notify_url and seller_email.
		map = (Map<String, Object>) getIntent().getSerializableExtra("map");
		((TextView) findViewById(R.id.product_subject)).setText((String) map.get("subject"));
		((TextView) findViewById(R.id.product_body)).setText((String) map.get("body"));
		((TextView) findViewById(R.id.product_price)).setText("￥" + map.get("total_fee"));
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			// Success is recognised only by the substring resultStatus={9000}; every other result
			// shows the not-completed message.
			Toast.makeText(getApplicationContext(),
					result.contains("resultStatus={9000}") ? "支付成功" : "支付未完成",
					Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * 支付：支付宝 SDK 会阻塞，在新线程中调用
	 */
	public void pay(View view) {
		// Values are wrapped in double quotes and joined with &; seller_id takes its value from
		// the seller_email entry. Example: out_trade_no A1 and subject X start the string as
		// out_trade_no="A1"&subject="X".
		final String orderInfo = "out_trade_no=\"" + map.get("out_trade_no") + "\"&subject=\""
				+ map.get("subject") + "\"&body=\"" + map.get("body") + "\"&total_fee=\""
				+ map.get("total_fee") + "\"&notify_url=\"" + map.get("notify_url")
				+ "\"&seller_id=\"" + map.get("seller_email") + "\"";
		new Thread() {
			public void run() {
				// PayTask.pay blocks until the payment flow returns, which is why it runs here;
				// the boolean is the SDK's show-loading flag.
				String result = new PayTask(PayAlipayActivity.this).pay(orderInfo, true);
				// Posting through handler moves the toast back onto the main thread.
				handler.obtainMessage(0, result).sendToTarget();
			}
		}.start();
	}
}
