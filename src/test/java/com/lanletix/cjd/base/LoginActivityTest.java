/*
 * Covers the login screen: an empty account is refused, a wrong password keeps the screen open,
 * and a correct one starts the tabs, finishes login and stores the user's id, type, account and
 * token through SharedPreferencesUtil.
 */
package com.lanletix.cjd.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanletix.cjd.AppTest;
import com.lanletix.cjd.R;
import com.lanletix.cjd.model.UserInfo;
import com.lanletix.cjd.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

	@Test
	public void signsInAndKeepsTheUser() throws Exception {
		LoginActivity login = launch(LoginActivity.class, null).get();
		assertEquals("login", login.getResources().getResourceEntryName(R.layout.login));
		click(login, R.id.loginButton);
		// The empty account is refused locally, so the toast can be checked right away without
		// waiting.
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

		type(login, R.id.etAccount, USER);
		type(login, R.id.etPassword, "wrong");
		click(login, R.id.loginButton);
		waitForToast("账号或密码错误");
		assertFalse(login.isFinishing());

		type(login, R.id.etPassword, PASSWORD);
		click(login, R.id.loginButton);
		waitForStart(MainTabActivity.class);
		assertTrue(login.isFinishing());
		// Read back from storage to show that login saved the signed-in user.
		UserInfo user = SharedPreferencesUtil.getUser(login);
		assertEquals("1", user.getUserId());
		assertEquals("1", user.getUserType());
		assertEquals(USER, user.getAccount());
		assertFalse(user.getToken().isEmpty());
	}
}
