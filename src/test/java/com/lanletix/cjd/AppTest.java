/*
 * Gives every screen test a shared base: before each test it starts a BackendServer on a free port
 * and points the static LanletixConfig.server_url at it, and after the test it stops the server.
 * Tests build screens with launch, open and embedded, act on views with type and click, and read
 * them with text, rowText and dialogText. Work the app does off the main thread is awaited through
 * waitFor and its variants, which poll while idling the main looper so that posted callbacks get
 * to run. enterCode and signIn chain these helpers into flows that several tests share.
 */
package com.lanletix.cjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanletix.cjd.base.LoginActivity;
import com.lanletix.cjd.base.MainTabActivity;
import com.lanletix.cjd.config.LanletixConfig;
import com.lanletix.cjd.net.DataService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * The tests sign in with both accounts using PASSWORD, and enterCode types SUB_ACCOUNT as a
	 * mobile that the sent code must not pass for.
	 */
	protected static final String USER = "13800000001";
	protected static final String SUB_ACCOUNT = "13800000002";
	protected static final String PASSWORD = "123456";

	/**
	 * A new server is made before each test and stopped after it, so each test talks to its own
	 * instance.
	 */
	protected BackendServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server take any free port, and getPort reports which one it took. The
		// trailing slash is what lets loadMoreAfterAFailure append a path segment to the URL.
		server = new BackendServer(0);
		LanletixConfig.server_url = "http://127.0.0.1:" + server.getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Idles the main looper until the condition holds, for ten seconds at most. */
	protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// 500 rounds with a 20 ms sleep give the ten-second bound. Each round idles the main
		// looper first, so callbacks posted by the app's worker threads run before the condition
		// is read. For example, a condition that turns true in the third round returns after about
		// 40 ms of sleeping.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The sleep gives background threads time to progress; without it all 500 rounds would
			// pass almost at once.
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}

	protected static void waitForToast(final String text) throws Exception {
		waitFor("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				// showedToast matches any toast shown since the last reset, not only the latest
				// one, so a test waiting twice for the same text has to reset ShadowToast in
				// between.
				return ShadowToast.showedToast(text);
			}
		});
	}

	protected static void waitForText(final Activity activity, final int id, final String text)
			throws Exception {
		waitFor(text, new Callable<Boolean>() {
			public Boolean call() {
				// The view is read again on every round, so text that is set by an asynchronous
				// answer is eventually seen.
				return text.equals(text(activity, id));
			}
		});
	}

	/** Waits for the next screen the app starts and checks which it is. */
	protected static Intent waitForStart(final Class<? extends Activity> screen) throws Exception {
		// A one-element array lets the anonymous Callable hand the intent back, because it can
		// only capture final locals.
		final Intent[] started = new Intent[1];
		waitFor("start of " + screen.getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent it returns, so each recorded start is
				// seen only once. If an unrelated start was recorded earlier, it is taken here and
				// the class check below fails.
				started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return started[0] != null;
			}
		});
		assertEquals(screen.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	/** Waits until the list holds rows data rows besides its header and footer. */
	protected static void waitForRows(final ListView list, final int rows) throws Exception {
		waitFor(rows + " rows", new Callable<Boolean>() {
			public Boolean call() {
				// The adapter count includes header and footer views. For example, a list with one
				// header, one load-more footer and 10 items reports 12. Tests address the first
				// data row at position 1 and the footer at the last position.
				return list.getAdapter() != null
						&& list.getAdapter().getCount() - list.getHeaderViewsCount()
								- list.getFooterViewsCount() == rows;
			}
		});
	}

	/**
	 * Waits until no request of the app is in flight and its answers are handled: a list screen
	 * reads its page when an answer arrives, so a pull must not overtake a load still under way.
	 */
	protected static void waitForRequests() throws Exception {
		waitFor("the requests in flight", new Callable<Boolean>() {
			public Boolean call() {
				// A thread counts as a request in flight while any frame on its stack belongs to
				// DataService or one of its nested classes, since all of them share that name
				// prefix.
				for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
					for (StackTraceElement frame : stack) {
						if (frame.getClassName().startsWith(DataService.class.getName())) {
							return false;
						}
					}
				}
				return true;
			}
		});
		// One more idle runs the answer that the last request posted before its thread left
		// DataService.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Pulls the next page while the server answers no request, then again once it answers: the
	 * failed pull shows the toast, and the list asks for the same page again.
	 */
	protected static void loadMoreAfterAFailure(ListView list, String toast) throws Exception {
		// Waiting first keeps the broken URL below from reaching any request other than this pull.
		waitForRequests();
		String url = LanletixConfig.server_url;
		// While the URL points under down/, requests go to a path that the test expects the server
		// to fail.
		LanletixConfig.server_url = url + "down/";
		// The adapter's last position is the footer. Clicking a freshly built view of it triggers
		// the next-page pull.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		waitForToast(toast);
		// The URL is restored only after the toast appears, so the failing request has already
		// been sent to the broken path.
		LanletixConfig.server_url = url;
		// This returns without waiting; callers then wait for the new row count.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	protected static Dialog waitForDialog() throws Exception {
		waitFor("a dialog", new Callable<Boolean>() {
			public Boolean call() {
				// The latest dialog can be one that was already dismissed, so it must also be
				// showing. Tests call ShadowDialog.reset before waiting for a follow-up dialog
				// while an earlier one is still up.
				return ShadowDialog.getLatestDialog() != null
						&& ShadowDialog.getLatestDialog().isShowing();
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	protected static <T extends Activity> ActivityController<T> launch(Class<T> screen,
			Intent intent) {
		// setup drives the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Opens the screen that the intent names, as the app would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) throws Exception {
		// The class comes from the intent's component and the cast is unchecked, so the caller's T
		// must match the screen that was started.
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return launch(screen, intent).get();
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	protected static <T extends Activity> T embedded(ActivityGroup group, String id) {
		// Returns the child activity that the group started under this id.
		return (T) group.getLocalActivityManager().getActivity(id);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void clickDialog(Dialog dialog, int id) {
		dialog.getWindow().findViewById(id).performClick();
	}

	protected static String dialogText(Dialog dialog, int id) {
		return ((TextView) dialog.getWindow().findViewById(id)).getText().toString();
	}

	protected static String rowText(ListView list, int position, int id) {
		ListAdapter adapter = list.getAdapter();
		// Passing a null convertView makes the adapter inflate a new row, so the text reflects the
		// adapter's current data rather than a recycled view. Position 0 is the header.
		return ((TextView) adapter.getView(position, null, list).findViewById(id)).getText()
				.toString();
	}

	protected static void clickRow(ListView list, int position) {
		// Calls the list's item click listener with a freshly built row and the adapter's item id,
		// without needing a layout pass.
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
	}

	/**
	 * Enters a wrong SMS code, which the screen refuses, then the one the server sent: that code
	 * reaches the screen with the server's reply, so it steps on until the screen closes, for the
	 * mobile the code was sent to and never for another.
	 */
	protected void enterCode(final Activity screen, final String mobile, final int step)
			throws Exception {
		// The server records the code it sends for each mobile; until it has one, nothing can be
		// typed.
		waitFor("the SMS code", new Callable<Boolean>() {
			public Boolean call() {
				return server.sentCode(mobile) != null;
			}
		});
		// The leading "0" makes a code that cannot equal the one sent. The refusal toast is
		// checked at once, without waiting.
		type(screen, R.id.et_code, "0" + server.sentCode(mobile));
		click(screen, step);
		assertEquals("验证码输入有误", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_code, server.sentCode(mobile));
		// Each round first tries SUB_ACCOUNT, which must not get past the step, and then the
		// mobile the code was sent to. The whole sequence repeats until the screen finishes,
		// because the code reaches the screen only with the server's reply.
		waitFor("the next step", new Callable<Boolean>() {
			public Boolean call() {
				type(screen, R.id.et_mobile, SUB_ACCOUNT);
				click(screen, step);
				assertFalse("the code passed for another mobile", screen.isFinishing());
				type(screen, R.id.et_mobile, mobile);
				click(screen, step);
				return screen.isFinishing();
			}
		});
	}

	/** Signs in on the login screen and opens the tabs it leads to. */
	protected ActivityController<MainTabActivity> signIn(String mobile, String password)
			throws Exception {
		LoginActivity login = launch(LoginActivity.class, null).get();
		type(login, R.id.etAccount, mobile);
		type(login, R.id.etPassword, password);
		click(login, R.id.loginButton);
		// Robolectric only records the intent that login starts, so the tabs are launched here
		// from that recorded intent.
		return launch(MainTabActivity.class, waitForStart(MainTabActivity.class));
	}
}
