/*
 * Checks buying a plan. pickPlan goes from home to plan selection and then to the payment-type
 * screen. The tests then pay by Alipay and by WeChat, each reported as unfinished, and check that
 * a token made stale by a second sign-in sends the user to login, and that an unreachable server
 * shows a network-busy toast.
 */
package com.lanletix.cjd.home;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.lanletix.cjd.AppTest;
import com.lanletix.cjd.R;
import com.lanletix.cjd.base.HomeActivity;
import com.lanletix.cjd.base.LoginActivity;
import com.lanletix.cjd.pay.alipay.PayAlipayActivity;
import com.lanletix.cjd.pay.weixin.PayWeiXinActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BuyPlanTest extends AppTest {

	private BuyTypeActivity pickPlan() throws Exception {
		HomeActivity home = (HomeActivity) signIn(USER, PASSWORD).get().getCurrentActivity();
		click(home, R.id.home_btn_buy);
		BuyMealActivity meal = open(waitForStart(BuyMealActivity.class));
		ListView plans = (ListView) meal.findViewById(R.id.listViewBuyMeal);
		// Two plans; the first data row is at position 1.
		waitForRows(plans, 2);
		assertEquals("￥200", rowText(plans, 1, R.id.textViewAoumt));
		// Submitting without a selected plan is refused at once.
		click(meal, R.id.bt_buy_select_submit);
		assertEquals("请选择要购买的套餐类型", ShadowToast.getTextOfLatestToast());
		// Clicking a row selects its plan and shows its name.
		clickRow(plans, 1);
		assertEquals("超值套餐", text(meal, R.id.tv_buy_Select_Type));
		click(meal, R.id.bt_buy_select_submit);
		BuyTypeActivity type = open(waitForStart(BuyTypeActivity.class));
		assertEquals("￥200", text(type, R.id.tv_money));
		return type;
	}

	@Test
	public void paysForAPlanAndIsAnsweredUnpaid() throws Exception {
		BuyTypeActivity type = pickPlan();
		// Alipay is what submit opens before rl_wx is clicked; clicking rl_wx switches submit to
		// WeChat.
		click(type, R.id.bt_buy_select_submit);
		PayAlipayActivity alipay = open(waitForStart(PayAlipayActivity.class));
		assertEquals("超值套餐", text(alipay, R.id.product_subject));
		assertEquals("￥200", text(alipay, R.id.product_price));
		click(alipay, R.id.pay);
		waitForToast("支付未完成");

		// Cleared so the second wait cannot match the first unfinished-payment toast.
		ShadowToast.reset();
		click(type, R.id.rl_wx);
		click(type, R.id.bt_buy_select_submit);
		PayWeiXinActivity wx = open(waitForStart(PayWeiXinActivity.class));
		assertEquals("10份报告", text(wx, R.id.product_body));
		click(wx, R.id.pay);
		waitForToast("支付未完成");
	}

	@Test
	public void aStaleTokenSendsTheUserToLogin() throws Exception {
		BuyTypeActivity type = pickPlan();
		// Signing in again elsewhere gives a new token.
		signIn(USER, PASSWORD);
		click(type, R.id.bt_buy_select_submit);
		waitForToast("登录已过期，请重新登录");
		waitForStart(LoginActivity.class);
	}

	@Test
	public void aFailedRequestShowsNetworkBusy() throws Exception {
		// The server is stopped before the screen launches, so the screen's first request fails.
		server.stop();
		launch(BuyMealActivity.class, null);
		waitForToast("网络繁忙");
	}
}
