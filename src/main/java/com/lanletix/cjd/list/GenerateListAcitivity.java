/*
 * Shows the signed-in user's generated report orders as a paged, pull-to-load list and lets the
 * user act on each order. Every server call goes through one DataService, whose replies come back
 * to the handler field, which switches on the message type. The shared pageIndex drives paging:
 * onLoadMore moves it forward, a failed load moves it back, and when it is 0 the next list reply
 * replaces the rows instead of appending. Tapping an order opens its history if it is done, offers
 * to buy it if it is unpaid, and otherwise shows its status. While the page is visible, a timer
 * reloads the first page every 200 seconds.
 */
package com.lanletix.cjd.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.adapter.ReportTextItemAdapter;
import com.lanletix.cjd.base.LoginActivity;
import com.lanletix.cjd.history.HistoryActivity;
import com.lanletix.cjd.home.BuyMealActivity;
import com.lanletix.cjd.model.UserInfo;
import com.lanletix.cjd.net.DataService;
import com.lanletix.cjd.net.MessageDefine;
import com.lanletix.cjd.net.ResultObject;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.SharedPreferencesUtil;
import com.lanletix.cjd.util.Utilities;
import com.lanletix.cjd.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own XListView pull and load-more listener and as its own row click listener, both
 * registered in initEvent.
 */
public class GenerateListAcitivity extends Activity implements XListView.IXListViewListener,AdapterView.OnItemClickListener{
	
