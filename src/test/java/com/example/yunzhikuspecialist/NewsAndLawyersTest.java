/*
 * Checks the news list and the lawyer list that the home screen's two more links open. It covers
 * first pages, footer loads that add the next page, a last-page toast, pull-down refreshes back to
 * page one, and taps that open a news page, a lawyer profile or a lawyer's cases. Before each test
 * the default time zone is switched to Asia/Shanghai and afterwards put back, so the dates the
 * rows format match the expected strings on any machine. The private helpers count rows without
 * the header and footer, and drive the list through its footer and raw touch events.
 */
package com.example.yunzhikuspecialist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yunzhikuspecialist.main.activity.DynamicActivity;
import com.example.yunzhikuspecialist.main.activity.DynamicDetialActivity;
import com.example.yunzhikuspecialist.main.activity.MoreAttorneyActivity;
import com.example.yunzhikuspecialist.main.activity.SeeAttorneyCaseActivity;
import com.example.yunzhikuspecialist.main.activity.SeeAttorneyCaseMsgActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NewsAndLawyersTest extends AppTestSupport {
	private TimeZone zone;

	@Before
	public void chinaTime() {
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@After
	public void restoreTime() {
		// Restoring the zone keeps the change from leaking into later tests in the same JVM.
		TimeZone.setDefault(zone);
	}

	@Test
	public void newsListShowsPagesWithDatesAndOpensTheNewsPage() throws Exception {
		DynamicActivity news = open(R.id.home_dynamic_more_tx, DynamicActivity.class);
		ListView list = (ListView) news.findViewById(R.id.waterDropListView);
		// Page one holds 10 news items, and row 1 is the first because row 0 is the header.
		waitForRows(list, 10);
		assertEquals("最高法发布婚姻家庭典型案例", rowText(list, 1, R.id.list_dynamic_item_title));
		assertEquals("2017-07-01", rowText(list, 1, R.id.list_dynamic_item_date));
		assertEquals("民间借贷利率上限调整", rowText(list, 3, R.id.list_dynamic_item_title));

		loadMore(list);
		// The second page adds 2 items, so the last news item now sits at position 12.
		waitForRows(list, 12);
		assertEquals("平台律师服务上线", rowText(list, 12, R.id.list_dynamic_item_title));
		assertEquals("2017-06-20", rowText(list, 12, R.id.list_dynamic_item_date));

		// Position 2 is the second news item, whose id 11 ends the URL the page loads.
		list.performItemClick(row(list, 2), 2, 2);
		DynamicDetialActivity page = next(news, DynamicDetialActivity.class);
		WebView web = (WebView) page.findViewById(R.id.login_webview);
		assertEquals("http://portal.example/index.php?s=/Home/pageNews/index/id/11", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void newsLoadPastTheLastPageSaysNoMoreData() throws Exception {
		DynamicActivity news = open(R.id.home_dynamic_more_tx, DynamicActivity.class);
		ListView list = (ListView) news.findViewById(R.id.waterDropListView);
		waitForRows(list, 10);
		loadMore(list);
		waitForRows(list, 12);
		// Clearing old toasts makes sure the wait below matches a toast raised by this load.
		ShadowToast.reset();
		loadMore(list);
		waitForToast("没有更多数据");
		// A load past the last page adds no rows and puts the footer back to its idle label.
		assertEquals(12, list.getCount() - 2);
		assertEquals("加载更多", footer(list).getText().toString());
	}

	@Test
	public void newsPullDownRefreshesToPageOneAndLoadsOnFromPageTwo() throws Exception {
		DynamicActivity news = open(R.id.home_dynamic_more_tx, DynamicActivity.class);
		ListView list = (ListView) news.findViewById(R.id.waterDropListView);
		waitForRows(list, 10);
		loadMore(list);
		waitForRows(list, 12);
		pullDown(list);
		waitForToast("刷新成功");
		// After the refresh only page one is left, 10 rows.
		waitForRows(list, 10);
		assertEquals("最高法发布婚姻家庭典型案例", rowText(list, 1, R.id.list_dynamic_item_title));
		loadMore(list);
		// Loading again brings page two back, which shows the refresh also set the page counter
		// back to one.
		waitForRows(list, 12);
		assertEquals("合同违约金过高怎么办", rowText(list, 11, R.id.list_dynamic_item_title));
	}

	@Test
	public void lawyersListPagesRefreshesAndOpensProfileAndCases() throws Exception {
		MoreAttorneyActivity lawyers = open(R.id.home_more_tx, MoreAttorneyActivity.class);
		ListView list = (ListView) lawyers.findViewById(R.id.moreattorney_list);
		waitForRows(list, 3);
		assertEquals("李明", rowText(list, 1, R.id.list_attorney_item_name));
		assertEquals("326", rowText(list, 1, R.id.list_attorney_item_peoplecount));
		assertEquals("128", rowText(list, 1, R.id.list_attorney_item_count));
		assertEquals("合同纠纷、房产纠纷", rowText(list, 3, R.id.list_attorney_item_shanchang));
		loadMore(list);
		// The lawyers' second page holds one lawyer, and the next load finds nothing more.
		waitForRows(list, 4);
		assertEquals("陈静", rowText(list, 4, R.id.list_attorney_item_name));
		loadMore(list);
		waitForToast("没有更多数据");
		pullDown(list);
		waitForToast("刷新成功");
		waitForRows(list, 3);

		list.performItemClick(row(list, 2), 2, 2);
		final SeeAttorneyCaseMsgActivity profile = next(lawyers, SeeAttorneyCaseMsgActivity.class);
		// The wait on msg_name holds the checks back until the profile screen has its data.
		waitFor(() -> text(profile, R.id.msg_name).length() > 0);
		assertEquals("王芳", text(profile, R.id.list_attorney_item_name));
		assertEquals("王芳", text(profile, R.id.msg_name));
		assertEquals("专职律师", text(profile, R.id.msg_zhiwu));

		// The see-cases link inside lawyer row 1 opens that lawyer's cases rather than the
		// profile.
		row(list, 1).findViewById(R.id.list_attorney_item_see_ll).performClick();
		final SeeAttorneyCaseActivity cases = next(lawyers, SeeAttorneyCaseActivity.class);
		assertEquals("李明", text(cases, R.id.list_attorney_item_name));
		final ListView caseList = (ListView) cases.findViewById(R.id.seeattorneycase_listview);
		waitFor(() -> caseList.getAdapter() != null);
		// This case list is compared without subtracting 2, unlike the lawyer and news lists.
		assertEquals(2, caseList.getCount());
	}

	private <T extends Activity> T open(int more, Class<T> type) throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Taps made before the home categories load only raise a wait toast, so the link is tapped
		// once they show.
		waitFor(() -> text(main, R.id.home_tx_one).length() > 0);
		main.findViewById(more).performClick();
		return next(main, type);
	}

	/** Waits until the list shows this many rows besides its header and footer. */
	private static void waitForRows(final ListView list, final int rows) throws Exception {
		// The footer text check keeps the wait going while a load is still under way, even if the
		// count already matches.
		waitFor(() -> list.getAdapter() != null && list.getCount() - 2 == rows && !"正在加载...".equals(footer(list).getText().toString()));
	}

	private static TextView footer(ListView list) {
		// The footer is the adapter's last row, and its first child is the text that shows the
		// load state and takes the click.
		return (TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}

	private static void loadMore(ListView list) {
		footer(list).performClick();
	}

	private static void pullDown(ListView list) {
		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		// A 300-pixel drag straight down from the top of the list, at 20 ms per step.
		float[] ys = {0, 300, 300};
		for (int i = 0; i < 3; i++) {
			MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 10, ys[i], 0);
			// dispatchTouchEvent sends each event through the list's own touch handling, and
			// recycle returns the event once it has been handled.
			list.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	private static View row(ListView list, int position) {
		// Asks the adapter for a new view with nothing to reuse, so the row reflects the data
		// rather than what is on screen.
		return list.getAdapter().getView(position, null, list);
	}

	private static String rowText(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
