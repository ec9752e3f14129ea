/*
 * Opens the report list tab, clicks its first row, which is already bought, and checks that the
 * history screen's embedded report shows that car's title, VIN, model, make and report date.
 */
package com.lanletix.cjd.history;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.lanletix.cjd.AppTest;
import com.lanletix.cjd.R;
import com.lanletix.cjd.base.ListActivity;
import com.lanletix.cjd.base.MainTabActivity;
import com.lanletix.cjd.list.GenerateListAcitivity;

import org.junit.Test;

public class HistoryTest extends AppTest {

	@Test
	public void aBoughtReportOpensWithItsCar() throws Exception {
		MainTabActivity tabs = signIn(USER, PASSWORD).get();
		click(tabs, R.id.radio_button2);
		GenerateListAcitivity generate = embedded((ListActivity) tabs.getCurrentActivity(),
				"generate");
		ListView rows = (ListView) generate.findViewById(R.id.generate_listView);
		waitForRows(rows, 10);
		// Position 1 is the first data row after the header.
		clickRow(rows, 1);

		HistoryActivity history = open(waitForStart(HistoryActivity.class));
		// HistoryActivity embeds the report under the id "record".
		HistoryBaseActivity report = embedded(history, "record");
		waitForText(report, R.id.tv_title, "大众-朗逸1.6AT");
		assertEquals("LSVAA4182E2123456", text(report, R.id.tv_vin));
		assertEquals("朗逸", text(report, R.id.tv_model));
		assertEquals("大众", text(report, R.id.tv_mark));
		assertEquals("2026-11-12 10:00:00", text(report, R.id.tv_reportDate));
	}
}
