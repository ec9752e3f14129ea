/*
 * Signs in, opens the config screen from the account entry under the third tab, and checks the
 * version text. It then confirms sign-out in the dialog and expects the login screen to start and
 * every open screen to finish.
 */
package com.lanletix.cjd.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lanletix.cjd.AppTest;
import com.lanletix.cjd.R;
import com.lanletix.cjd.base.LoginActivity;
import com.lanletix.cjd.base.MainTabActivity;

import org.junit.Test;

public class ConfigActivityTest extends AppTest {

	@Test
	public void showsTheVersionAndSignsOut() throws Exception {
		MainTabActivity tabs = signIn(USER, PASSWORD).get();
		click(tabs, R.id.radio_button3);
		click(tabs.getCurrentActivity(), R.id.account_config);
		ConfigActivity config = open(waitForStart(ConfigActivity.class));
		assertEquals("1.0", text(config, R.id.tv_version));
		click(config, R.id.btn_exit);
		Dialog dialog = waitForDialog();
		assertEquals("您确定要注销吗？", dialogText(dialog, R.id.tv_msg));
		clickDialog(dialog, R.id.btn_buynow);
		waitForStart(LoginActivity.class);
		assertTrue(config.isFinishing());
		assertTrue(tabs.isFinishing());
		// Sign-out must finish the tab host and the activity it reports as current, not only the
		// config screen.
		assertTrue(tabs.getCurrentActivity().isFinishing());
	}
}
