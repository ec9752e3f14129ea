package com.lanletix.cjd.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanletix.cjd.AppTest;
import com.lanletix.cjd.R;
import com.lanletix.cjd.base.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class RegisterTest extends AppTest {

	@Test
	public void registersAndReturnsToLoginWithTheAccount() throws Exception {
		final String mobile = "13700000000";
		LoginActivity login = launch(LoginActivity.class, null).get();
		click(login, R.id.tv_register);
		final CheckPhoneActivity check = open(waitForStart(CheckPhoneActivity.class));
		type(check, R.id.et_mobile, mobile);
		click(check, R.id.bt_msg);
		waitFor("the SMS code", new Callable<Boolean>() {
			public Boolean call() {
				return server.sentCode(mobile) != null;
			}
		});
		type(check, R.id.et_code, "x" + server.sentCode(mobile));
		click(check, R.id.bt_check);
		assertEquals("验证码输入有误", ShadowToast.getTextOfLatestToast());
		type(check, R.id.et_code, server.sentCode(mobile));
		// The code reaches the screen with the server's reply: step on until it has.
		waitFor("step two", new Callable<Boolean>() {
			public Boolean call() {
				click(check, R.id.bt_check);
				return check.isFinishing();
			}
		});

		ConfirmPwdActivity confirm = open(waitForStart(ConfirmPwdActivity.class));
		type(confirm, R.id.et_pwd, "abc123");
		type(confirm, R.id.et_confirmpwd, "abc124");
		click(confirm, R.id.bt_pwd);
		assertEquals("密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
		type(confirm, R.id.et_confirmpwd, "abc123");
		click(confirm, R.id.bt_pwd);

		UserInfoActivity info = open(waitForStart(UserInfoActivity.class));
		type(info, R.id.et_real_name, "王五");
		click(info, R.id.rb_female);
		click(info, R.id.bt_info);
		waitForToast("注册成功");
		LoginActivity again = open(waitForStart(LoginActivity.class));
		assertEquals(mobile, text(again, R.id.etAccount));

		type(again, R.id.etPassword, "abc123");
		click(again, R.id.loginButton);
		waitForStart(com.lanletix.cjd.base.MainTabActivity.class);
	}

	@Test
	public void aRegisteredMobileGetsNoCode() throws Exception {
		CheckPhoneActivity check = launch(CheckPhoneActivity.class, null).get();
		type(check, R.id.et_mobile, USER);
		click(check, R.id.bt_msg);
		waitForToast("该手机号已注册");
		assertNull(server.sentCode(USER));

		type(check, R.id.et_mobile, "1234");
		click(check, R.id.bt_msg);
		assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
	}
}
