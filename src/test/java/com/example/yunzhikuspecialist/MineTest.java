/*
 * Tests the mine tab of MainActivity for logged-in, logged-out and profile-less users, then the
 * my-info screen and its edit screen. openMine writes the login state through
 * SharedPreferencesUtils before building MainActivity, taps the mine tab and idles the looper so
 * the tab is in place. The field main holds the activity each test builds, so helpers and tests
 * act on the same instance. Edits are confirmed on the server's stored lawyer record, and logout
 * on the preferences and the push client.
 */
package com.example.yunzhikuspecialist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.yunzhikuspecialist.fragment.OrderFragment;
import com.example.yunzhikuspecialist.mine.activity.MineEditMsgActivity;
import com.example.yunzhikuspecialist.mine.activity.MySmsActivity;
import com.example.yunzhikuspecialist.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The mine tab, my info and its edit. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTestSupport {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Set by openMine or directly by a test before any view is looked up.
	 */
	private MainActivity main;

	@Test
	public void mineTabLoggedInShowsAvatarOpensOrdersAndLogsOut() throws Exception {
		JPushInterface.resumePush(context); // as a login leaves it
		// Sets alias and tags as a login would, so logout has something to clear.
		JPushInterface.setAliasAndTags(context, "1", Collections.singleton("1"), null);
		openMine(true);
		assertEquals(View.GONE, main.findViewById(R.id.mine_login).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.mine_out).getVisibility());
		// Waits for the avatar loaded for the logged-in user.
		waitForImage((ImageView) main.findViewById(R.id.mine_personaldata_img));

		// The order button switches tabs; the fragment tag and order_tx in appcolor confirm it,
		// and the wait lets the order list's adapter arrive.
		main.findViewById(R.id.mine_mineorder).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("orderfragment") instanceof OrderFragment);
		assertEquals(context.getResources().getColor(R.color.appcolor),
				((TextView) main.findViewById(R.id.order_tx)).getCurrentTextColor());
		waitFor(() -> main.findViewById(R.id.order_listview) != null
				&& ((android.widget.ListView) main.findViewById(R.id.order_listview)).getAdapter() != null);

		main.findViewById(R.id.but_mine_ll).performClick();
		shadowOf(getMainLooper()).idle();
		main.findViewById(R.id.mine_out).performClick();
		// Logging out asks for confirmation first; its positive button performs the logout.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你确认要注销吗?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// The default passed is true, so a false result proves isLogin was stored as false rather
		// than missing.
		assertFalse(SharedPreferencesUtils.getData(context, "isLogin", true));
		assertTrue(JPushInterface.isPushStopped(context));
		// Logout clears the alias to an empty string and removes every tag.
		assertEquals("", JPushInterface.getAlias());
		assertTrue(JPushInterface.getTags().isEmpty());
		// Logout finishes main and opens LoginActivity.
		assertTrue(main.isFinishing());
		next(main, LoginActivity.class);
	}

	@Test
	public void mineTabLoggedOutOffersLoginAndRefusesMyInfo() throws Exception {
		openMine(false);
		assertEquals(View.VISIBLE, main.findViewById(R.id.mine_login).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.mine_out).getVisibility());
		main.findViewById(R.id.mine_minemsg).performClick();
		// Logged out, my info shows the please-log-in toast and starts nothing.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.mine_login).performClick();
		next(main, LoginActivity.class);
	}

	@Test
	public void mineTabWithoutAProfileKeepsRunningAndWaitsForIt() throws Exception {
		SharedPreferencesUtils.saveData(context, "isLogin", true);
		// No lawyer record has id 99, so the profile reply carries no profile.
		SharedPreferencesUtils.saveData(context, "userId", "99"); // no such lawyer: no profile
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.but_mine_ll).performClick();
		idleInRealTime(1000); // the profile's reply arrives and is handled
		main.findViewById(R.id.mine_minemsg).performClick();
		// Without a profile, tapping my info shows the still-loading toast instead of opening the
		// screen, and the activity keeps running.
		assertEquals("数据加载中，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void myInfoShowsDetailsAndEditSavesThemOnServer() throws Exception {
		openMine(true);
		waitForImage((ImageView) main.findViewById(R.id.mine_personaldata_img));
		main.findViewById(R.id.mine_minemsg).performClick();
		MySmsActivity info = next(main, MySmsActivity.class);
		assertEquals("李明", text(info, R.id.mine_name_title));
		assertEquals("李明", text(info, R.id.mine_name));
		assertEquals("婚姻家庭、债权债务", text(info, R.id.mine_type));
		assertEquals("北京明理律师事务所", text(info, R.id.mine_unit));
		assertEquals("合伙人律师", text(info, R.id.mine_zhiwu));
		assertEquals("13800000001", text(info, R.id.mine_mobile));
		assertEquals("liming@lawfirm.example", text(info, R.id.mine_email));
		// The three reputation counts come from the profile as numbers shown as text.
		assertEquals("128", text(info, R.id.mine_goodreputation));
		assertEquals("2", text(info, R.id.mine_centrereputation));
		assertEquals("0", text(info, R.id.mine_badreputation));
		waitForImage((ImageView) info.findViewById(R.id.mine_personaldata_img));

		info.findViewById(R.id.mine_edit_tx).performClick();
		MineEditMsgActivity edit = next(info, MineEditMsgActivity.class);
		assertEquals("李明", text(edit, R.id.edit_name));
		assertEquals("liming@lawfirm.example", text(edit, R.id.edit_email));
		((EditText) edit.findViewById(R.id.edit_company)).setText("北京新元律师事务所");
		((EditText) edit.findViewById(R.id.edit_email)).setText("li@new.example");
		edit.findViewById(R.id.edit_save).performClick();
		waitForToast("保存成功");
		assertTrue(edit.isFinishing());
		// server.lawyer returns the record the save wrote for lawyer 1.
		JsonObject lawyer = server.lawyer("1");
		assertEquals("北京新元律师事务所", lawyer.get("s_company").getAsString());
		assertEquals("li@new.example", lawyer.get("s_email").getAsString());
		assertEquals("李明", lawyer.get("s_name").getAsString());
		assertEquals("合伙人律师", lawyer.get("s_position").getAsString());
	}

	private void openMine(boolean loggedIn) {
		// With loggedIn false nothing is written, so the preferences of a fresh test apply.
		if (loggedIn) {
			SharedPreferencesUtils.saveData(context, "isLogin", true);
			SharedPreferencesUtils.saveData(context, "userId", "1");
		}
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.but_mine_ll).performClick();
		// Idling lets the tab switch complete before the test looks up the mine tab's views.
		shadowOf(getMainLooper()).idle();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
