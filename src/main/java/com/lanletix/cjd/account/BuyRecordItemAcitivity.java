/*
 * Shows the user's paged purchase records in an XListView. onCreate requests page 0 with the
 * stored user's id and token. The handler takes FEESET_PAY_LIST replies, clears the rows when
 * pageIndex is 0, and passes each page to addItem. addItem copies selected fields into mapList,
 * the list the adapter displays. onLoadMore advances pageIndex and requests the next page, while
 * onLoadFailed stops the indicators and steps the index back.
 */
package com.lanletix.cjd.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.adapter.BuyRecordItemAdapter;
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

public class BuyRecordItemAcitivity extends Activity implements
		XListView.IXListViewListener
{

	private BuyRecordItemAdapter itemAdapter;
	/**
	 * The adapter shares this list, so every change to it is followed by notifyDataSetChanged.
	 */
	private List<HashMap<String, Object>> mapList = new ArrayList<HashMap<String, Object>>();
	private XListView listView;
	private DataService ds;
	private UserInfo user;
	private int pageIndex = 0;
	/**
	 * pageSize is not sent with the request; it is only compared with the returned row count. A
	 * page of 7 rows hides the footer, while a page of exactly 10 keeps it, so the next pull may
	 * bring 0 rows and hide it then.
	 */
	private int pageSize = 10;
	private final String mPageName  = "BuyRecordItem";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_buy_record_main_activity);
		SysApplication.getInstance().addActivity(this);
		user = SharedPreferencesUtil.getUser(getApplicationContext());
		ds = new DataService(getApplicationContext(), handler);
		// The request is sent before initView. The handler uses listView and itemAdapter, so the
		// reply has to be handled after onCreate finishes.
		ds.getFeesetPayList(user.getUserId(),pageIndex,user.getToken());
		initView();
	}

	private void initView()
	{
		listView = (XListView) findViewById(R.id.generate_listView);
		itemAdapter = new BuyRecordItemAdapter(
				BuyRecordItemAcitivity.this, mapList);
		listView.setAdapter(itemAdapter);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
	}

	/**
	 * 加载页面元素
	 * 
	 * @param item_list
	 */
	private void addItem(List<Map<String, Object>> item_list)
	{
		// Any exception, such as a null list, is printed, and the loading indicators are stopped.
		try
		{
			for (int i = 0; i < item_list.size(); i++)
			{

				Map<String, Object> map = item_list.get(i);
				HashMap<String, Object> mapItems = new HashMap<String, Object>();
				mapItems.put("feesetName", map.get("feesetName"));
				mapItems.put("createTime", map.get("createTime"));
				mapItems.put("reportNumber", map.get("reportNumber"));
				mapItems.put("residueNumber", map.get("residueNumber"));
				// The server's endTime is stored under the key dueTime in the row map.
				mapItems.put("dueTime", map.get("endTime"));
				mapList.add(mapItems);
			}

			itemAdapter.notifyDataSetChanged();
			// A page shorter than pageSize is the last one, so it hides the footer.
			if (item_list.size() < pageSize)
			{
				listView.hideMFooterView();
			}
			onLoad();
		} catch (Exception e)
		{
			e.printStackTrace();
			onLoad();
		}
	}

	private void onLoad()
	{
		listView.stopRefresh();
		listView.stopLoadMore();
		// The refresh label is set to fixed text rather than the current time.
		listView.setRefreshTime("刚刚");
	}

	/**
	 * 加载失败：停止刷新或加载，页码退回，下次仍请求这一页
	 */
	private void onLoadFailed()
	{
		onLoad();
		// The guard keeps pageIndex from going below 0 when page 0 fails.
		if (pageIndex > 0)
		{
			pageIndex--;
		}
	}

	@Override
	public void onRefresh()
	{
		// Pull-to-refresh only stops the indicators and sets the label. It sends no request and
		// leaves pageIndex unchanged.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore()
	{
		// pageIndex advances before the request; a failed request steps it back, so the next pull
		// asks for the same page.
		pageIndex++;
		ds.getFeesetPayList(user.getUserId(),pageIndex,user.getToken());
	}

	private void clearItem()
	{
		mapList.clear();
		itemAdapter.notifyDataSetChanged();
	}

	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			ResultObject ro = (ResultObject) msg.obj;
			switch (msg.what)
			{
			case MessageDefine.FEESET_PAY_LIST:

				if (ro.getSuccess())
				{
					if (ro.getStatus().equals("1"))
					{
						// If getObject returns null, addItem's catch still stops the indicators.
						List<Map<String, Object>> list = (List<Map<String, Object>>) ro
								.getObject();
						// Page 0 replaces the existing rows, and every later page is appended to
						// them.
						if (pageIndex == 0)
						{
							clearItem();
						}
						addItem(list);
					} else if (ro.getStatus().equals("10001"))
					{
						Toast.makeText(getApplicationContext(),
								ro.getMessage(), Toast.LENGTH_SHORT).show();
						onLoadFailed();
					} else if (ro.getStatus().equals("10002"))
					{
						Toast.makeText(getApplicationContext(),
								ro.getMessage(), Toast.LENGTH_SHORT).show();
						onLoadFailed();
					}

				} else
				{
					// A reply whose getSuccess is false shows a fixed toast and counts as a failed
					// load.
					Toast.makeText(getApplicationContext(), "网络繁忙",
							Toast.LENGTH_SHORT).show();
					onLoadFailed();
				}

				break;

			}
		}
	};

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	public void back(View View)
	{
		this.finish();
	}

}
