/*
 * Checks the home tab after sign-in. For USER it covers the server's notice, the layout keeping
 * the banner off the notice, the dots following the banner selection, and the buy button leading
 * to plan purchase. For SUB_ACCOUNT, the same button instead opens a dialog with the
 * administrator's contact.
 */
package com.lanletix.cjd.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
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
		// One more idle lets the layout settle before screen positions are compared.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse("the banner lies over the notice", Rect.intersects(screenRect(home, R.id.tv_msg),
				screenRect(home, R.id.gallery)));

		final LinearLayout dots = (LinearLayout) home.findViewById(R.id.ll_focus_indicator_container);
		// Four dots, one for each banner item.
		assertEquals(4, dots.getChildCount());
		((MyGallery) home.findViewById(R.id.gallery)).setSelection(9);
		// The test expects the selected dot to be the banner position modulo the dot count: 9 mod
		// 4 = 1, so dot 1 is selected and dot 0 is not.
		waitFor("dot 1 selected", new Callable<Boolean>() {
			public Boolean call() {
				// getCreatedFromResId tells which drawable resource the dot's ImageView was given.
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

	private static Rect screenRect(Activity activity, int id) {
		View view = activity.findViewById(id);
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		// Turns the view's on-screen position and its size into a rectangle that Rect.intersects
		// can compare.
		return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
	}

	@Test
	public void aSubAccountContactsItsAdministrator() throws Exception {
		HomeActivity home = (HomeActivity) signIn(SUB_ACCOUNT, PASSWORD).get().getCurrentActivity();
		// For a sub-account the same button is labelled differently and opens a dialog instead of
		// a new screen.
		assertEquals("联系管理员", text(home, R.id.home_btn_buy));
		click(home, R.id.home_btn_buy);
		Dialog dialog = waitForDialog();
		assertEquals("13900000000", dialogText(dialog, R.id.tv_msg));
	}
}
