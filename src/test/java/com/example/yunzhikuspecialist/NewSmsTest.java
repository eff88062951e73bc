/*
 * Drives the new-messages tab end to end under Robolectric. Messages stored in the config
 * preferences, under a key ending in the user id, appear newest first. The lawyer list beside them
 * pages from its footer, reloads page one on a pull, and opens a lawyer's cases. The second test
 * feeds messages in as JPush broadcasts and checks that they are appended to that key before the
 * tab shows them. openNewSmsTab waits for the home data before switching tabs, and every lawyer
 * count is padded by the list's header and footer rows.
 */
package com.example.yunzhikuspecialist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.yunzhikuspecialist.main.activity.SeeAttorneyCaseActivity;
import com.example.yunzhikuspecialist.view.listview.WaterDropListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new messages tab and push messages. */
@RunWith(RobolectricTestRunner.class)
public class NewSmsTest extends AppTestSupport {

	@Test
	public void newMessagesTabShowsMessagesNewestFirstAndPagedLawyers() throws Exception {
		// The comma-separated string holds the oldest message first and the tab reverses it, so
		// "第三条" lands in row 0 and "第一条" in row 2.
		prefs().edit().putString("userId", "1").putString("yunzhikuserver_newsms1", "第一条,第二条,第三条").commit();
		MainActivity main = openNewSmsTab();
		ListView sms = (ListView) main.findViewById(R.id.newsms_listview_sms);
		assertEquals(3, sms.getAdapter().getCount());
		assertEquals("第三条", smsRow(sms, 0));
		assertEquals("第一条", smsRow(sms, 2));

		final WaterDropListView lawyers = (WaterDropListView) main.findViewById(R.id.moreattorney_list);
		// 3 lawyers means 5 adapter rows, so lawyer rows run from position 1 to 3.
		waitForRows(lawyers, 3);
		assertEquals("李明", lawyerRow(lawyers, 1));
		assertEquals("张伟", lawyerRow(lawyers, 3));

		// The footer loads the next page; pulling the header down reloads the first.
		View footer = lawyers.getAdapter().getView(lawyers.getAdapter().getCount() - 1, null, lawyers);
		((ViewGroup) footer).getChildAt(0).performClick();
		// The footer click added one lawyer: 4 lawyers, now at positions 1 to 4.
		waitForRows(lawyers, 4);
		assertEquals("陈静", lawyerRow(lawyers, 4));
		long t = SystemClock.uptimeMillis();
		// A 390-pixel drag down from y 10 to y 400 triggers the header's refresh.
		lawyers.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		lawyers.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 400, 0));
		lawyers.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 400, 0));
		waitForToast("刷新成功");
		// 5 rows = 3 lawyers + header + footer, so the refresh replaced both pages with page one.
		assertEquals(5, lawyers.getAdapter().getCount());

		// Position 2 is the second lawyer, since the header sits at 0.
		lawyers.performItemClick(null, 2, 2);
		final SeeAttorneyCaseActivity cases = next(main, SeeAttorneyCaseActivity.class);
		assertEquals("王芳", ((TextView) cases.findViewById(R.id.list_attorney_item_name)).getText().toString());
		final ListView caseList = (ListView) cases.findViewById(R.id.seeattorneycase_listview);
		waitFor(() -> caseList.getAdapter() != null && caseList.getAdapter().getCount() == 1);
	}

	@Test
	public void pushMessageIsKeptForLoggedInUserAndShownInNewMessagesTab() throws Exception {
		// Pushes are kept only when isLogin is set, and the user id picks the key suffix.
		prefs().edit().putBoolean("isLogin", true).putString("userId", "2").commit();
		push("您有新的订单");
		push("订单已被评价");
		// Messages are joined in arrival order, so the later one ends up last.
		assertEquals("您有新的订单,订单已被评价", prefs().getString("yunzhikuserver_newsms2", null));

		MainActivity main = openNewSmsTab();
		ListView sms = (ListView) main.findViewById(R.id.newsms_listview_sms);
		assertEquals(View.VISIBLE, sms.getVisibility());
		assertEquals(2, sms.getAdapter().getCount());
		assertEquals("订单已被评价", smsRow(sms, 0));
		waitForRows((WaterDropListView) main.findViewById(R.id.moreattorney_list), 3);
	}

	private static void push(String message) {
		Context context = RuntimeEnvironment.getApplication();
		String pkg = context.getPackageName();
		// Setting the package, and adding it as the category, aims the broadcast at this app's own
		// receiver.
		context.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(pkg)
				.addCategory(pkg).putExtra(JPushInterface.EXTRA_MESSAGE, message));
		// Running the main looper delivers the broadcast before the caller reads the preferences.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the app's main screen, lets the home tab load, then taps the new-messages tab. */
	private static MainActivity openNewSmsTab() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Before a tab is tapped, the home screen must show its first category, a lawyer name and
		// three banner dots.
		waitFor(() -> "婚姻家庭".equals(((TextView) main.findViewById(R.id.home_tx_one)).getText().toString())
				&& ((TextView) main.findViewById(R.id.home_ll_tx_name1)).getText().length() > 0
				&& ((ViewGroup) main.findViewById(R.id.home_ll)).getChildCount() == 3);
		main.findViewById(R.id.but_newsms_ll).performClick();
		// Idling lets the tab switch take effect before the caller looks up the tab's views.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Header and footer are rows of the list's adapter but not lawyers. */
	private static void waitForRows(final ListView list, final int lawyers) throws Exception {
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == lawyers + 2);
	}

	private static String lawyerRow(ListView list, int position) {
		// Builds a fresh row view with nothing to reuse, so the text comes straight from the
		// adapter's data.
		return ((TextView) list.getAdapter().getView(position, null, list)
				.findViewById(R.id.list_attorney_item_name)).getText().toString();
	}

	private static String smsRow(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)
				.findViewById(R.id.lsit_seeattorneycase_item_name)).getText().toString();
	}

	private static SharedPreferences prefs() {
		// The push test shows the app writing its stored messages to this same file.
		return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
	}
}
