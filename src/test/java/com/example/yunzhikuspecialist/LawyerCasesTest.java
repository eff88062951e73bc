/*
 * Checks a lawyer's case list, a case's detail with its four ratings and the lawyer's profile
 * against the test server's replies for each lawyer id. openCases starts SeeAttorneyCaseActivity
 * directly, with the id in the "data" extra, and waits until the header and either the list or the
 * no-cases toast have arrived. Lawyer 1 has two cases and a full profile, lawyer 4 has none, and
 * id 99 is unknown to the server and yields the no-information toast.
 */
package com.example.yunzhikuspecialist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.yunzhikuspecialist.bean.AttorneyBean;
import com.example.yunzhikuspecialist.main.activity.SeeAttorneyCaseActivity;
import com.example.yunzhikuspecialist.main.activity.SeeAttorneyCaseDetialActivity;
import com.example.yunzhikuspecialist.main.activity.SeeAttorneyCaseMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A lawyer's cases and the lawyer's profile. */
@RunWith(RobolectricTestRunner.class)
public class LawyerCasesTest extends AppTestSupport {

	@Test
	public void lawyerCasesShowHeaderAndListAndOpenCaseWithRatings() throws Exception {
		final SeeAttorneyCaseActivity cases = openCases("1");
		ListView list = (ListView) cases.findViewById(R.id.seeattorneycase_listview);
		// Header fields such as the count 326 come from the lawyer's data, the list rows from the
		// cases reply.
		assertEquals("326", text(cases, R.id.list_attorney_item_peoplecount));
		assertEquals("婚姻家庭、债权债务", text(cases, R.id.list_attorney_item_shanchang));
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("刘某离婚财产分割案", row(list, 0));
		assertEquals("赵某子女抚养权案", row(list, 1));

		// Position 1 picks the second case, so the detail must load that row's case and not the
		// first.
		list.performItemClick(null, 1, 1);
		final SeeAttorneyCaseDetialActivity detail = next(cases, SeeAttorneyCaseDetialActivity.class);
		assertEquals("李明", text(detail, R.id.list_attorney_item_name));
		// The lawyer's name was already set when the screen opened, but the case fields wait for a
		// reply, hence the wait on detial_name.
		waitFor(() -> "赵某子女抚养权案".equals(text(detail, R.id.detial_name)));
		assertEquals("争取到子女抚养权及抚养费。", text(detail, R.id.detial_content));
		assertEquals("效率很高。", text(detail, R.id.detial_jy));
		// A delta of zero demands each rating equal the whole star count exactly.
		assertEquals(4f, rating(detail, R.id.seeattorneycase_Ratingbar_zonghe), 0f);
		assertEquals(4f, rating(detail, R.id.seeattorneycase_Ratingbar_zhuanye), 0f);
		assertEquals(5f, rating(detail, R.id.seeattorneycase_Ratingbar_xiaolv), 0f);
		assertEquals(4f, rating(detail, R.id.seeattorneycase_Ratingbar_service), 0f);
	}

	@Test
	public void lawyerProfileFromCasesHeaderShowsDetailsWithMarkupStripped() throws Exception {
		SeeAttorneyCaseActivity cases = openCases("1");
		// Tapping the header block attorney_ll_all opens the lawyer's profile.
		cases.findViewById(R.id.attorney_ll_all).performClick();
		final SeeAttorneyCaseMsgActivity profile = next(cases, SeeAttorneyCaseMsgActivity.class);
		waitFor(() -> "李明".equals(text(profile, R.id.msg_name)));
		assertEquals("李明", text(profile, R.id.list_attorney_item_name));
		assertEquals("离婚诉讼 财产分割", text(profile, R.id.msg_biaoqian));
		assertEquals("婚姻家庭、债权债务", text(profile, R.id.msg_lingyu));
		assertEquals("合伙人律师", text(profile, R.id.msg_zhiwu));
		assertEquals("中国政法大学 法学硕士", text(profile, R.id.msg_kecheng));
		// The expected texts hold no markup, which the test name says the screen strips from the
		// server's fields.
		assertEquals("个人简历:执业十二年，专注婚姻家庭纠纷。擅长调解与诉讼。", text(profile, R.id.msg_jianli));
		assertEquals("项目经验:代理离婚财产分割案件三百余件。", text(profile, R.id.msg_jingyan));
		assertEquals("荣誉奖励:执业证号 11101200910001年度优秀律师", text(profile, R.id.msg_jiangli));
	}

	@Test
	public void lawyerWithoutCasesOrProfileSaysSo() throws Exception {
		SeeAttorneyCaseActivity cases = openCases("4");
		// A lawyer with no cases gets the no-cases toast and the list is given no adapter at all,
		// yet the header still shows the name.
		assertEquals("还没有案例", ShadowToast.getTextOfLatestToast());
		assertEquals("陈静", text(cases, R.id.list_attorney_item_name));
		assertNull(((ListView) cases.findViewById(R.id.seeattorneycase_listview)).getAdapter());

		// A lawyer still listed but no longer on the server.
		AttorneyBean gone = new AttorneyBean();
		gone.setId("99");
		gone.setS_name("赵六");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeAttorneyCaseMsgActivity.class)
				.putExtra("Serializable", gone);
		SeeAttorneyCaseMsgActivity profile = Robolectric.buildActivity(SeeAttorneyCaseMsgActivity.class, intent)
				.setup().get();
		waitForToast("没有信息");
		assertEquals("赵六", text(profile, R.id.list_attorney_item_name));
		assertEquals("", text(profile, R.id.msg_biaoqian));
	}

	/** Opens the cases screen by id as search and push rows do, and waits for both replies. */
	private SeeAttorneyCaseActivity openCases(String id) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeAttorneyCaseActivity.class)
				.putExtra("data", id);
		final SeeAttorneyCaseActivity cases = Robolectric.buildActivity(SeeAttorneyCaseActivity.class, intent)
				.setup().get();
		final ListView list = (ListView) cases.findViewById(R.id.seeattorneycase_listview);
		// The header name and the list or toast come from different replies; waiting on only one
		// would leave the other racing the test's assertions.
		waitFor(() -> text(cases, R.id.list_attorney_item_name).length() > 0
				&& (list.getAdapter() != null || "还没有案例".equals(ShadowToast.getTextOfLatestToast())));
		return cases;
	}

	/**
	 * Reads the case name from a row freshly built for the position.
	 */
	private static String row(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)
				.findViewById(R.id.lsit_seeattorneycase_item_name)).getText().toString();
	}

	private static float rating(Activity activity, int id) {
		return ((RatingBar) activity.findViewById(id)).getRating();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
