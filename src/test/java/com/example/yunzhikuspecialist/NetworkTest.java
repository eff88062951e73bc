/*
 * Each failure test opens the About tab logged in as user 1, waits for its address to load and
 * submits the same feedback under one fault: no active network, a stopped server reached through
 * the proxy settings, or a reply delayed past the read timeout. Afterwards
 * assertFeedbackKeptAndToastStays checks the error toast is still the latest and the box keeps its
 * text. The last test checks that each screen's progress dialog belongs to that screen, even after
 * an earlier screen's dialog was cancelled and the screen destroyed.
 */
package com.example.yunzhikuspecialist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yunzhikuspecialist.main.activity.DynamicActivity;
import com.example.yunzhikuspecialist.main.activity.MoreAttorneyActivity;
import com.example.yunzhikuspecialist.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A request without network, to a server that is down and to one that answers too late
 * shows its message and never reaches the screen's callback (here: the feedback box is not cleared).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest extends AppTestSupport {
	private final Context context = RuntimeEnvironment.getApplication();
	private MainActivity main;

	@Test
	public void noNetworkAsksToCheckItAndSkipsCallback() throws Exception {
		openAboutUs();
		// A null active network info makes the app see no connection at all.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		submitFeedback();
		waitForToast("请检查您的网络");
		assertFeedbackKeptAndToastStays("请检查您的网络");
		// Nothing reached the server's feedback store.
		assertTrue(server.feedback().isEmpty());
	}

	@Test
	public void serverDownShowsNetworkError() throws Exception {
		openAboutUs();
		// The port is read before stopping, since the proxy must point at the exact port that no
		// longer answers.
		int port = server.port();
		server.stop();
		// keep the proxy pointing at the now closed port: nothing answers there
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		submitFeedback();
		waitForToast("网络异常，请稍后再试");
		assertFeedbackKeptAndToastStays("网络异常，请稍后再试");
	}

	@Test
	public void slowServerShowsTimeout() throws Exception {
		openAboutUs();
		// A 6000 ms delay outlasts the read timeout, so the reply always comes too late.
		server.setDelayMillis(6000);
		long start = System.currentTimeMillis();
		submitFeedback();
		// the read timeout is 5 s of real time, longer than waitFor polls
		while (!"网络连接超时，请稍后再试".equals(ShadowToast.getTextOfLatestToast())
				&& System.currentTimeMillis() - start < 15000) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals("网络连接超时，请稍后再试", ShadowToast.getTextOfLatestToast());
		// At least 4500 ms must have passed, a margin under the 5 s timeout, so the toast came
		// from the timeout and not from an immediate failure.
		assertTrue(System.currentTimeMillis() - start >= 4500);
		assertFeedbackKeptAndToastStays("网络连接超时，请稍后再试");
	}

	@Test
	public void progressDialogBelongsToTheScreenThatAsks() throws Exception {
		// A 1 s delay keeps the first screen's dialog open long enough to cancel it.
		server.setDelayMillis(1000);
		ActivityController<DynamicActivity> news = Robolectric.buildActivity(DynamicActivity.class).setup();
		Dialog first = ShadowDialog.getLatestDialog();
		// The dialog's context wraps an activity; unwrapping it must give the news screen itself.
		assertSame(news.get(), ((ContextWrapper) first.getContext()).getBaseContext());
		first.cancel(); // back closes the dialog, and back again the screen
		news.pause().stop().destroy();

		// A screen started after the first was destroyed must show its own dialog.
		MoreAttorneyActivity lawyers = Robolectric.buildActivity(MoreAttorneyActivity.class).setup().get();
		final Dialog second = ShadowDialog.getLatestDialog();
		assertSame(lawyers, ((ContextWrapper) second.getContext()).getBaseContext());
		assertTrue(second.isShowing());
		waitFor(() -> !second.isShowing());
		// The dialog closes once the delayed reply fills the list; ListView.getCount also counts
		// any header and footer views.
		assertEquals(3 + 2, ((ListView) lawyers.findViewById(R.id.moreattorney_list)).getCount());
	}

	private void openAboutUs() throws Exception {
		SharedPreferencesUtils.saveData(context, "isLogin", true);
		SharedPreferencesUtils.saveData(context, "userId", "1");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.but_main_about_ll).performClick();
		shadowOf(getMainLooper()).idle();
		// The address arrives from the server, so waiting for it keeps that reply from landing
		// during the fault tests.
		waitFor(() -> "北京市朝阳区建国路 88 号".equals(
				((TextView) main.findViewById(R.id.aboutus_address)).getText().toString()));
	}

	private void submitFeedback() {
		((EditText) main.findViewById(R.id.aboutus_suggest)).setText("希望增加夜间咨询");
		main.findViewById(R.id.aboutus_ok).performClick();
	}

	/** No callback ran: the box keeps its text and no later toast replaces the message. */
	private void assertFeedbackKeptAndToastStays(String message) throws Exception {
		// 300 ms of real time give a callback, if one ran, time to clear the box or show another
		// toast.
		idleInRealTime(300);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		assertEquals("希望增加夜间咨询",
				((TextView) main.findViewById(R.id.aboutus_suggest)).getText().toString());
	}
}
