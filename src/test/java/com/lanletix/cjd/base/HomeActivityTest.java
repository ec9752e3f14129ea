package com.lanletix.cjd.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanletix.cjd.AppTest;
import com.lanletix.cjd.R;
import com.lanletix.cjd.carousel.MyGallery;
import com.lanletix.cjd.home.BuyMealActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

public class HomeActivityTest extends AppTest {

	@Test
	public void showsTheNoticeAndTheBannerDotsAndBuysAPlan() throws Exception {
		final HomeActivity home = (HomeActivity) signIn(USER, PASSWORD).get().getCurrentActivity();
		waitForText(home, R.id.tv_msg, "系统将于今晚22:00维护");
		assertEquals(View.VISIBLE, home.findViewById(R.id.ll_msg).getVisibility());

		final LinearLayout dots = (LinearLayout) home.findViewById(R.id.ll_focus_indicator_container);
		assertEquals(4, dots.getChildCount());
		((MyGallery) home.findViewById(R.id.gallery)).setSelection(9);
		waitFor("dot 1 selected", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(((ImageView) dots.getChildAt(1)).getDrawable())
						.getCreatedFromResId() == R.drawable.ic_focus_select;
			}
		});
		assertEquals(R.drawable.ic_focus, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable())
				.getCreatedFromResId());

		assertEquals("购买套餐", text(home, R.id.home_btn_buy));
		click(home, R.id.home_btn_buy);
		waitForStart(BuyMealActivity.class);
	}

	@Test
	public void aSubAccountContactsItsAdministrator() throws Exception {
		HomeActivity home = (HomeActivity) signIn(SUB_ACCOUNT, PASSWORD).get().getCurrentActivity();
		assertEquals("联系管理员", text(home, R.id.home_btn_buy));
		click(home, R.id.home_btn_buy);
		Dialog dialog = waitForDialog();
		assertEquals("13900000000", dialogText(dialog, R.id.tv_msg));
	}
}
