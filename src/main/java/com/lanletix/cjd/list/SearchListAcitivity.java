/*
 * Shows a paged, pull-to-load list of the user's pending report queries, and lets a tapped row be
 * turned into a report purchase. Requests go through DataService, and its replies arrive on the
 * handler field. GETUSERQUERYLIST replies fill mapList: page 0 replaces the rows and later pages
 * append. BUYREPORT replies open the next screen, chosen by the returned status. pageIndex is the
 * shared state: onResume resets it to 0, onLoadMore advances it before asking, and a failed load
 * steps it back.
 */
package com.lanletix.cjd.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.adapter.TextItemAdapter;
import com.lanletix.cjd.base.ListActivity;
import com.lanletix.cjd.home.BuyMealActivity;
import com.lanletix.cjd.model.UserInfo;
import com.lanletix.cjd.net.DataService;
import com.lanletix.cjd.net.MessageDefine;
import com.lanletix.cjd.net.ResultObject;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.SharedPreferencesUtil;
import com.lanletix.cjd.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchListAcitivity extends Activity implements XListView.IXListViewListener, AdapterView.OnItemClickListener
{
	/**
	 * Page name passed to the analytics calls; onResume and onPause pass the same value so each
	 * page start pairs with its end.
	 */
	private final String mPageName = "searchList";

	private XListView listView;// ListView
	/**
	 * Backing rows for the adapter; each row holds the keys written in addItem, and onItemClick
	 * reads 'reportOrderId' and 'vin' back from it by position.
	 */
	private List<HashMap<String, Object>> mapList = new ArrayList<HashMap<String, Object>>();
	private TextItemAdapter itemAdapter;// 自定义Adapter

	private int pageIndex = 0;// 当前页码
	private DataService ds;
	private UserInfo user;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_search_activity);
		SysApplication.getInstance().addActivity(this);

		user = SharedPreferencesUtil.getUser(getApplicationContext());
		// The handler field is already set here because field initializers run before onCreate, so
		// replies to this first request reach it.
		ds = new DataService(getApplicationContext(), handler);
		ds.getUserQueryList(pageIndex, "0", user.getUserId());

		initView();
	}

	private void initView()
	{
		listView = (XListView) findViewById(R.id.search_listView);
		itemAdapter = new TextItemAdapter(this,mapList);
		listView.setAdapter(itemAdapter);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(true);
	}

	@SuppressWarnings("unchecked")
	private Handler handler = new Handler()
	{

		// Runs on the thread that created the Handler, which is the thread that built this
		// activity, so it may touch the list views directly.
		@Override
		public void handleMessage(Message msg)
		{
			List<Map<String, Object>> list;
			ResultObject ro = (ResultObject) msg.obj;
			switch (msg.what)
			{
			case MessageDefine.GETUSERQUERYLIST:
				if (ro.getSuccess())
				{
					list = (List<Map<String, Object>>) ro.getObject();
					// Page 0 is requested from both onCreate and onResume, so clearing first makes
					// a repeated reload replace the rows instead of duplicating them.
					if (pageIndex == 0)
					{
						clearItem();
					}
					addItem(list);
				}
				else
				{
					Toast.makeText(getApplicationContext(), "数据异常",
							Toast.LENGTH_SHORT).show();
					// Example: a load-more failure for page 3 leaves pageIndex at 2, so the next
					// onLoadMore asks for page 3 again.
					onLoadFailed();
				}
				break;
			case MessageDefine.BUYREPORT:
				if (ro.getSuccess())
				{
					// Status "1" opens ListActivity on tab 1, "2" opens BuyMealActivity, and any
					// other value only shows the error toast.
					if (ro.getStatus().equals("1"))
					{
						Intent intent = new Intent(getApplicationContext(),
								ListActivity.class);
						intent.putExtra("tab_index", 1);
						startActivity(intent);
					}
					else if (ro.getStatus().equals("2"))
					{
						Intent intent = new Intent(getApplicationContext(),
								BuyMealActivity.class);
						startActivity(intent);
					}
					else
					{
						Toast.makeText(getApplicationContext(), "数据异常",
								Toast.LENGTH_SHORT).show();
					}

				}
				else
				{
					Toast.makeText(getApplicationContext(), "数据异常",
							Toast.LENGTH_SHORT).show();
				}
			default:
				break;
			}
		}
	};

	private void addItem(List<Map<String, Object>> item_list)
	{
		try
		{

			// Rows are taken from the end: page-0 rows are each inserted at index 0, and later
			// rows at the old end of the list, so both keep their received order.
			int end = mapList.size();
			// Example: page 0 with [A,B,C] inserts C, then B, then A at index 0, giving [A,B,C]; a
			// later page [D,E] on those 3 rows puts E, then D, at index 3, giving [A,B,C,D,E].
			for (int i = item_list.size() - 1; i >= 0; i--)
			{
				Map<String, Object> map = item_list.get(i);
				HashMap<String, Object> mapItems = new HashMap<String, Object>();
				mapItems.put("name", map.get("fldTrim"));
				mapItems.put("type", map.get("fldMake"));
				mapItems.put("vin", map.get("vin"));
				mapItems.put("date", map.get("createTime"));
				mapItems.put("reportOrderId", map.get("reportOrderId"));
				if (pageIndex == 0)
				{
					mapList.add(0, mapItems);
				}
				else
				{
					mapList.add(end, mapItems);
				}

			}

			itemAdapter.notifyDataSetChanged();
			onLoad();
		}
		catch (Exception e)
		{
			// Rows added before the failure stay in mapList, and onLoad still runs so the refresh
			// and load indicators stop.
			e.printStackTrace();
			onLoad();
		}

	}

	/**
	 * 停止刷新或加载，刷新时间
	 * */
	private void onLoad()
	{
		listView.stopRefresh();// 停止刷新
		listView.stopLoadMore();// 停止加载
		// 设置刷新时间
		listView.setRefreshTime("刚刚");
	}

	/**
	 * 加载失败：停止刷新或加载，页码退回，下次仍请求这一页
	 */
	private void onLoadFailed()
	{
		onLoad();
		if (pageIndex > 0)
		{
			pageIndex--;
		}
	}

	/**
	 * 下拉刷新调用
	 * */
	@Override
	public void onRefresh()
	{
		// Only stops the indicators; a pull-down does not request data again, and reloading
		// happens in onResume.
		listView.stopRefresh();// 停止刷新
		listView.stopLoadMore();// 停止加载
		listView.setRefreshTime("刚刚");// 停止加载后，设置刷新的时间
	}

	/**
	 * 滑动加载时调用
	 * */
	@Override
	public void onLoadMore()
	{
		// 在此做网络请求，获取数据

		ds.getUserQueryList(++pageIndex, "0", user.getUserId());
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
	{
		// 位置 0 为下拉刷新头部
		if (position > 0 && position <= itemAdapter.getCount())
		{
			// Rows are offset by one for the header, so adapter position 1 maps to mapList index
			// 0.
			String orderid = (String) mapList.get(position - 1).get("reportOrderId");
			String vin = (String) mapList.get(position - 1).get("vin");
			alertDialog(orderid, vin);
		}
	}

	private void alertDialog(final String orderid, final String vin)
	{
		// getParent() returns the activity this one is embedded in, and the dialog is built on
		// that context.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getParent());
		builder.setTitle("确定生成报告？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The reply comes back to the handler as BUYREPORT, and its status decides which
				// screen opens.
				ds.buyReport(orderid, vin, user.getUserId(), user.getToken());
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});
		builder.show();
	}

	private void clearItem()
	{
		mapList.clear();
		itemAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		String status = "0";
		// Resetting to page 0 makes the handler clear and reload the list each time the screen
		// returns to the foreground.
		pageIndex = 0;
		ds.getUserQueryList(pageIndex, status, user.getUserId());
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Ends the analytics page started in onResume, using the same name.
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}

}
