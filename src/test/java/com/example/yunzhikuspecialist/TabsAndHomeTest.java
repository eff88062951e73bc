/*
 * Covers the main screen: the five bottom tabs with their fragments, label colours and icons, and
 * the back-press dialog with its effect on the saved login. It also covers the home tab's banners,
 * categories, lawyers and news, and the screens they open. The last test delays the server's
 * answers to check that home taps made before their data arrives only ask the user to wait. The
 * other home tests go through loadedHome, which waits for the categories, the news card and the
 * banner dots before anything is tapped.
 */
package com.example.yunzhikuspecialist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yunzhikuspecialist.fragment.AboutUsFragment;
import com.example.yunzhikuspecialist.fragment.HomeFragment;
import com.example.yunzhikuspecialist.fragment.MineFragment;
import com.example.yunzhikuspecialist.fragment.NewSmsFragment;
import com.example.yunzhikuspecialist.fragment.OrderFragment;
import com.example.yunzhikuspecialist.main.activity.DynamicDetialActivity;
import com.example.yunzhikuspecialist.main.activity.SearchActivity;
import com.example.yunzhikuspecialist.main.activity.SeeAttorneyCaseActivity;
import com.example.yunzhikuspecialist.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabsAndHomeTest extends AppTestSupport {
	/**
	 * The application context, used both for saved preferences and for resolving colours.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void tabsShowTheirFragmentsAndBackAsksBeforeLeaving() throws Exception {
		MainActivity main = loadedHome();
		// in fragmentList's order: home, newsms, order, mine, about
		int[] tabs = {R.id.but_home_ll, R.id.but_newsms_ll, R.id.but_order_ll, R.id.but_mine_ll, R.id.but_main_about_ll};
		Class<?>[] types = {HomeFragment.class, NewSmsFragment.class, OrderFragment.class, MineFragment.class, AboutUsFragment.class};
		int[] labels = {R.id.home_tx, R.id.newsms_tx, R.id.order_tx, R.id.mine_tx, R.id.aboutus_tx};
		int[] icons = {R.id.but_home_img, R.id.but_newsms_img, R.id.but_order_img, R.id.but_mine_img, R.id.but_aboutus_img};
		int[] clicked = {R.drawable.home_click, R.drawable.newsms_click, R.drawable.order_click, R.drawable.mine_click, R.drawable.aboutus_click};
		// the shown tab tapped again (home at launch, Mine twice) stays on screen
		for (int t : new int[] {0, 3, 3, 2, 1, 4, 0}) {
			main.findViewById(tabs[t]).performClick();
			// Idling commits the fragment switch before the checks run.
			shadowOf(Looper.getMainLooper()).idle();
			Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
			assertTrue(types[t].getSimpleName(), types[t].isInstance(shown) && shown.isVisible());
			// Exactly one view sits in the fragment container after each switch, so earlier tabs'
			// views do not pile up.
			assertEquals(1, ((ViewGroup) main.findViewById(R.id.main_fragment)).getChildCount());
			for (int i = 0; i < labels.length; i++) {
				// Only the selected tab's label takes appcolor; the other four are dark grey.
				int colour = context.getResources().getColor(i == t ? R.color.appcolor : R.color.color_darker_gray);
				assertEquals(types[t].getSimpleName() + " label " + i, colour, ((TextView) main.findViewById(labels[i])).getCurrentTextColor());
			}
			// The selected tab's icon background is swapped for its clicked drawable.
			assertEquals(clicked[t], shadowOf(main.findViewById(icons[t]).getBackground()).getCreatedFromResId());
		}

		// Saved as logged in, so the positive button's effect on isLogin can be seen.
		SharedPreferencesUtils.saveData(context, "isLogin", true);
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你确认要退出应用吗?", shadowOf(dialog).getMessage().toString());
		// The negative button only closes the dialog.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		// The default here is true, so reading false proves that leaving wrote isLogin as false.
		assertFalse(SharedPreferencesUtils.getData(context, "isLogin", true));
	}

	@Test
	public void leavingKeepsLoginWhenPasswordIsRemembered() throws Exception {
		SharedPreferencesUtils.saveData(context, "isLogin", true);
		// With isLoginU_p set, leaving is expected to keep the login.
		SharedPreferencesUtils.saveData(context, "isLoginU_p", true);
		MainActivity main = loadedHome();
		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		// The default here is false, so reading true proves the login was left in place.
		assertTrue(SharedPreferencesUtils.getData(context, "isLogin", false));
	}

	@Test
	public void homeShowsBannersCategoriesLawyersAndNewsAndOpensThem() throws Exception {
		MainActivity main = loadedHome();
		// banners t_id=2: three pages, one dot each, rolling every 5 s
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
		LinearLayout dots = (LinearLayout) main.findViewById(R.id.home_ll);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		assertEquals(R.drawable.home_list_blue, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		// Each 5000 ms advances the pager one page and moves the blue dot along with it.
		idleFor(5000);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.drawable.home_list_blue, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.home_list_white, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		idleFor(5000);
		assertEquals(2, pager.getCurrentItem());
		idleFor(5000);
		// After page 2 the pager wraps back to page 0.
		assertEquals(0, pager.getCurrentItem());

		assertEquals("婚姻家庭", text(main, R.id.home_tx_one));
		assertEquals("企业法务", text(main, R.id.home_tx_eight));
		assertEquals("李明", text(main, R.id.home_ll_tx_name1));
		// The lawyer card puts a label before its praise count and its help count.
		assertEquals("好评数:128", text(main, R.id.home_ll_tx_shanchang1));
		assertEquals("帮助人数:326", text(main, R.id.home_ll_tx_peoplecount1));
		assertEquals("王芳", text(main, R.id.home_ll_tx_name2));
		assertEquals("最高法发布婚姻家庭典型案例", text(main, R.id.home_rl_tx_title));
		assertEquals("十起典型案例涉及彩礼返还、家庭暴力等问题。", text(main, R.id.home_rl_tx_content));
		waitForImage((ImageView) main.findViewById(R.id.home_ll_img1));

		main.findViewById(R.id.home_rl_dynamic).performClick();
		// The news card opens the news page with id 12 as its data.
		assertEquals("12", started(main, DynamicDetialActivity.class).getStringExtra("data"));
		main.findViewById(R.id.home_search_edit).performClick();
		// Tapping the home search box opens the search screen.
		started(main, SearchActivity.class);
		main.findViewById(R.id.home_attorney_two).performClick();
		SeeAttorneyCaseActivity cases = next(main, SeeAttorneyCaseActivity.class);
		assertEquals("王芳", text(cases, R.id.list_attorney_item_name));

		// the header's message icon moves to the Mine tab
		main.findViewById(R.id.base_msg).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The Mine fragment is looked up by its tag "minefragment".
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("minefragment") instanceof MineFragment);
		assertEquals(context.getResources().getColor(R.color.appcolor), ((TextView) main.findViewById(R.id.mine_tx)).getCurrentTextColor());
		assertEquals(context.getResources().getColor(R.color.color_darker_gray), ((TextView) main.findViewById(R.id.home_tx)).getCurrentTextColor());
	}

	@Test
	public void homeExtraNewsListTogglesAndOpensTheNewsAfterTheCard() throws Exception {
		MainActivity main = loadedHome();
		View gone = main.findViewById(R.id.home_ll_gone);
		View toggle = main.findViewById(R.id.home_vis);
		toggle.performClick();
		assertEquals(View.VISIBLE, gone.getVisibility());
		ListView list = (ListView) main.findViewById(R.id.home_gone_list);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("劳动合同法实施细则解读", ((TextView) row.findViewById(R.id.home_rl_tx_title)).getText().toString());
		list.performItemClick(row, 0, 0);
		// The extra list's first item is news 11, the one after the card's 12.
		assertEquals("11", started(main, DynamicDetialActivity.class).getStringExtra("data"));
		// Each tap flips the extra list between gone and visible.
		toggle.performClick();
		assertEquals(View.GONE, gone.getVisibility());
		toggle.performClick();
		assertEquals(View.VISIBLE, gone.getVisibility());
	}

	@Test
	public void homeTapsBeforeTheCategoriesLoadOnlyAskToWait() throws Exception {
		// The server is set to delay by 2000 ms, and by 2500 ms on the news path, which leaves a
		// window where the categories are in and the news is not.
		server.setDelayMillis(2000);
		server.setDelayMillis("/Wap/News/rnews", 2500);
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int id : new int[] {R.id.home_ll_one, R.id.home_search_edit, R.id.home_more_tx}) {
			// Resetting toasts makes each check see only the toast from its own tap.
			ShadowToast.reset();
			main.findViewById(id).performClick();
			assertEquals("数据加载中，请稍后再试", ShadowToast.getTextOfLatestToast());
		}
		// the categories are in, the news and lawyers not yet
		waitFor(() -> text(main, R.id.home_tx_one).length() > 0);
		for (int id : new int[] {R.id.home_rl_dynamic, R.id.home_vis, R.id.home_attorney_one}) {
			ShadowToast.reset();
			main.findViewById(id).performClick();
			assertEquals("数据加载中，请稍后再试", ShadowToast.getTextOfLatestToast());
		}
		// None of the early taps started another screen.
		assertNull(shadowOf(main).getNextStartedActivity());
		// Waiting for the full home load lets the delayed requests finish inside the test.
		waitForHome(main);
	}

	private MainActivity loadedHome() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitForHome(main);
		return main;
	}

	private static void waitForHome(final MainActivity main) throws Exception {
		// Home counts as loaded once the first category, the news card title and at least one
		// banner dot are there.
		waitFor(() -> text(main, R.id.home_tx_one).length() > 0 && text(main, R.id.home_rl_tx_title).length() > 0
				&& ((LinearLayout) main.findViewById(R.id.home_ll)).getChildCount() > 0);
	}

	private static Intent started(MainActivity main, Class<?> type) {
		// Takes the next started intent from the shadow and checks its target class, and callers
		// read extras from the result.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
