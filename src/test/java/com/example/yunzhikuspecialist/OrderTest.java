/*
 * Walks the orders tab and the order detail screen. On the list side it checks the header row, the
 * label, action text and colour each status gets, and the login check. On the detail screen it
 * covers voice playback, accepting, refusing and replying to a review. openOrders must run first
 * in each test: it stores the login before the main screen is built and sets the main and list
 * fields that row and openDetail read. Changes made on the detail screen are then checked against
 * the server's stored order, and ShadowMediaPlayer's listener lets the voice test follow each
 * player the app creates.
 */
package com.example.yunzhikuspecialist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.yunzhikuspecialist.order.activity.CommentAndDetailActivity;
import com.example.yunzhikuspecialist.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The orders tab and the order detail, with their checks and the per-status rules. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppTestSupport {
	/**
	 * Set by openOrders and used by row and openDetail, so those helpers only work after it.
	 */
	private MainActivity main;
	private ListView list;

	@Test
	public void ordersTabListsNewestFirstAndOpensDetail() throws Exception {
		openOrders(true);
		// 8 rows: a header row at 0 and 7 orders, newest first.
		assertEquals(8, list.getAdapter().getCount());
		View header = row(0);
		assertRow(header, "单数", "类型", "订单号", "状态");
		assertEquals("操作", text(header, R.id.bill_listview_item_operate));
		// The header row shows the plain operate label and hides the action button that order rows
		// use.
		assertEquals(View.GONE, header.findViewById(R.id.bill_listview_item_operate_one).getVisibility());
		assertRow(row(1), "1", "案件代理", "YZK20170607007", "订单完成");
		assertRow(row(7), "7", "电话咨询", "YZK20170601001", "已分配");

		CommentAndDetailActivity detail = openDetail(1);
		waitFor(() -> "卫女士借贷纠纷".equals(text(detail, R.id.commentanddetail_name)));
		assertEquals("感谢您的信任。", text(detail, R.id.commentanddetail_huifu_pl));
	}

	@Test
	public void ordersTabLoggedOutAsksToLogIn() throws Exception {
		openOrders(false);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// Idling 500 ms gives any late load its chance, yet the list must still have no adapter.
		idleFor(500);
		assertNull(list.getAdapter());
	}

	@Test
	public void orderRowsShowStatusLabelActionAndColour() throws Exception {
		openOrders(true);
		// rows 1..7 hold orders 1007..1001 in statuses 8,7,6,5,4,3,3
		String[][] expected = {{"订单完成", "查看详情"}, {"服务完成", "我要评论"}, {"取消订单", "查看详情"},
				{"分配失败", "查看详情"}, {"分配成功", "查看详情"}, {"已分配", "等待确认"}, {"已分配", "等待确认"}};
		// Statuses 8, 6, 5 and 4 get blue, status 7 gets red to ask for a comment, and status 3
		// gets yellow while it waits for confirmation.
		int[] selectors = {R.drawable.order_opeart_blue_selector, R.drawable.order_opeart_red_selector,
				R.drawable.order_opeart_blue_selector, R.drawable.order_opeart_blue_selector,
				R.drawable.order_opeart_blue_selector, R.drawable.order_opeart_yellow_selector,
				R.drawable.order_opeart_yellow_selector};
		for (int i = 0; i < expected.length; i++) {
			View row = row(i + 1);
			assertEquals("row " + (i + 1), expected[i][0], text(row, R.id.bill_listview_item_status));
			View action = row.findViewById(R.id.bill_listview_item_operate_one);
			assertEquals("row " + (i + 1), expected[i][1], ((TextView) action).getText().toString());
			assertEquals(View.VISIBLE, action.getVisibility());
			// Order rows hide the plain operate label that the header row shows.
			assertEquals(View.GONE, row.findViewById(R.id.bill_listview_item_operate).getVisibility());
			assertEquals("row " + (i + 1), selectors[i], shadowOf(action.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void orderDetailPlaysVoiceThenAcceptsOrRefuses() throws Exception {
		openOrders(true);
		row(7).findViewById(R.id.bill_listview_item_operate_one).performClick(); // order 1001, status 3, with voice
		// The controller is built here rather than through next, so the test can pause, stop and
		// destroy the screen later.
		ActivityController<CommentAndDetailActivity> shown = Robolectric.buildActivity(CommentAndDetailActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		CommentAndDetailActivity detail = shown.get();
		waitFor(() -> "周女士离婚咨询".equals(text(detail, R.id.commentanddetail_name)));
		assertEquals("个人客户", text(detail, R.id.commentanddetail_comname));
		assertEquals("结婚八年，想了解离婚时房产如何分割。", text(detail, R.id.commentanddetail_beizhu));
		assertEquals("13900000001", text(detail, R.id.commentanddetail_phone));
		assertEquals("zhou@mail.example", text(detail, R.id.commentanddetail_email));
		assertTrue(text(detail, R.id.downorder_time).startsWith("2017-06-01"));
		// A status-3 order has no review yet, so the rating section is hidden and the accept and
		// refuse buttons show.
		assertEquals(View.GONE, detail.findViewById(R.id.commentanddetail_grade_ll).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.commentanddetail_ll_but).getVisibility());

		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Each MediaPlayer the app creates is recorded, so players.get(0) belongs to the first tap
		// and get(1) to the second.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// The voice URL gets a 1000 ms duration and a 300 ms preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://api.example/Uploads/voice/1001.amr"),
				new ShadowMediaPlayer.MediaInfo(1000, 300));
		long tapped = SystemClock.uptimeMillis();
		detail.findViewById(R.id.commentanddetail_ll_mp3).performClick();
		// An unchanged uptime shows that the tap returns before preparing finishes.
		assertEquals("the tap does not wait for the stream", tapped, SystemClock.uptimeMillis());
		assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
		AnimationDrawable wave = (AnimationDrawable) ((ImageView) detail.findViewById(R.id.commentanddetail_img)).getDrawable();
		assertTrue(wave.isRunning());
		// 1500 ms covers the 300 ms of preparation plus the 1000 ms of playback, so completion has
		// run.
		idleFor(1500);
		assertEquals("结束播放", ShadowToast.getTextOfLatestToast());
		assertTrue(!wave.isRunning());
		// END means the finished player was released.
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

		detail.findViewById(R.id.commentanddetail_ll_mp3).performClick();
		// 500 ms passes the 300 ms preparation, so the second player is playing when the order is
		// accepted.
		idleFor(500);
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
		detail.findViewById(R.id.commentanddetail_yes).performClick();
		waitForToast("接单成功");
		assertTrue(detail.isFinishing());
		// Destroying the screen while the voice plays must release the second player.
		shown.pause().stop().destroy();
		assertEquals("leaving stops the voice", ShadowMediaPlayer.State.END, players.get(1).getState());
		// Accepting moves order 1001 from status 3 to 4, the status the list labels "分配成功".
		assertEquals("4", server.order("1001").get("d_status").getAsString());

		CommentAndDetailActivity second = openDetail(6); // order 1002, status 3
		waitFor(() -> "吴先生借款纠纷".equals(text(second, R.id.commentanddetail_name)));
		second.findViewById(R.id.commentanddetail_no).performClick();
		waitForToast("拒单成功");
		assertTrue(second.isFinishing());
		// Refusing moves order 1002 from status 3 to 5, which the list labels "分配失败".
		assertEquals("5", server.order("1002").get("d_status").getAsString());
	}

	@Test
	public void orderDetailShowsRatingsAndSavesReply() throws Exception {
		openOrders(true);
		CommentAndDetailActivity detail = openDetail(2); // order 1006, status 7
		waitFor(() -> "律师很负责，结果满意。".equals(text(detail, R.id.commentanddetail_yj)));
		// A status-7 order carries the customer's ratings, and the 0.01 tolerance allows for half
		// stars.
		assertEquals(4.5f, ((RatingBar) detail.findViewById(R.id.seeattorneycase_Ratingbar_zonghe)).getRating(), 0.01f);
		assertEquals(4f, ((RatingBar) detail.findViewById(R.id.seeattorneycase_Ratingbar_xiaolv)).getRating(), 0.01f);
		assertEquals(View.GONE, detail.findViewById(R.id.commentanddetail_ll_but).getVisibility());
		// Only the reply section is offered, not accept or refuse.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.commentanddetail_ll_plhh).getVisibility());

		((EditText) detail.findViewById(R.id.commentanddetail_plhh)).setText("感谢您的好评");
		detail.findViewById(R.id.commentanddetail_ok).performClick();
		waitForToast("回复成功");
		assertTrue(detail.isFinishing());
		// The reply reaches the server's copy of order 1006 as pj_reply.
		assertEquals("感谢您的好评", server.order("1006").get("pj_reply").getAsString());
	}

	@Test
	public void orderDetailWithoutVoiceOrReplySaysSo() throws Exception {
		openOrders(true);
		CommentAndDetailActivity detail = openDetail(2); // order 1006: no voice
		waitFor(() -> "褚先生离婚诉讼".equals(text(detail, R.id.commentanddetail_name)));
		detail.findViewById(R.id.commentanddetail_ll_mp3).performClick();
		// With no voice on the order, the tap only raises a toast.
		assertEquals("没有语音", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.commentanddetail_ok).performClick();
		assertEquals("请填写评价", ShadowToast.getTextOfLatestToast());
		// After 500 ms the empty reply has neither closed the screen nor been sent, so pj_reply
		// stays empty.
		idleFor(500);
		assertTrue(!detail.isFinishing());
		assertEquals("", server.order("1006").get("pj_reply").getAsString());
	}

	private void openOrders(boolean loggedIn) throws Exception {
		if (loggedIn) {
			Context context = RuntimeEnvironment.getApplication();
			// The login is saved before MainActivity is built, so the orders fragment finds the
			// user when it loads.
			SharedPreferencesUtils.saveData(context, "isLogin", true);
			SharedPreferencesUtils.saveData(context, "userId", "1");
		}
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.but_order_ll).performClick();
		// Idling commits the tab switch so that order_listview exists.
		shadowOf(getMainLooper()).idle();
		list = (ListView) main.findViewById(R.id.order_listview);
		if (loggedIn) {
			// Logged out, no adapter is ever set, so only the logged-in case waits for one.
			waitFor(() -> list.getAdapter() != null);
		}
	}

	private View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps the action of the given row and builds the detail screen it starts. */
	private CommentAndDetailActivity openDetail(int position) throws Exception {
		row(position).findViewById(R.id.bill_listview_item_operate_one).performClick();
		return next(main, CommentAndDetailActivity.class);
	}

	private static void assertRow(View row, String index, String type, String number, String status) {
		assertEquals(index, text(row, R.id.bill_listview_item_index));
		assertEquals(type, text(row, R.id.bill_listview_item_type));
		assertEquals(number, text(row, R.id.bill_listview_item_number));
		assertEquals(status, text(row, R.id.bill_listview_item_status));
	}

	private static String text(Object parent, int id) {
		// Takes either a row view or an activity, so row checks and screen checks share one
		// helper.
		View v = parent instanceof View ? ((View) parent).findViewById(id)
				: ((android.app.Activity) parent).findViewById(id);
		return ((TextView) v).getText().toString();
	}
}
