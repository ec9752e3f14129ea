/*
 * Checks the report list tab. USER buys a waiting report and its row turns to bought. A second buy
 * finds no reports left and offers a plan. After a failed pull, the next page adds the last two
 * rows, the footer is hidden, and the account shows a balance of zero. A sub-account with none
 * left is pointed to its administrator.
 */
package com.lanletix.cjd.list;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.lanletix.cjd.AppTest;
import com.lanletix.cjd.R;
import com.lanletix.cjd.base.ListActivity;
import com.lanletix.cjd.base.MainTabActivity;
import com.lanletix.cjd.home.BuyMealActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

public class GenerateListTest extends AppTest {

	/**
	 * Opens the list tab and waits until its embedded list shows count data rows.
	 */
	private ListView rows(MainTabActivity tabs, int count) throws Exception {
		click(tabs, R.id.radio_button2);
		GenerateListAcitivity generate = embedded((ListActivity) tabs.getCurrentActivity(),
				"generate");
		ListView rows = (ListView) generate.findViewById(R.id.generate_listView);
		waitForRows(rows, count);
		return rows;
	}

	@Test
	public void buysReportsUntilNoneAreLeftAndLoadsTheNextPage() throws Exception {
		MainTabActivity tabs = signIn(USER, PASSWORD).get();
		final ListView rows = rows(tabs, 10);
		// Row 1 is already bought; row 3 is still waiting.
		assertEquals("查看", rowText(rows, 1, R.id.tv_list_state));
		assertEquals("LFV2A21K8D4654321", rowText(rows, 3, R.id.tv_list_vin));

		clickRow(rows, 3);
		Dialog buy = waitForDialog();
		assertEquals("丰田", dialogText(buy, R.id.tv_title));
		clickDialog(buy, R.id.btn_buynow);
		waitForToast("购买成功");
		// The row changes state only after the purchase answer, so the test waits for it.
		waitFor("row 3 bought", new Callable<Boolean>() {
			public Boolean call() {
				return "查看".equals(rowText(rows, 3, R.id.tv_list_state));
			}
		});

		// The buy dialog of row 3 may still count as latest and showing, so it is cleared before
		// waiting for the next one.
		ShadowDialog.reset();
		clickRow(rows, 2);
		clickDialog(waitForDialog(), R.id.btn_buynow);
		// Cleared again so that the dialog awaited is the no-reports-left one, not the
		// confirmation just clicked.
		ShadowDialog.reset();
		Dialog pay = waitForDialog();
		assertEquals("剩余报告份数不足,请购买套餐", dialogText(pay, R.id.tv_msg));
		clickDialog(pay, R.id.btn_buynow);
		waitForStart(BuyMealActivity.class);

		// The next page holds the two oldest orders, and no page is left after it.
		loadMoreAfterAFailure(rows, "网络数据请求失败!");
		// The 10 rows of the first page plus the 2 of the last page.
		waitForRows(rows, 12);
		assertEquals("LGBH52E05DY000001", rowText(rows, 12, R.id.tv_list_vin));
		// Position 13 is the footer, hidden because no page follows.
		assertEquals(View.GONE, rows.getAdapter().getView(13, null, rows).getVisibility());

		click(tabs, R.id.radio_button3);
		// The single report bought above used up the balance that the account screen showed as one
		// before.
		waitForText(tabs.getCurrentActivity(), R.id.tv_balance_num, "0份");
	}

	@Test
	public void aSubAccountWithNoneLeftIsToldToCallItsAdministrator() throws Exception {
		// The sub-account's list holds a single waiting row.
		ListView rows = rows(signIn(SUB_ACCOUNT, PASSWORD).get(), 1);
		clickRow(rows, 1);
		clickDialog(waitForDialog(), R.id.btn_buynow);
		ShadowDialog.reset();
		Dialog call = waitForDialog();
		assertEquals("13900000000", dialogText(call, R.id.tv_msg));
		assertEquals("联系管理员", dialogText(call, R.id.btn_buynow));
	}
}
