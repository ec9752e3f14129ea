/*
 * Fills the waiting-to-buy list through ten searches, opens it on its own, and checks that after a
 * failed pull the second page arrives in order behind the first ten rows.
 */
package com.lanletix.cjd.list;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.lanletix.cjd.AppTest;
import com.lanletix.cjd.R;
import com.lanletix.cjd.base.ListActivity;
import com.lanletix.cjd.base.MainTabActivity;
import com.lanletix.cjd.base.SearchActivity;

import org.junit.Test;

public class SearchListTest extends AppTest {

	@Test
	public void loadsTheNextPageInOrderAfterAFailedPull() throws Exception {
		MainTabActivity tabs = signIn(USER, PASSWORD).get();
		click(tabs, R.id.radio_button1);
		SearchActivity search = (SearchActivity) tabs.getCurrentActivity();
		// Two orders of the seed and these ten wait to be bought: twelve in all, over two pages.
		for (int i = 0; i < 10; i++) {
			// Each VIN is the 16-character prefix plus one digit, giving the 17 characters
			// required. Each search starts ListActivity, which is taken from the recorded starts
			// here so later waits do not see it.
			type(search, R.id.et_vin, "LSVAA4182E200000" + i);
			click(search, R.id.bt_search);
			waitForStart(ListActivity.class);
		}
		// Launched directly, without the tabs.
		SearchListAcitivity waiting = launch(SearchListAcitivity.class, null).get();
		ListView rows = (ListView) waiting.findViewById(R.id.search_listView);
		waitForRows(rows, 10);
		assertEquals("LFV2A21K8D4654321", rowText(rows, 1, R.id.tv_list_vin));
		loadMoreAfterAFailure(rows, "数据异常");
		waitForRows(rows, 12);
		// The last two searches end the list in the order they were made.
		assertEquals("LSVAA4182E2000008", rowText(rows, 11, R.id.tv_list_vin));
		assertEquals("LSVAA4182E2000009", rowText(rows, 12, R.id.tv_list_vin));
	}
}
