/*
 * Searches from the search screen and follows each kind of hit. A news item opens its page by id,
 * and a sub-category opens its top category under its own title. A top category without
 * sub-categories leads on to its detail text, and a lawyer opens the cases screen. A search with
 * no hits must empty the list at once and then say so. The search helper types the keyword, taps
 * the header button and waits for the adapter to reach the expected count.
 */
package com.example.yunzhikuspecialist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yunzhikuspecialist.bean.HomeCategoryListBean;
import com.example.yunzhikuspecialist.main.activity.DynamicDetialActivity;
import com.example.yunzhikuspecialist.main.activity.HomeCategoryItemActivity;
import com.example.yunzhikuspecialist.main.activity.HomeCategoryItemDetialActivity;
import com.example.yunzhikuspecialist.main.activity.SearchActivity;
import com.example.yunzhikuspecialist.main.activity.SeeAttorneyCaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

	@Test
	public void searchListsNewsCategoriesAndLawyersAndOpensEach() throws Exception {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		ListView list = (ListView) search.findViewById(R.id.search_listview);

		// The keyword matches one news item and one sub-category, in that order.
		search(search, "离婚", 2);
		assertEquals("离婚时子女抚养权归属", row(list, 0));
		assertEquals("离婚纠纷", row(list, 1));
		list.performItemClick(null, 0, 0);
		Intent news = shadowOf(search).getNextStartedActivity();
		assertEquals(DynamicDetialActivity.class.getName(), news.getComponent().getClassName());
		// The news page gets the news id as its data extra, here 3.
		assertEquals("3", news.getStringExtra("data"));
		// A sub-category opens its top category under its own title.
		list.performItemClick(null, 1, 1);
		Intent category = shadowOf(search).getNextStartedActivity();
		assertEquals(HomeCategoryItemActivity.class.getName(), category.getComponent().getClassName());
		HomeCategoryListBean bean = (HomeCategoryListBean) category.getSerializableExtra("Serializable");
		// c_cid carries the top category's id, while c_ctit keeps the sub-category's title.
		assertEquals("1", bean.getC_cid());
		assertEquals("离婚纠纷", bean.getC_ctit());

		// A top category without sub-categories hands its fetched text on to its detail.
		search(search, "企业", 2);
		assertEquals("企业法务", row(list, 1));
		list.performItemClick(null, 1, 1);
		HomeCategoryItemActivity top = next(search, HomeCategoryItemActivity.class);
		final View own = top.findViewById(R.id.homecategoryitem_ll);
		// The own-content row turns visible only once the category's data is in.
		waitFor(() -> own.getVisibility() == View.VISIBLE);
		own.performClick();
		HomeCategoryItemDetialActivity detail = next(top, HomeCategoryItemDetialActivity.class);
		assertEquals("常年法律顾问、合规审查与股权设计，由专业团队一对一服务。",
				((TextView) detail.findViewById(R.id.homecategoryitemdetial_content)).getText().toString());

		search(search, "李", 1);
		assertEquals("李明", row(list, 0));
		list.performItemClick(null, 0, 0);
		final SeeAttorneyCaseActivity cases = next(search, SeeAttorneyCaseActivity.class);
		final ListView caseList = (ListView) cases.findViewById(R.id.seeattorneycase_listview);
		waitFor(() -> caseList.getAdapter() != null
				&& "李明".equals(((TextView) cases.findViewById(R.id.list_attorney_item_name)).getText().toString()));
	}

	@Test
	public void searchWithNoMatchClearsListAndSaysNoResult() throws Exception {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		ListView list = (ListView) search.findViewById(R.id.search_listview);
		// A first search fills the list so the next search has rows to clear.
		search(search, "王芳", 1);

		((EditText) search.findViewById(R.id.search_edit)).setText("不存在的关键字");
		search.findViewById(R.id.base_msg).performClick();
		// Checked right after the tap and before any reply, so the empty list cannot come from the
		// empty result.
		assertEquals(0, list.getCount()); // the list is told at once that the old rows are gone
		waitForToast("没有搜索到结果");
		// The empty result leaves the adapter at 0 rows.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, list.getCount());
	}

	private static void search(SearchActivity search, String keyword, final int rows) throws Exception {
		((EditText) search.findViewById(R.id.search_edit)).setText(keyword);
		// On this screen base_msg is the header button that starts the search.
		search.findViewById(R.id.base_msg).performClick();
		final ListView list = (ListView) search.findViewById(R.id.search_listview);
		// The wait ends when the adapter's count equals the expected number of hits.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
	}

	private static String row(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)
				.findViewById(R.id.list_search_item_tx)).getText().toString();
	}
}
