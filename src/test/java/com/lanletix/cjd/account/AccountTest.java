/*
 * Signs in, switches to the account tab and checks what that screen shows: the profile fields and
 * the hotline dialog, editing the real name and the gender on their own screens, and the purchase
 * records page by page. After each edit the tabs are paused and resumed, and the test then waits
 * for the account screen to show the server's new value.
 */
package com.lanletix.cjd.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lanletix.cjd.AppTest;
import com.lanletix.cjd.R;
import com.lanletix.cjd.base.AccountActivity;
import com.lanletix.cjd.base.MainTabActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class AccountTest extends AppTest {

	/**
	 * Kept in a field so the edit tests can pause and resume the tabs after an edit.
	 */
	private ActivityController<MainTabActivity> tabs;

	private AccountActivity account() throws Exception {
		tabs = signIn(USER, PASSWORD);
		click(tabs.get(), R.id.radio_button3);
		AccountActivity account = (AccountActivity) tabs.get().getCurrentActivity();
		// Waiting for the real name ensures the account data has arrived before any other field is
		// read.
		waitForText(account, R.id.tv_real_name, "张三");
		return account;
	}

	@Test
	public void showsTheAccountAndTheHotline() throws Exception {
		AccountActivity account = account();
		assertEquals(USER, text(account, R.id.tv_login_id));
		assertEquals("先生", text(account, R.id.tv_gender));
		assertEquals("1份", text(account, R.id.tv_balance_num));
		click(account, R.id.RelativeLayout04);
		Dialog hotline = waitForDialog();
		assertEquals("400-123-4567", dialogText(hotline, R.id.tv_msg));
	}

	@Test
	public void changesTheRealName() throws Exception {
		AccountActivity account = account();
		click(account, R.id.RelativeLayout01);
		AccountUserNameActivity name = open(waitForStart(AccountUserNameActivity.class));
		assertEquals("张三", text(name, R.id.et_real_name));
		// An empty name is refused with a toast, and the screen stays open.
		type(name, R.id.et_real_name, "");
		click(name, R.id.btn_account_user_name);
		waitForToast("真实姓名不能为空");
		type(name, R.id.et_real_name, "王五");
		click(name, R.id.btn_account_user_name);
		waitForToast("修改成功");
		assertTrue(name.isFinishing());
		// Pausing and resuming the tabs is what makes the account screen show the changed name.
		tabs.pause().resume();
		waitForText(account, R.id.tv_real_name, "王五");
	}

	@Test
	public void changesTheGender() throws Exception {
		AccountActivity account = account();
		click(account, R.id.RelativeLayout02);
		AccountUserSexAcitivity sex = open(waitForStart(AccountUserSexAcitivity.class));
		assertTrue(((RadioButton) sex.findViewById(R.id.rb_male)).isChecked());
		click(sex, R.id.rb_female);
		click(sex, R.id.btn_account_user_name);
		tabs.pause().resume();
		waitForText(account, R.id.tv_gender, "女士");
		assertTrue(sex.isFinishing());
	}

	@Test
	public void listsPurchaseRecordsPageByPage() throws Exception {
		AccountActivity account = account();
		click(account, R.id.RelativeLayout03);
		BuyRecordActivity records = open(waitForStart(BuyRecordActivity.class));
		// BuyRecordActivity embeds its list under the id "subActivity".
		BuyRecordItemAcitivity items = embedded(records, "subActivity");
		ListView rows = (ListView) items.findViewById(R.id.generate_listView);
		// The first page holds 10 records. After the failed and then repeated pull, the second
		// page adds 2, and the last of them sits at position 12.
		waitForRows(rows, 10);
		assertEquals("超值套餐", rowText(rows, 1, R.id.tv_feeset_name));
		loadMoreAfterAFailure(rows, "网络繁忙");
		waitForRows(rows, 12);
		assertEquals("2027-12-05 10:00:00", rowText(rows, 12, R.id.tv_due_time));
	}
}
