/*
 * Drives the home screen's category tiles through to sub-category lists, their detail screens and
 * a lawyer's case screen, and checks the text the app shows for the test server's data. Each test
 * enters through openTile, which builds MainActivity, waits until the first tile has text and taps
 * one tile, then follows each started screen with next. Lists and images arrive asynchronously, so
 * every read of an adapter, a layout's children or an image comes after a waitFor or waitForImage.
 * Rows are read through rowText, which builds a fresh row view from the adapter instead of relying
 * on laid-out children.
 */
package com.example.yunzhikuspecialist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yunzhikuspecialist.main.activity.HomeCategoryItemActivity;
import com.example.yunzhikuspecialist.main.activity.HomeCategoryItemDetialActivity;
import com.example.yunzhikuspecialist.main.activity.SeeAttorneyCaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends AppTestSupport {

	@Test
	public void categoryPageShowsBannersAndSubCategories() throws Exception {
		// Tile home_ll_one is a category with sub-categories; its data gives two pager pages and
		// two list rows.
		final HomeCategoryItemActivity category = openTile(R.id.home_ll_one);
		assertEquals("婚姻家庭", text(category, R.id.base_titile));
		final ListView list = (ListView) category.findViewById(R.id.homecategoryitem_listview);
		// The list adapter and the children of home_ll come from separate replies, so the wait
		// covers both before any count is read; waiting on only one would let the other assertion
		// race.
		waitFor(() -> list.getAdapter() != null && ((LinearLayout) category.findViewById(R.id.home_ll)).getChildCount() > 0);
		assertEquals(2, ((ViewPager) category.findViewById(R.id.main_viewpager)).getAdapter().getCount());
		// The child count of home_ll matches the pager's two pages here.
		assertEquals(2, ((LinearLayout) category.findViewById(R.id.home_ll)).getChildCount());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("离婚纠纷", rowText(list, 0, R.id.list_dynamic_item_title));
		assertEquals("协议离婚与诉讼离婚", rowText(list, 0, R.id.list_dynamic_item_content));
		assertEquals("子女抚养", rowText(list, 1, R.id.list_dynamic_item_title));
		// When sub-categories exist, the category's own block homecategoryitem_ll stays hidden;
		// the third test checks the reverse case.
		assertEquals(View.GONE, category.findViewById(R.id.homecategoryitem_ll).getVisibility());
	}

	@Test
	public void categoryDetailShowsDescriptionAndItsLawyers() throws Exception {
		HomeCategoryItemActivity category = openTile(R.id.home_ll_one);
		final ListView subs = (ListView) category.findViewById(R.id.homecategoryitem_listview);
		waitFor(() -> subs.getAdapter() != null);
		// getView(0, null, subs) builds a throwaway row to stand in as the clicked view.
		subs.performItemClick(subs.getAdapter().getView(0, null, subs), 0, 0);
		final HomeCategoryItemDetialActivity detail = next(category, HomeCategoryItemDetialActivity.class);
		assertEquals("离婚纠纷", text(detail, R.id.base_titile));
		assertEquals("协议离婚与诉讼离婚", text(detail, R.id.homecategoryitemdetial_content));
		// The detail image loads asynchronously, so the test waits for it before turning to the
		// lawyer list.
		waitForImage((ImageView) detail.findViewById(R.id.homecategoryitemdetial_img));
		final ListView lawyers = (ListView) detail.findViewById(R.id.homecategoryitemdetial_list);
		waitFor(() -> lawyers.getAdapter() != null);
		assertEquals(1, lawyers.getAdapter().getCount());
		assertEquals("李明", rowText(lawyers, 0, R.id.list_attorney_item_name));
		assertEquals("婚姻家庭、债权债务", rowText(lawyers, 0, R.id.list_attorney_item_shanchang));
		// Tapping the only lawyer opens their case screen, whose header repeats the lawyer's name.
		lawyers.performItemClick(lawyers.getAdapter().getView(0, null, lawyers), 0, 0);
		SeeAttorneyCaseActivity cases = next(detail, SeeAttorneyCaseActivity.class);
		assertEquals("李明", text(cases, R.id.list_attorney_item_name));

		// a second tap shows the same title, and the row keeps its own
		subs.performItemClick(null, 0, 0);
		assertEquals("离婚纠纷", text(next(category, HomeCategoryItemDetialActivity.class), R.id.base_titile));
		assertEquals("离婚纠纷", rowText(subs, 0, R.id.list_dynamic_item_title));
	}

	@Test
	public void categoryWithoutSubCategoriesShowsItsOwnTextAndOpensItsDetail() throws Exception {
		// Tile home_ll_eight is a category without sub-categories, so the screen shows the
		// category's own block instead of the list.
		final HomeCategoryItemActivity category = openTile(R.id.home_ll_eight);
		final View own = category.findViewById(R.id.homecategoryitem_ll);
		// The block is made visible only once the reply is handled, so the test waits on its
		// visibility.
		waitFor(() -> own.getVisibility() == View.VISIBLE);
		assertEquals("企业法务", text(category, R.id.list_dynamic_item_title));
		assertEquals("常年法律顾问、合规审查与股权设计，由专业团队一对一服务。", text(category, R.id.list_dynamic_item_content));
		waitForImage((ImageView) category.findViewById(R.id.list_attorney_item_img));
		assertEquals(View.GONE, category.findViewById(R.id.homecategoryitem_listview).getVisibility());

		// Tapping the category's own block opens the same detail screen that a sub-category row
		// opens.
		own.performClick();
		HomeCategoryItemDetialActivity detail = next(category, HomeCategoryItemDetialActivity.class);
		assertEquals("企业法务", text(detail, R.id.base_titile));
		// no second image for this category
		assertEquals(View.GONE, detail.findViewById(R.id.homecategoryitemdetial_img).getVisibility());
	}

	@Test
	public void resultTwoFromTheDetailClosesBothCategoryScreens() throws Exception {
		HomeCategoryItemActivity category = openTile(R.id.home_ll_one);
		final ListView subs = (ListView) category.findViewById(R.id.homecategoryitem_listview);
		waitFor(() -> subs.getAdapter() != null);
		// Position 1 opens the second sub-category.
		subs.performItemClick(null, 1, 1);
		HomeCategoryItemDetialActivity detail = next(category, HomeCategoryItemDetialActivity.class);

		// Result code 0 for request 1 must leave the detail open; only result code 2 finishes it
		// and passes 2 on.
		shadowOf(detail).callOnActivityResult(1, 0, null);
		assertFalse(detail.isFinishing());
		shadowOf(detail).callOnActivityResult(1, 2, null);
		assertTrue(detail.isFinishing());
		assertEquals(2, shadowOf(detail).getResultCode());
		// Feeding the detail's result code back into the category screen makes it finish too, so a
		// result of 2 closes both screens.
		shadowOf(category).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
		assertTrue(category.isFinishing());
	}

	/**
	 * The tap happens only after home_tx_one has text, that is, after the home tab's category data
	 * has filled the first tile.
	 */
	private HomeCategoryItemActivity openTile(int tile) throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> text(main, R.id.home_tx_one).length() > 0);
		main.findViewById(tile).performClick();
		return next(main, HomeCategoryItemActivity.class);
	}

	/**
	 * Passes no recycled view to getView, so the row is built from the adapter's data even when
	 * the ListView has laid out no children.
	 */
	private static String rowText(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
