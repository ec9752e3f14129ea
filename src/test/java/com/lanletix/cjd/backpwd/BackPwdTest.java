/*
 * Walks through the password reset: from the login screen to the reset screen, an SMS code for
 * USER, a new password, and back to login. There the old password is refused and the new one signs
 * in.
 */
package com.lanletix.cjd.backpwd;

import android.widget.EditText;

import com.lanletix.cjd.AppTest;
import com.lanletix.cjd.R;
import com.lanletix.cjd.base.LoginActivity;
import com.lanletix.cjd.base.MainTabActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

public class BackPwdTest extends AppTest {

	@Test
	public void resetsThePasswordAndSignsInWithIt() throws Exception {
		LoginActivity login = launch(LoginActivity.class, null).get();
		click(login, R.id.tv_back_Pwd);
		final BackOldPwdActivity old = open(waitForStart(BackOldPwdActivity.class));
		// Typed digit by digit: the eleventh asks whether the mobile is registered.
		EditText mobile = (EditText) old.findViewById(R.id.et_mobile);
		for (char digit : USER.toCharArray()) {
			mobile.append(String.valueOf(digit));
		}
		// The code button becomes clickable only after the server has answered the registration
		// check, so the test waits for it instead of clicking at once.
		waitFor("the code button", new Callable<Boolean>() {
			public Boolean call() {
				return old.findViewById(R.id.bt_msg).isClickable();
			}
		});
		click(old, R.id.bt_msg);
		enterCode(old, USER, R.id.bt_old);

		BackNewPwdActivity newPwd = open(waitForStart(BackNewPwdActivity.class));
		type(newPwd, R.id.et_pwd, "654321");
		type(newPwd, R.id.et_confirmpwd, "654321");
		click(newPwd, R.id.bt_new);
		waitForToast("找回密码成功");
		// A successful reset starts the login screen again.
		LoginActivity again = open(waitForStart(LoginActivity.class));
		type(again, R.id.etAccount, USER);
		type(again, R.id.etPassword, PASSWORD);
		click(again, R.id.loginButton);
		// The old password must now be refused.
		waitForToast("账号或密码错误");
		type(again, R.id.etPassword, "654321");
		click(again, R.id.loginButton);
		waitForStart(MainTabActivity.class);
	}
}
