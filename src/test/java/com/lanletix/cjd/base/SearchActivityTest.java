/*
 * Checks VIN search. An empty field is refused at once, a VIN of the wrong length is refused with
 * a toast, and a valid lowercase VIN opens the list screen with the car uppercased as its first
 * row, waiting to be bought.
 */
package com.lanletix.cjd.base;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.lanletix.cjd.AppTest;
import com.lanletix.cjd.R;
import com.lanletix.cjd.list.GenerateListAcitivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTest {

	@Test
	public void aQueriedVinIsListedToBuy() throws Exception {
		MainTabActivity tabs = signIn(USER, PASSWORD).get();
		click(tabs, R.id.radio_button1);
		SearchActivity search = (SearchActivity) tabs.getCurrentActivity();
		click(search, R.id.bt_search);
		// The empty field is refused locally, so the toast is checked without waiting.
		assertEquals("请输入VIN码", ShadowToast.getTextOfLatestToast());

		// Sixteen characters, one short of the seventeen required.
		type(search, R.id.et_vin, "LSVAA4182E212345");
		click(search, R.id.bt_search);
		waitForToast("VIN码应为17位字母或数字");

		type(search, R.id.et_vin, "lfv2a21k8d4654321");
		click(search, R.id.bt_search);
		ListActivity list = open(waitForStart(ListActivity.class));
		assertEquals(View.VISIBLE, list.findViewById(R.id.tv_back).getVisibility());
		// ListActivity embeds its list under the id "generate".
		GenerateListAcitivity generate = embedded(list, "generate");
		ListView rows = (ListView) generate.findViewById(R.id.generate_listView);
		waitForRows(rows, 10);
		// The VIN was typed in lowercase and is listed in uppercase.
		assertEquals("LFV2A21K8D4654321", rowText(rows, 1, R.id.tv_list_vin));
		assertEquals("立即购买", rowText(rows, 1, R.id.tv_list_state));
		assertEquals("丰田", rowText(rows, 1, R.id.tv_list_type));
	}
}
