/*
 * Robolectric tests for the about-us screen opened from MainActivity. The first checks the details
 * and both images loaded from the server, and that feedback is trimmed and stored with the user id
 * and type. The second checks that feedback needs a saved login and non-blank text. logIn writes
 * the isLogin and userId preferences. openAboutUs builds MainActivity, taps the about entry and
 * waits until the page data has reached the views.
 */
package com.example.yunzhikuspecialist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yunzhikuspecialist.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** About us and feedback, with their checks. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest extends AppTestSupport {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Set by openAboutUs, which each test calls before using the text and suggest helpers.
	 */
	private MainActivity main;

	@Test
	public void aboutUsShowsCompanyAndStoresFeedback() throws Exception {
		// The login is saved before the screen opens, and the stored feedback later carries uid 1.
		logIn();
		openAboutUs();
		assertEquals("www.platform.example", text(R.id.aboutus_ee));
		assertEquals("010-88886666", text(R.id.aboutus_tel));
		assertEquals("400-800-1234", text(R.id.aboutus_phone));
		assertEquals("service@platform.example", text(R.id.aboutus_email));
		assertEquals("100020", text(R.id.aboutus_youbian));
		assertTrue(text(R.id.aboutus_content).startsWith("本平台连接用户与执业律师"));
		// Images arrive asynchronously, so each one is awaited until the loader's drawable is set.
		waitForImage((ImageView) main.findViewById(R.id.aboutus_img));
		assertEquals(View.VISIBLE, main.findViewById(R.id.aboutus_img2).getVisibility());
		waitForImage((ImageView) main.findViewById(R.id.aboutus_img2));

		// The surrounding spaces check trimming, since the stored content must have none.
		suggest().setText("  希望增加夜间咨询  ");
		main.findViewById(R.id.aboutus_ok).performClick();
		// The toast is awaited because the reply arrives from a pool thread and reaches the main
		// looper later.
		waitForToast("提交成功，感谢您的反馈");
		// A successful submit clears the field.
		assertEquals("", text(R.id.aboutus_suggest));
		assertEquals(1, server.feedback().size());
		JsonObject stored = server.feedback().get(0);
		assertEquals("希望增加夜间咨询", stored.get("content").getAsString());
		assertEquals("1", stored.get("uid").getAsString());
		assertEquals("2", stored.get("type").getAsString());
	}

	@Test
	public void feedbackNeedsLoginAndText() throws Exception {
		// No login is saved in this test, so the first submit is refused.
		openAboutUs();
		suggest().setText("希望增加夜间咨询");
		main.findViewById(R.id.aboutus_ok).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		logIn();
		// Text made only of spaces counts as empty.
		suggest().setText("   ");
		main.findViewById(R.id.aboutus_ok).performClick();
		assertEquals("请先填写反馈意见", ShadowToast.getTextOfLatestToast());
		// Runs the looper for 500 ms before checking that the server stored nothing.
		idleFor(500);
		assertTrue(server.feedback().isEmpty());
	}

	private void logIn() {
		SharedPreferencesUtils.saveData(context, "isLogin", true);
		SharedPreferencesUtils.saveData(context, "userId", "1");
	}

	private void openAboutUs() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.but_main_about_ll).performClick();
		// Runs the work queued by the click before polling starts.
		shadowOf(getMainLooper()).idle();
		// Waiting for the address text means the about-us reply has been applied to the views.
		waitFor(() -> "北京市朝阳区建国路 88 号".equals(text(R.id.aboutus_address)));
	}

	private EditText suggest() {
		return (EditText) main.findViewById(R.id.aboutus_suggest);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}
}
