/*
 * Builds the home screen: a self-rotating banner pager with dot indicators, eight category tiles,
 * two lawyer cards, one featured news card and a collapsible list of further news. initData fires
 * three GET requests, and each callback fills its own group of views and stores its data in
 * bannerList, categoryList or hb. One onClick routes all taps, first checking that the data the
 * tapped view needs has arrived, then opening the matching screen. Banner rotation runs as a chain
 * of delayed handler messages: startRoll posts one tick, handleMessage advances the page and calls
 * startRoll again, touches pause and resume the chain, and onStop and onStart stop and restart it.
 */
package com.example.yunzhikuspecialist.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yunzhikuspecialist.MainActivity;
import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils.HttpMethod;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils.NetWorkBack;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseFragment;
import com.example.yunzhikuspecialist.base.BaseViewPagerAdapter;
import com.example.yunzhikuspecialist.bean.AttorneyBean;
import com.example.yunzhikuspecialist.bean.HomeBannerBean;
import com.example.yunzhikuspecialist.bean.HomeBean;
import com.example.yunzhikuspecialist.bean.HomeBean.Lawyer_list;
import com.example.yunzhikuspecialist.bean.HomeCategoryListBean;
import com.example.yunzhikuspecialist.main.activity.DynamicActivity;
import com.example.yunzhikuspecialist.main.activity.DynamicDetialActivity;
import com.example.yunzhikuspecialist.main.activity.HomeCategoryItemActivity;
import com.example.yunzhikuspecialist.main.activity.MoreAttorneyActivity;
import com.example.yunzhikuspecialist.main.activity.SearchActivity;
import com.example.yunzhikuspecialist.main.activity.SeeAttorneyCaseActivity;
import com.example.yunzhikuspecialist.parse.HomeBannerParse;
import com.example.yunzhikuspecialist.parse.HomeCategoryListParser;
import com.example.yunzhikuspecialist.parse.HomeParse;
import com.example.yunzhikuspecialist.utils.ActivityUtils;
import com.example.yunzhikuspecialist.utils.PxUtils;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements OnClickListener {

	private TextView home_tx_eight;
	private TextView home_tx_seven;
	private TextView home_tx_six;
	private TextView home_tx_five;
	private TextView home_tx_four;
	private TextView home_tx_three;
	private TextView home_tx_two;
	private TextView home_tx_one;
	/**
	 * Starts empty, and onClick treats an empty list as "categories not loaded yet";
	 * getCategoryList replaces it with the server list.
	 */
	private List<HomeCategoryListBean> categoryList = new ArrayList<HomeCategoryListBean>();
	private EditText home_search_edit;
	private ViewPager main_viewpager;
	/**
	 * Index of the banner page on screen, kept in step by both the page listener and the
	 * auto-rotation handler.
	 */
	private int currentPosition = 0;
	/**
	 * Null until the banner reply arrives; startRoll, handleMessage and the adapter all read it,
	 * so rotation must not start before it is set.
	 */
	private List<HomeBannerBean> bannerList;
	private LinearLayout home_ll;
	private MyPagerChange myPagerChange;
	/**
	 * One dot view per banner, in the same order as the pages, so dot i marks page i.
	 */
	private List<View> viewImageList = new ArrayList<View>();
	/**
	 * Null until the first banner reply; onStart uses null as the sign that there is nothing to
	 * rotate yet.
	 */
	private MyBannerAdapter myBannerAdapter;
	private LinearLayout home_ll_one;
	private LinearLayout home_ll_two;
	private LinearLayout home_ll_three;
	private LinearLayout home_ll_four;
	private LinearLayout home_ll_five;
	private LinearLayout home_ll_six;
	private LinearLayout home_ll_seven;
	private LinearLayout home_ll_eight;
	private ImageView home_vis;
	private ListView home_gone_list;
	
	private RelativeLayout home_attorney_two;
	private RelativeLayout home_attorney_one;
	private ImageView home_ll_img2;
	private ImageView home_ll_img1;
	private TextView home_ll_tx_name2;
	private TextView home_ll_tx_name1;
	private TextView home_ll_tx_peoplecount1;
	private TextView home_ll_tx_peoplecount2;
	private TextView home_ll_tx_shanchang1;
	private TextView home_ll_tx_shanchang2;
	/**
	 * Null until the lawyer and news reply arrives; onClick checks it before opening anything
	 * built from it.
	 */
	private HomeBean hb;
	private ImageView home_rl_img;
	private TextView home_rl_tx_title;
	private TextView home_rl_tx_content;
	private TextView home_more_tx;
	private RelativeLayout home_rl_dynamic;
	private TextView home_dynamic_more_tx;
	private MyListAdapter myListAdapter;
	private LinearLayout home_ll_gone;

	@Override
	public View initView(LayoutInflater inflater) {
		view = UIUtils.inflate(R.layout.fragment_home);
		// Build.VERSION.SDK is a string, so it is parsed; below API level 19 the main_title_t view
		// is hidden.
		if (Integer.parseInt(Build.VERSION.SDK) < 19) {
			view.findViewById(R.id.main_title_t).setVisibility(View.GONE);
		}
		home_vis=(ImageView) view.findViewById(R.id.home_vis);
		home_gone_list=(ListView) view.findViewById(R.id.home_gone_list);
		home_ll_gone=(LinearLayout) view.findViewById(R.id.home_ll_gone);
		home_more_tx=(TextView) view.findViewById(R.id.home_more_tx);
		home_dynamic_more_tx=(TextView) view.findViewById(R.id.home_dynamic_more_tx);
		main_viewpager=(ViewPager) view.findViewById(R.id.main_viewpager);
		home_dynamic_more_tx.setOnClickListener(this);
		home_vis.setOnClickListener(this);
		home_more_tx.setOnClickListener(this);
		view.findViewById(R.id.base_msg).setOnClickListener(this);
		home_ll=(LinearLayout) view.findViewById(R.id.home_ll);
		//律师item的属性
		home_ll_img1=(ImageView) view.findViewById(R.id.home_ll_img1);
		home_ll_img2=(ImageView) view.findViewById(R.id.home_ll_img2);
		home_ll_tx_name1=(TextView) view.findViewById(R.id.home_ll_tx_name1);
		home_ll_tx_name2=(TextView) view.findViewById(R.id.home_ll_tx_name2);
		home_attorney_two=(RelativeLayout) view.findViewById(R.id.home_attorney_two);
		home_attorney_one=(RelativeLayout) view.findViewById(R.id.home_attorney_one);
		home_attorney_one.setOnClickListener(this);
		home_attorney_two.setOnClickListener(this);
		home_ll_tx_shanchang1=(TextView) view.findViewById(R.id.home_ll_tx_shanchang1);
		home_ll_tx_shanchang2=(TextView) view.findViewById(R.id.home_ll_tx_shanchang2);
		home_ll_tx_peoplecount2=(TextView) view.findViewById(R.id.home_ll_tx_peoplecount2);
		home_ll_tx_peoplecount1=(TextView) view.findViewById(R.id.home_ll_tx_peoplecount1);
		
		//动态item的属性
		home_rl_img=(ImageView) view.findViewById(R.id.home_rl_img);
		home_rl_tx_title=(TextView) view.findViewById(R.id.home_rl_tx_title);
		home_rl_tx_content=(TextView) view.findViewById(R.id.home_rl_tx_content);
		home_rl_dynamic=(RelativeLayout) view.findViewById(R.id.home_rl_dynamic);
		home_rl_dynamic.setOnClickListener(this);
		// Must come after view is assigned above, because initLinearLayout looks its views up
		// through that field.
		initLinearLayout();
		return view;
	}
	
	
	/**
	 * Tile one to eight are matched to categoryList indices 0 to 7, both when the labels are
	 * filled and in onClick. The search box only takes clicks here, and onClick opens the search
	 * screen instead of letting the user type on this screen.
	 */
	private void initLinearLayout() {
		home_tx_eight = (TextView) view.findViewById(R.id.home_tx_eight);
		home_tx_seven = (TextView) view.findViewById(R.id.home_tx_seven);
		home_tx_six = (TextView) view.findViewById(R.id.home_tx_six);
		home_tx_five = (TextView) view.findViewById(R.id.home_tx_five);
		home_tx_four = (TextView) view.findViewById(R.id.home_tx_four);
		home_tx_three = (TextView) view.findViewById(R.id.home_tx_three);
		home_tx_two = (TextView) view.findViewById(R.id.home_tx_two);
		home_tx_one = (TextView) view.findViewById(R.id.home_tx_one);
		home_ll_one=(LinearLayout) view.findViewById(R.id.home_ll_one);
		home_ll_two=(LinearLayout) view.findViewById(R.id.home_ll_two);
		home_ll_three=(LinearLayout) view.findViewById(R.id.home_ll_three);
		home_ll_four=(LinearLayout) view.findViewById(R.id.home_ll_four);
		home_ll_five=(LinearLayout) view.findViewById(R.id.home_ll_five);
		home_ll_six=(LinearLayout) view.findViewById(R.id.home_ll_six);
		home_ll_seven=(LinearLayout) view.findViewById(R.id.home_ll_seven);
		home_ll_eight=(LinearLayout) view.findViewById(R.id.home_ll_eight);
		home_ll_one.setOnClickListener(this);
		home_ll_two.setOnClickListener(this);
		home_ll_three.setOnClickListener(this);
		home_ll_four.setOnClickListener(this);
		home_ll_five.setOnClickListener(this);
		home_ll_six.setOnClickListener(this);
		home_ll_seven.setOnClickListener(this);
		home_ll_eight.setOnClickListener(this);
		
		home_search_edit = (EditText) view.findViewById(R.id.home_search_edit);
		home_search_edit.setOnClickListener(this);
	}

	@Override
	public void onStart() {
		// Restarts rotation only once banners have loaded before, for example when returning to
		// this screen after onStop cleared the ticks; on the first start the banner callback
		// starts it instead.
		if (myBannerAdapter != null) {
			startRoll();
		}
		super.onStart();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		initAttorney();
		getCategoryList();
		getBannerList();

	}

	private void getBannerList() {
		HttpGandPUtils.callNetWork(HttpMethod.GET, new NetWorkBack() {

			@Override
			public RequestVo getRequestVo() {
				Map<String, String> map = new HashMap<String, String>();
				// Sends t_id 2 as the query parameter of the advert request.
				map.put("t_id", "2");
				RequestVo rv = new RequestVo(
						"http://api.example/index.php?s=/Wap/Index/Adver",
						getActivity(), map, new HomeBannerParse());
				rv.isSaveLocal = true;
				return rv;
			}

			@Override
			public void getBack(Message msg) {
				// A null result leaves the banner area as it was and starts no rotation.
				if (msg.obj != null) {
					bannerList = (List<HomeBannerBean>) msg.obj;
					// Dots are built before rotation starts, so onPageSelected always has a dot
					// list to recolor.
					initDot();
					startRoll();
				}
			}
		});
	}

	/**
	 * The adapter and page listener are created only on the first call; every later call just
	 * schedules the next tick. Each call posts one message delayed by 5000 ms, and handleMessage
	 * calls back here, so ticks chain every five seconds. With zero or one banner no tick is
	 * posted and the pager stays still.
	 */
	private void startRoll() {
		if (myBannerAdapter == null) {
			myPagerChange = new MyPagerChange();
			myBannerAdapter = new MyBannerAdapter(bannerList);
			main_viewpager.setAdapter(myBannerAdapter);
			main_viewpager.setOnPageChangeListener(myPagerChange);
			main_viewpager.setCurrentItem(0);
		}
		if (bannerList.size() > 1 && handler != null) {
			handler.sendEmptyMessageDelayed(0, 5000);
		}
	}

	/**
	 * Only page selection matters; the two scroll callbacks are left empty.
	 */
	private class MyPagerChange implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			for (int i = 0; i < viewImageList.size(); i++) {
				if (position == i) {
					viewImageList.get(i).setBackgroundResource(
							R.drawable.home_list_blue);
				} else {
					viewImageList.get(i).setBackgroundResource(
							R.drawable.home_list_white);
				}
			}
		}
	}

	/**
	 * Builds each banner page as an ImageView, filled by Picasso from the server host followed by
	 * the banner's logo path.
	 */
	private class MyBannerAdapter extends BaseViewPagerAdapter<HomeBannerBean> {

		public MyBannerAdapter(List<HomeBannerBean> pagerList) {
			super(pagerList);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {// 这个方法相当于BaseAdapter里面的getView()方法
			ImageView v = new ImageView(UIUtils.getContext());
			Picasso.with(getActivity())
					.load("http://api.example" + bannerList.get(position).getLogo())
					.into(v);
			// The page view has to be added to the container here, because the pager displays only
			// what instantiateItem adds.
			container.addView(v);

			v.setOnTouchListener(new OnTouchListener() {// banner滑动pager时停止自动翻页，完成时启动自动翻页

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Removing every pending message stops the rotation while a finger is
						// down, so the page does not flip under the user.
						handler.removeCallbacksAndMessages(null);
						break;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						// Lifting or cancelling the touch posts a fresh tick; the DOWN case
						// already cleared the old ones, so only one chain runs.
						startRoll();
						break;
					default:
						break;
					}
					// Returning true consumes the touch, so this view keeps receiving the rest of
					// the gesture, including the UP that restarts rotation.
					return true;
				}
			});
			return v;
		}
	}

	/**
	 * Each message moves the banner forward one page and wraps at the end: with 4 banners,
	 * position 3 goes to (3 + 1) % 4 = 0. The message contents are ignored.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			currentPosition = (currentPosition + 1) % bannerList.size();
			main_viewpager.setCurrentItem(currentPosition);
			startRoll();
		}
	};

	public void initDot() {
		// Clearing both the container and the list first keeps a second banner reply from doubling
		// the dots.
		home_ll.removeAllViews();
		viewImageList.clear();
		for (int i = 0; i < bannerList.size(); i++) {
			View view = new View(UIUtils.getContext());
			// Only the first dot starts highlighted, matching the setCurrentItem(0) in startRoll.
			if (i == 0) {
				view.setBackgroundResource(R.drawable.home_list_blue);
			} else {
				view.setBackgroundResource(R.drawable.home_list_white);
			}
			// Each dot is 6 dp square, converted to pixels by PxUtils; setMargins takes raw
			// pixels, so the 5 px gaps do not scale with screen density.
			LayoutParams layoutParams = new LayoutParams(PxUtils.dip2px(
					UIUtils.getContext(), 6), PxUtils.dip2px(
					UIUtils.getContext(), 6));
			view.setLayoutParams(layoutParams);
			layoutParams.setMargins(5, 0, 5, 0);
			home_ll.addView(view);
			viewImageList.add(view);
		}
	}

	private void getCategoryList() {
		HttpGandPUtils.callNetWork(HttpMethod.GET, new NetWorkBack() {

			@Override
			public RequestVo getRequestVo() {
				RequestVo rv = new RequestVo("http://api.example/index.php?s=/Wap/Category/getTopCategory",
						getActivity(), null, new HomeCategoryListParser());
				rv.isSaveLocal = true;
				return rv;
			}

			@Override
			public void getBack(Message msg) {
				if (msg.obj != null) {
					// Setting categoryList here is what unlocks onClick; the labels below read
					// indices 0 to 7, so the reply must hold at least eight categories.
					categoryList = (List<HomeCategoryListBean>) msg.obj;
					home_tx_eight.setText(categoryList.get(7).getC_ctit());
					home_tx_seven.setText(categoryList.get(6).getC_ctit());
					home_tx_six.setText(categoryList.get(5).getC_ctit());
					home_tx_five.setText(categoryList.get(4).getC_ctit());
					home_tx_four.setText(categoryList.get(3).getC_ctit());
					home_tx_three.setText(categoryList.get(2).getC_ctit());
					home_tx_two.setText(categoryList.get(1).getC_ctit());
					home_tx_one.setText(categoryList.get(0).getC_ctit());

				}
			}
		});
	}

	/**
	 * One reply feeds three parts of the screen: lawyers 0 and 1 fill the two lawyer cards, news
	 * item 0 fills the featured card, and news items from index 1 on are shown later by
	 * MyListAdapter.
	 */
	private void initAttorney() {
		HttpGandPUtils.callNetWork(HttpMethod.GET, new NetWorkBack() {

			@Override
			public RequestVo getRequestVo() {
				RequestVo rv = new RequestVo("http://api.example/index.php?s=/Wap/News/rnews",
						getActivity(), null, new HomeParse());
				rv.isSaveLocal = true;
				return rv;
			}

			@Override
			public void getBack(Message msg) {
				if (msg.obj != null) {
					hb = (HomeBean) msg.obj;
					// An empty thumb path skips the image load, so that card keeps whatever image
					// its layout already shows.
					if(!TextUtils.isEmpty(hb.getLawyer_list().get(0).getS_thumb())){
					Picasso.with(getActivity()).load("http://api.example"+hb.getLawyer_list().get(0).getS_thumb()).into(home_ll_img1);
					}
					home_ll_tx_name1.setText(hb.getLawyer_list().get(0).getS_name());
					// The card shows s_num3 after the label for positive reviews and s_num1 after
					// the label for people helped.
					home_ll_tx_shanchang1.setText("好评数:"+hb.getLawyer_list().get(0).getS_num3());
					home_ll_tx_peoplecount1.setText("帮助人数:"+hb.getLawyer_list().get(0).getS_num1());
					if(!TextUtils.isEmpty(hb.getLawyer_list().get(1).getS_thumb())){
						Picasso.with(getActivity()).load("http://api.example"+hb.getLawyer_list().get(1).getS_thumb()).into(home_ll_img2);
					}
					home_ll_tx_name2.setText(hb.getLawyer_list().get(1).getS_name());
					home_ll_tx_shanchang2.setText("好评数:"+hb.getLawyer_list().get(1).getS_num3());
					home_ll_tx_peoplecount2.setText("帮助人数:"+hb.getLawyer_list().get(1).getS_num1());
					
				if(!TextUtils.isEmpty(hb.getNews_list().get(0).getThumb())){
					Picasso.with(getActivity()).load("http://api.example"+hb.getNews_list().get(0).getThumb()).into(home_rl_img);
				}
				home_rl_tx_title.setText(hb.getNews_list().get(0).getTitle());
				home_rl_tx_content.setText(hb.getNews_list().get(0).getNewdesc());

				}
			}
		});

	}
	/**
	 * False means the extra news panel is collapsed, which is its state when the screen opens.
	 */
	private boolean isNewsListShown=false;
	@Override
	public void onClick(View v) {
		// Until categories arrive every tap, including search and the message button, only shows
		// the "loading, try again later" toast.
		if (categoryList.size() == 0) {
			ToastUtils.showToast(getActivity(), "数据加载中，请稍后再试");
			return;
		}
		// The news card, the extra news list and the lawyer cards also wait for the news and lawyer reply.
		if (hb == null && (v.getId() == R.id.home_rl_dynamic || v.getId() == R.id.home_vis
				|| v.getId() == R.id.home_attorney_one || v.getId() == R.id.home_attorney_two)) {
			ToastUtils.showToast(getActivity(), "数据加载中，请稍后再试");
			return;
		}

		switch (v.getId()) {
		case R.id.base_msg:
			((MainActivity) getActivity()).replace();
			break;
		case R.id.home_search_edit:
			ActivityUtils.startActivity(getActivity(), SearchActivity.class);
			break;
		case R.id.home_ll_one:
			onItemStartAcitvity(categoryList.get(0));
			break;
		case R.id.home_ll_two:
			onItemStartAcitvity(categoryList.get(1));
			break;
		case R.id.home_ll_three:
			onItemStartAcitvity(categoryList.get(2));
			break;
		case R.id.home_ll_four:
			onItemStartAcitvity(categoryList.get(3));
			break;
		case R.id.home_ll_five:
			onItemStartAcitvity(categoryList.get(4));
			break;
		case R.id.home_ll_six:
			onItemStartAcitvity(categoryList.get(5));
			break;
		case R.id.home_ll_seven:
			onItemStartAcitvity(categoryList.get(6));
			break;
		case R.id.home_ll_eight:
			onItemStartAcitvity(categoryList.get(7));
			break;
		  
		case R.id.home_rl_dynamic:
			// The featured card always stands for news item 0, so its id is what the detail screen
			// is given.
			ActivityUtils.startActivityForData(getActivity(), DynamicDetialActivity.class, hb.getNews_list().get(0).getId());
			break;
		case R.id.home_dynamic_more_tx:
			ActivityUtils.startActivity(getActivity(), DynamicActivity.class);
			break;
		case R.id.home_vis:
			// The adapter and click handler of the extra news list are created only on the first
			// open.
			if(!isNewsListShown){
			if(myListAdapter == null){
			myListAdapter = new MyListAdapter();
			home_gone_list.setAdapter(myListAdapter);
			home_gone_list.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Rows skip news item 0, which the featured card already shows, so row p opens
					// item p + 1: tapping the first row opens news item 1.
					ActivityUtils.startActivityForData(getActivity(), DynamicDetialActivity.class, hb.getNews_list().get(position+1).getId());
				}
			});
			}
			// Expanding shows the panel and swaps the arrow icon; the else branch reverses both.
			home_ll_gone.setVisibility(View.VISIBLE);
			home_vis.setImageResource(R.drawable.home_vis2);
			}else{
				home_ll_gone.setVisibility(View.GONE);
				home_vis.setImageResource(R.drawable.home_vis);
			}
			// The flag flips after either branch, so each tap alternates between opening and
			// closing the panel.
			isNewsListShown=!isNewsListShown;
			break;
		case R.id.home_attorney_one:
			getAttorneyBean(0);
			break;
		case R.id.home_attorney_two:
			getAttorneyBean(1);
			break;
		case R.id.home_more_tx:
			ActivityUtils.startActivity(getActivity(), MoreAttorneyActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * Copies six fields of the chosen lawyer into an AttorneyBean and passes it as a serializable
	 * extra; index 0 and 1 match the first and second lawyer cards.
	 */
	private void getAttorneyBean(int index) {
		Lawyer_list ll = hb.getLawyer_list().get(index);
		AttorneyBean ab = new AttorneyBean();
		ab.setId(ll.getId());
		ab.setS_name(ll.getS_name());
		ab.setS_num1(ll.getS_num1());
		ab.setS_num3(ll.getS_num3());
		ab.setS_thumb(ll.getS_thumb());
		ab.setS_field(ll.getS_field());
		ActivityUtils.startActivityForSerializable(getActivity(), SeeAttorneyCaseActivity.class, ab);
	}


	/**
	 * Lists every news item after the first; news item 0 is left out because the featured card
	 * already shows it.
	 */
	private class MyListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// The count is one less than the news list size, matching the position + 1 offset used
			// in getView.
			return  hb.getNews_list().size()-1;
		}

		@Override
		public Object getItem(int position) {
			return hb.getNews_list().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Uses the holder in the row's tag so recycled rows skip the three findViewById
			// lookups.
			ListHolder listHolder = null;
			if (convertView == null) {
				convertView = UIUtils.inflate(R.layout.home_list_item);
				listHolder = new ListHolder();
				listHolder.home_rl_img = (ImageView) convertView.findViewById(R.id.home_rl_img);
				listHolder.home_rl_tx_title = (TextView) convertView.findViewById(R.id.home_rl_tx_title);
				listHolder.home_rl_tx_content = (TextView) convertView.findViewById(R.id.home_rl_tx_content);
				convertView.setTag(listHolder);
			} else {
				listHolder = (ListHolder) convertView.getTag();
			}
			// Row p shows news item p + 1; an empty thumb path skips the image load for that row.
			if(!TextUtils.isEmpty(hb.getNews_list().get(position+1).getThumb())){
				Picasso.with(getActivity()).load("http://api.example"+hb.getNews_list().get(position+1).getThumb()).into(listHolder.home_rl_img);
			}
			listHolder.home_rl_tx_title.setText(hb.getNews_list().get(position+1).getTitle());
			listHolder.home_rl_tx_content.setText(hb.getNews_list().get(position+1).getNewdesc());
			return convertView;
		}
		
		
	}
	/**
	 * Holds one row's image, title and description views, stored as the row's tag.
	 */
	private class ListHolder{
		public ImageView home_rl_img;
		public TextView home_rl_tx_title;
		public TextView home_rl_tx_content;
	}
	
	/**
	 * Opens the category screen with the tapped category passed as a serializable extra.
	 */
	private void onItemStartAcitvity(HomeCategoryListBean data) {
		ActivityUtils.startActivityForSerializable(getActivity(),
				HomeCategoryItemActivity.class, data);
	}

	@Override
	public void onStop() {
		// Removing every pending message ends the rotation chain while the screen is not visible;
		// onStart posts a new tick if a banner adapter exists.
		handler.removeCallbacksAndMessages(null);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// With the adapters cleared, onStart no longer restarts rotation, and the next banner
		// reply or panel opening builds new adapters.
		myBannerAdapter = null;
		myListAdapter = null;
		super.onDestroy();
	}
	
}