	private final String mPageName = "generateList";
	private XListView listView;
	private RelativeLayout tvMsg;
	/**
	 * Row data handed to the adapter in initEvent. addItem and clearItem change this list and then
	 * call notifyDataSetChanged so the view follows.
	 */
	private List<HashMap<String, Object>> mapList=new ArrayList<HashMap<String, Object>>();
	private ReportTextItemAdapter itemAdapter;	
	private DisplayMetrics metrics;
	private ProgressDialog pdDialog;
	/**
	 * Zero-based page number of the most recent list request. It is not sent with any page size.
	 */
	private int pageIndex=0;
	/**
	 * Never sent to the server. It only serves to spot the last page when a reply has fewer rows
	 * than this.
	 */
	private int pageSize=10;
	private UserInfo user;
	private DataService ds;
	/**
	 * Filled from the USERINFO reply and null until that reply arrives.
	 */
	private String adminMobile;
	/**
	 * "2" marks a sub-account. That decides whether an unmatched BUYREPORT reply offers to phone
	 * the admin.
	 */
	private String userType=null;
	/**
	 * 200 * 1000 = 200,000 ms, so the list reloads itself every 200 seconds.
	 */
	private static final long delayMillis = 200*1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(getWindow().FEATURE_NO_TITLE);
		setContentView(R.layout.list_generate_activity);
		SysApplication.getInstance().addActivity(this);
		// initView must run before initEvent, which attaches the adapter and listeners to the
		// listView it finds. initData runs last because it creates the DataService the handler
		// depends on.
		initView();
		initEvent();
		initData();
	}
	
	private void initView(){
		listView=(XListView)findViewById(R.id.generate_listView);
		tvMsg=(RelativeLayout)findViewById(R.id.tv_msg);

	}
	
	private void initEvent(){
		itemAdapter = new ReportTextItemAdapter(GenerateListAcitivity.this, mapList);
		listView.setAdapter(itemAdapter);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		//启动加载更多
		listView.setPullLoadEnable(true);
	}
	
	private void initData(){ 
		// Later code calls user.getUserId() without a null check, so a stored user is a
		// precondition of this screen.
		user=SharedPreferencesUtil.getUser(getApplicationContext());
		ds=new DataService(getApplicationContext(), handler);
		// onResume, which runs right after onCreate, also asks for page 0. Because pageIndex is
		// still 0 when each reply arrives, each one replaces the list rather than adding to it.
		ds.getUserGenerateList(pageIndex, user.getUserId());
		ds.userInfo(user.getUserId());
	}
	/**
	 * Renames each server field to the key the adapter reads, for example fldTrim to name and
	 * order_Flag to orderFlag, then appends. A null list throws at size() and is caught, so the
	 * rows stay as they were but the loading indicators still stop.
	 */
	private void addItem(List<Map<String, Object>> item_list){ 
		try {
			for (int i = 0; i < item_list.size(); i++) {
				Map<String, Object>map=item_list.get(i);
				HashMap<String, Object> mapItems=new HashMap<String, Object>();
				mapItems.put("name", map.get("fldTrim"));
				mapItems.put("type", map.get("fldMake"));
				mapItems.put("vin", map.get("vin"));
				mapItems.put("date", map.get("createTime"));
				mapItems.put("reportOrderId", map.get("reportOrderId"));
				mapItems.put("orderFlag", map.get("order_Flag"));			
				mapItems.put("state", map.get("orderFlagMsg"));		
				mapList.add(mapItems);
			}
			itemAdapter.notifyDataSetChanged();		
			// A page shorter than pageSize is the last one, so it hides the footer.
			if (item_list.size() < pageSize) {
				listView.hideMFooterView();
			}
			onLoad();
		} catch (Exception e) {
			e.printStackTrace();
			onLoad();
		}
	}
	

	/**
	 * Ends both the pull-down and the load-more animations and stamps the header time. Every reply
	 * path reaches it, either directly or through onLoadFailed.
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
	
	/**
	 * 加载失败：停止刷新或加载，页码退回，下次仍请求这一页
	 */
	private void onLoadFailed() {
		onLoad();
		if (pageIndex > 0) {
			// Undoes the increment from onLoadMore, so a retry asks for the same page. For
			// example, 2 goes to 3 on load-more, and a failed reply brings it back to 2. Page 0 is
			// never taken below zero.
			pageIndex--;
		}
	}
	

	@Override
	public void onRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {		
		if(position<=itemAdapter.getCount()){
		
		// Rows are read at position-1, so the first data row, at position 1, maps to mapList index
		// 0. orderFlag must be non-null, or equals throws.
		String orderId=(String) mapList.get(position-1).get("reportOrderId");
		String orderFlag=(String) mapList.get(position-1).get("orderFlag");
		String vin=(String) mapList.get(position-1).get("vin");
		
		String msg=(String) mapList.get(position-1).get("state");
		String type=(String) mapList.get(position-1).get("type");



		// Flag "2" is a finished report and flag "0" is unpaid. Any other flag only shows its
		// state text, with the make as the title.
		if(orderFlag.equals("2")){//查看历史报告
			Intent intent=new Intent(GenerateListAcitivity.this, HistoryActivity.class);
			intent.putExtra("reportOrderId", orderId);
			startActivity(intent);								
		}else if(orderFlag.equals("0")){

			alertDialogBuy(type,orderId,vin);
		}else{
			alertDialogStatus(msg,type);
		}
		}
	}
	
	private void alertDialogMsg(String msg){
		metrics = new DisplayMetrics();//屏幕适配
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Every dialog here is a square 67% of the screen width. On a 1080 px wide screen that is
		// 723.6, cast down to 723 px.
		double width = metrics.widthPixels * 0.67;
		final AlertDialog mDialog = new AlertDialog.Builder(this.getParent()).create();//获取dialog
		// show() comes before setLayout and setContentView, so the custom layout is not replaced
		// by the default content AlertDialog puts in when it is first shown.
		mDialog.show();//dialog多种方式显示，这里只用show()方法即可
		mDialog.getWindow().setLayout((int)width,(int) width);//设置宽高
		mDialog.getWindow().setContentView(R.layout.dialog_one);
		TextView tvtitle = (TextView) mDialog.getWindow().findViewById(R.id.tv_title);
		// This local tvMsg shadows the field and refers to the dialog's text view, not the
		// empty-list placeholder.
		TextView tvMsg = (TextView) mDialog.getWindow().findViewById(R.id.tv_msg);
		Button btn1=(Button)mDialog.getWindow().findViewById(R.id.btn_buynow);
		tvtitle.setText("提示");
		tvMsg.setText(msg);
		btn1.setText("确定");
		mDialog.getWindow().findViewById(R.id.btn_buynow).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}
	
	private void alertDialogStatus(String msg,String type){
		metrics = new DisplayMetrics();//屏幕适配
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		double width = metrics.widthPixels * 0.67;
		final AlertDialog mDialog = new AlertDialog.Builder(this.getParent()).create();//获取dialog
		mDialog.show();//dialog多种方式显示，这里只用show()方法即可
		mDialog.getWindow().setLayout((int)width,(int) width);//设置宽高
		mDialog.getWindow().setContentView(R.layout.dialog_one);
		TextView tvtitle = (TextView) mDialog.getWindow().findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) mDialog.getWindow().findViewById(R.id.tv_msg);
		Button btn1=(Button)mDialog.getWindow().findViewById(R.id.btn_buynow);
		tvtitle.setText(type);
		tvMsg.setText(msg);
		btn1.setText("确定");
		mDialog.getWindow().findViewById(R.id.btn_buynow).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}
	
	/**
	 * The msg argument is not displayed. The body shows the admin number, and the confirm button
	 * dials it directly with ACTION_CALL, which needs the call-phone permission.
	 */
	private void alertDialogTelAdmin(String msg, final String adminMobile){
		metrics = new DisplayMetrics();//屏幕适配
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		double width = metrics.widthPixels * 0.67;
		final AlertDialog mDialog = new AlertDialog.Builder(this.getParent()).create();//获取dialog
		mDialog.show();//dialog多种方式显示，这里只用show()方法即可
		mDialog.getWindow().setLayout((int)width,(int) width);//设置宽高
		mDialog.getWindow().setContentView(R.layout.dialog_two);
		TextView tvtitle = (TextView) mDialog.getWindow().findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) mDialog.getWindow().findViewById(R.id.tv_msg);
		Button btn1=(Button)mDialog.getWindow().findViewById(R.id.btn_buynow);
		tvtitle.setText("您的可用报告为0,请联系关系管理员");
		tvMsg.setText(adminMobile);
		btn1.setText("联系管理员");
		Button btn2=(Button)mDialog.getWindow().findViewById(R.id.btn_cancle);
		btn2.setText("取消");
		mDialog.getWindow().findViewById(R.id.btn_buynow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tel="tel:"+adminMobile;
				Intent intent=new Intent();	
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse(tel));
				startActivity(intent);
				mDialog.dismiss();
			}
		});
		mDialog.getWindow().findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {			
		@Override
		public void onClick(View v) {
			mDialog.dismiss();
		}
	});
		
	}
	
	/**
	 * msg is the vehicle make passed from onItemClick and becomes the title. Confirming spends one
	 * report on this order through buyReport.
	 */
	private void alertDialogBuy(String msg,final String orderid,final String vin){
		metrics = new DisplayMetrics();//屏幕适配
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		double width = metrics.widthPixels * 0.67;
		final AlertDialog mDialog = new AlertDialog.Builder(this.getParent()).create();//获取dialog
		mDialog.show();//dialog多种方式显示，这里只用show()方法即可
		mDialog.getWindow().setLayout((int)width,(int) width);//设置宽高
		mDialog.getWindow().setContentView(R.layout.dialog_two);
		TextView tvtitle = (TextView) mDialog.getWindow().findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) mDialog.getWindow().findViewById(R.id.tv_msg);
		Button btn1=(Button)mDialog.getWindow().findViewById(R.id.btn_buynow);
		tvtitle.setText(msg);
		tvMsg.setText("需要消费一份报告");
		btn1.setText("立即查询");
		Button btn2=(Button)mDialog.getWindow().findViewById(R.id.btn_cancle);
		btn2.setText("取消");
		mDialog.getWindow().findViewById(R.id.btn_buynow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reply arrives as BUYREPORT. pageIndex is reset now so that the reload it
				// triggers replaces the list rather than appending to it.
				ds.buyReport(orderid, vin, user.getUserId(),user.getToken());
				pageIndex=0;
				mDialog.dismiss();
			}
		});
		mDialog.getWindow().findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {			
		@Override
		public void onClick(View v) {
			mDialog.dismiss();
		}
	});
		
	}

	/**
	 * Shown for BUYREPORT status "2". The confirm button opens BuyMealActivity to buy a package.
	 */
	private void alertDialogPay(){
		metrics = new DisplayMetrics();//屏幕适配
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		double width = metrics.widthPixels * 0.67;
		final AlertDialog mDialog = new AlertDialog.Builder(this.getParent()).create();//获取dialog
		mDialog.show();//dialog多种方式显示，这里只用show()方法即可
		mDialog.getWindow().setLayout((int)width,(int) width);//设置宽高
		mDialog.getWindow().setContentView(R.layout.dialog_two);
		TextView tvtitle = (TextView) mDialog.getWindow().findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) mDialog.getWindow().findViewById(R.id.tv_msg);
		Button btn1=(Button)mDialog.getWindow().findViewById(R.id.btn_buynow);
		tvtitle.setText("提示");
		tvMsg.setText("剩余报告份数不足,请购买套餐");
		btn1.setText("购买");
		Button btn2=(Button)mDialog.getWindow().findViewById(R.id.btn_cancle);
		btn2.setText("取消");
		mDialog.getWindow().findViewById(R.id.btn_buynow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent  intent=new Intent(getApplicationContext(), BuyMealActivity.class);
				startActivity(intent);
				mDialog.dismiss();
			}
		});
		mDialog.getWindow().findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {			
		@Override
		public void onClick(View v) {
			mDialog.dismiss();
		}
	});
		
	}

	
	
	@Override
	public void onLoadMore() {
		// The page number goes up before the request is sent. The GETUSERGENERATELIST reply then
		// appends, because pageIndex is no longer 0, or calls onLoadFailed to undo the step.
		pageIndex++;
		ds.getUserGenerateList(pageIndex, user.getUserId());		
	}
	
	private void clearItem(){
		mapList.clear();
		itemAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the screen starts over at the first page, so the reply replaces whatever
		// rows were loaded before.
		pageIndex=0;
		ds.getUserGenerateList(pageIndex, user.getUserId());
		// Paired with shutHandler in onPause, so only one timer is pending while the page is
		// visible.
		startHandler();
		MobclickAgent.onPageStart(mPageName);   //手动统计页面
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Removes the pending runnable, so nothing reloads while the page is hidden and no second
		// timer stacks up on the next onResume.
		shutHandler();		
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	
	/**
	 * Created with the activity on the main thread, so the runnable can touch the list views
	 * directly.
	 */
	Handler taskHandler = new Handler();
	// 定时刷新列表
	Runnable runnable = new Runnable() { 
		@Override
		public void run() {
			pageIndex=0;
			ds.getUserGenerateList(pageIndex, user.getUserId());			
			startHandler();	
		}
	};
	
	/**
	 * Turns an order flag, plus the view status for finished orders, into a label. A null or
	 * unlisted flag keeps the "未知状态" default. Flag "2" with a null or "1" view status gives "查看",
	 * with "0" gives "未查看", and with any other value keeps the default. Flags "3" and "4" share
	 * one label.
	 */
	private String getStates(String orderFlag, String viewStatus) {
		String states = "未知状态";
		if (!Utilities.isNull(orderFlag)) {
			if (orderFlag.equals("0")) {
				states = "立即购买";
			} else if (orderFlag.equals("1")) {
				states = "取消";
			} else if (orderFlag.equals("2")) {
				if (Utilities.isNull(viewStatus)) {
					states = "查看";
				} else if (viewStatus.equals("0")) {
					states = "未查看";
				} else if (viewStatus.equals("1")) {
					states = "查看";
				}
			} else if (orderFlag.equals("3")) {
				states = "正在生成中";
			} else if (orderFlag.equals("4")) {
				states = "正在生成中";
			} else if (orderFlag.equals("5")) {
				states = "查无记录";
			} else if (orderFlag.equals("6")) {
				states = "暂不支持此品牌";
			}
		
		}
		return states;
	}
	
	private void startHandler() {
		taskHandler.postDelayed(runnable, delayMillis);
	}
	
	private void shutHandler() {
		taskHandler.removeCallbacks(runnable);
	}
	
	/**
	 * Every message's obj is cast to ResultObject before the switch, so DataService is expected to
	 * post one for each message type handled here.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ResultObject ro = (ResultObject) msg.obj;
			switch (msg.what) {
			case MessageDefine.BUYREPORT:	//购买报告生成结果
				if (ro.getSuccess()) {
					// Status "1" reloads from page 0 to show the new state. "2" asks the user to
					// buy a package. "10001", "10003" and "10004" send the user to log in and
					// close this screen. Any other status depends on the USERINFO reply: a
					// sub-account gets the admin-call dialog, everyone else a plain message.
					if (ro.getStatus().equals("1")) {
						pageIndex=0;
						ds.getUserGenerateList(pageIndex, user.getUserId());
						Toast.makeText(getApplicationContext(),
								ro.getMessage(),Toast.LENGTH_SHORT).show();
					}else if (ro.getStatus().equals("2")) {
						alertDialogPay();//弹出购买套餐提示
					}else if (ro.getStatus().equals("10001")) { //登陆过期
						Toast.makeText(getApplicationContext(),
								ro.getMessage(), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(
								GenerateListAcitivity.this,
								LoginActivity.class);
						startActivity(intent);
						finish();
					}else if (ro.getStatus().equals("10003")) { //登陆过期
						Toast.makeText(getApplicationContext(),
								ro.getMessage(), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(
								GenerateListAcitivity.this,
								LoginActivity.class);
						startActivity(intent);
						finish();
					}else if (ro.getStatus().equals("10004")) { //在不同设备上登陆
						Toast.makeText(getApplicationContext(),
								ro.getMessage(), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(
								GenerateListAcitivity.this,
								LoginActivity.class);
						startActivity(intent);
						finish();
					}else if(userType!=null &&userType.equals("2")){//子账户
						alertDialogTelAdmin(ro.getMessage(), adminMobile);
					}else{
						alertDialogMsg(ro.getMessage());//返回消息
					}
				} else {
					Toast.makeText(getApplicationContext(), "网络繁忙",Toast.LENGTH_SHORT).show();
				}
				break;
			case MessageDefine.GETUSERGENERATELIST:	//生成列表
				if(ro.getSuccess()){
					// Only code "1" counts as data. Any other code, or a failed call, is shown as
					// a toast and rolls the page number back.
					if (ro.getCode()!=null && ro.getCode().equals("1")) {
						List<Map<String, Object>> list=(List<Map<String, Object>>) ro.getObject();						
						if (pageIndex==0) {
							clearItem();
						}					
						addItem(list);
						// Checked after addItem, so the empty placeholder shows only when the
						// whole list, not just this page, is empty.
						if (mapList.isEmpty()) {
							tvMsg.setVisibility(View.VISIBLE);
						}else{
							tvMsg.setVisibility(View.GONE);					
						}					
					} else {
						Toast.makeText(getApplicationContext(),
								ro.getMessage(), Toast.LENGTH_SHORT).show();
						onLoadFailed();
					}
				}else{
					Toast.makeText(getApplicationContext(),
					ro.getMessage(), Toast.LENGTH_SHORT).show();
					onLoadFailed();
				}
				break;
				case MessageDefine.USERINFO:	//用户信息
					if (ro.getSuccess()) {
						if (ro.getCode().equals("1")) {
							try {		
								// A reply whose object is not a map is swallowed by the empty
								// catch, which leaves adminMobile and userType at their earlier
								// values.
								Map<String, Object> map=(Map<String, Object>) ro.getObject();
								adminMobile=(String) map.get("adminMobile");
								userType=(String) map.get("userType");			
							} catch (Exception e) {}
							
						} 
					} else {
						Toast.makeText(getApplicationContext(), ro.getMessage(), Toast.LENGTH_SHORT).show();
					}break;
			
			default:
				break;
			}
		};
	};
	
}
