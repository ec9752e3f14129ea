/*
 * Registers a new mobile from the login screen: SMS code, password with confirmation, then real
 * name and gender. It checks that login comes back with the mobile filled in and accepts the new
 * password. A second test shows that a registered mobile gets no code while the code button still
 * counts down, and that a malformed mobile is refused.
 */
package com.lanletix.cjd.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanletix.cjd.AppTest;
import com.lanletix.cjd.R;
import com.lanletix.cjd.base.LoginActivity;
import com.lanletix.cjd.base.MainTabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RegisterTest extends AppTest {

	@Test
	public void registersAndReturnsToLoginWithTheAccount() throws Exception {
		String mobile = "13700000000";
		LoginActivity login = launch(LoginActivity.class, null).get();
		click(login, R.id.tv_register);
		CheckPhoneActivity check = open(waitForStart(CheckPhoneActivity.class));
		type(check, R.id.et_mobile, mobile);
		click(check, R.id.bt_msg);
		// bt_check is the step button that enterCode presses.
		enterCode(check, mobile, R.id.bt_check);

		ConfirmPwdActivity confirm = open(waitForStart(ConfirmPwdActivity.class));
		type(confirm, R.id.et_pwd, "abc123");
		type(confirm, R.id.et_confirmpwd, "abc124");
		click(confirm, R.id.bt_pwd);
		// The mismatch is refused locally, so the toast is checked right away.
		assertEquals("密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
		type(confirm, R.id.et_confirmpwd, "abc123");
		click(confirm, R.id.bt_pwd);

		UserInfoActivity info = open(waitForStart(UserInfoActivity.class));
		type(info, R.id.et_real_name, "王五");
		click(info, R.id.rb_female);
		click(info, R.id.bt_info);
		waitForToast("注册成功");
		LoginActivity again = open(waitForStart(LoginActivity.class));
		// The login screen arrives with the new account already filled in.
		assertEquals(mobile, text(again, R.id.etAccount));

		type(again, R.id.etPassword, "abc123");
		click(again, R.id.loginButton);
		waitForStart(MainTabActivity.class);
	}

	@Test
	public void aRegisteredMobileGetsNoCode() throws Exception {
		CheckPhoneActivity check = launch(CheckPhoneActivity.class, null).get();
		type(check, R.id.et_mobile, USER);
		click(check, R.id.bt_msg);
		// The code button counts down, disabled, whatever the reply.
		assertFalse(check.findViewById(R.id.bt_msg).isEnabled());
		assertEquals("60秒后重新获取", text(check, R.id.bt_msg));
		waitForToast("该手机号已注册");
		// A mobile that is already registered gets no code recorded on the server.
		assertNull(server.sentCode(USER));

		type(check, R.id.et_mobile, "1234");
		click(check, R.id.bt_msg);
		// The malformed number is refused locally, so the toast is checked right away.
		assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
		// idleFor advances the main looper's clock by the full 60 seconds and runs every countdown
		// tick, after which the button is enabled and labelled again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(check.findViewById(R.id.bt_msg).isEnabled());
		assertEquals("获取验证码", text(check, R.id.bt_msg));
	}
}
