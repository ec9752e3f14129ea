/*
 * Lets the user pick a fee package before paying. onCreate requests the package list, and the
 * handler stores the raw rows in arrayList and turns them into display rows in itemList for a
 * SimpleAdapter. A row click highlights that row, un-highlights the previous one and writes the
 * package name and id into text views. submit reads that id and opens BuyTypeActivity with it and
 * the price. Click positions index arrayList directly because itemList is built from it in the
 * same order.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.net.DataService;
import com.lanletix.cjd.net.MessageDefine;
import com.lanletix.cjd.net.ResultObject;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.Utilities;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ResourceAsColor")
public class BuyMealActivity extends Activity implements AdapterView.OnItemClickListener{

	private Button btSubmit;
	private ListView listView;
	private TextView tvTitle,tvMoney,tvFeesetName,tvFeesetId;
	private ImageView ivType;
	/**
	 * Scratch maps that addItem reuses for each row.
	 */
	private HashMap<String, Object> hashMap, itemMap;
	private ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
	/**
	 * addItem only appends to this list, so each successful response adds its rows after any rows
	 * already there.
	 */
	private ArrayList<HashMap<String, Object>> itemList = new ArrayList<HashMap<String, Object>>();
	private final String mPageName = "buyMeal";
	private DataService ds;
	/**
	 * Set on each row click; money is the row's shown price text, so it keeps the "￥" prefix, e.g.
	 * "￥30".
	 */
	private String feesetId,money;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 取消标题
		setContentView(R.layout.home_buy_activity);
		SysApplication.getInstance().addActivity(this);// activity 集合
		initView();
		ds=new DataService(getApplicationContext(), handler);
		ds.carFeesetList();
	}

	// 初始化列表
	private void initView() {
		listView = (ListView) findViewById(R.id.listViewBuyMeal);
		tvFeesetName=(TextView) findViewById(R.id.tv_buy_Select_Type);
		btSubmit=(Button) findViewById(R.id.bt_buy_select_submit);
		tvFeesetId=(TextView) findViewById(R.id.tv_feeset_id);
	}
	public void itemOnClick(View view){
	}
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			ResultObject ro = (ResultObject) msg.obj;
			switch (msg.what) {
			case MessageDefine.CARFEETSETLIST:
				if (ro.getSuccess()) {
					// Kept in the field because onItemClick later reads "name" and "id" from it by
					// position.
					arrayList = (ArrayList<HashMap<String, Object>>) ro.getObject();
					addItem(arrayList);
				} else {
					Toast.makeText(getApplicationContext(), "网络繁忙", Toast.LENGTH_SHORT).show();
				}
			default:
				break;
			}
		}
	};

	/**
	 * Maps server keys to the adapter keys, e.g. {name:"A", feesetDesc:"d", price:30} becomes
	 * title "A", description "d" and amount "￥30".
	 */
	private void addItem(ArrayList<HashMap<String, Object>> arrayList){		
		for (int i = 0; i < arrayList.size(); i++) {
			hashMap = arrayList.get(i);
			itemMap = new HashMap<String, Object>();
			itemMap.put("textViewtitle", hashMap.get("name"));
			itemMap.put("textViewDes", hashMap.get("feesetDesc"));
			itemMap.put("textViewAoumt", "￥"+hashMap.get("price"));
			itemList.add(itemMap);
		}
		initAdapter();
	}
	private void initAdapter() {
		// The from keys and to ids are paired by position, so their order must match.
		SimpleAdapter listItemAdapter = new SimpleAdapter(BuyMealActivity.this,
				itemList, R.layout.home_buy_list_item, new String[] {
						"imageViewType", "textViewtitle", "textViewDes",
						"textViewAoumt" }, new int[] { R.id.imageViewType,
						R.id.textViewtitle, R.id.textViewDes,
						R.id.textViewAoumt });
		listView.setAdapter(listItemAdapter);
		listView.setOnItemClickListener(this);
	}
	//返回方法
	public void back(View view){
		finish();
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int which, long arg3) {
		//item点击事件
		RelativeLayout rl=(RelativeLayout) view;
		// Runs while the fields still point at the previously chosen row, so that row goes back to
		// normal. On the first click the fields are null and nothing changes.
		clearItemStyle(ivType,tvTitle);
		// The child indexes follow the row layout: 0 is the image, 1 the title and 3 the amount.
		ivType=(ImageView) rl.getChildAt(0);
		tvTitle=(TextView) rl.getChildAt(1);
		tvMoney=(TextView) rl.getChildAt(3);
		ivType.setBackgroundResource(R.drawable.home_buys);
		tvTitle.setTextColor(getResources().getColor(R.color.red));
		tvMoney.setTextColor(getResources().getColor(R.color.red));
		tvFeesetName.setText(arrayList.get(which).get("name").toString());
		tvFeesetId.setText(arrayList.get(which).get("id").toString());
		money=tvMoney.getText().toString();
		feesetId=tvFeesetId.getText().toString();
	}
	/**
	 * Also resets the tvMoney field, which still refers to the old row because it is called before
	 * the reassignment.
	 */
	private void clearItemStyle(ImageView ivType, TextView tvTitle) {
		//单选 清除其他状态
		if(ivType!=null && tvTitle!=null){
			ivType.setBackgroundResource(R.drawable.home_buy);
			tvTitle.setTextColor(getResources().getColor(R.color.black));
			tvMoney.setTextColor(getResources().getColor(R.color.black));
		}
	}
	public void submit(View view){
		String feesetId=tvFeesetId.getText().toString();
		// The id view stays empty until a row has been clicked, so submitting first only shows the
		// prompt.
		if(Utilities.isNull(feesetId)){
			Toast.makeText(getApplicationContext(), "请选择要购买的套餐类型", Toast.LENGTH_SHORT).show();
		}else{
			Intent intent=new Intent(getApplicationContext(),BuyTypeActivity.class);
			intent.putExtra("feesetId",feesetId);
			intent.putExtra("money", money);
			startActivity(intent);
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
