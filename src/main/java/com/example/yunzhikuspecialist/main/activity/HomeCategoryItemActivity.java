/*
 * Shows one category screen: a rolling banner of advertisement images, a list of subcategories,
 * and, when there are no subcategories, a single text-and-image block describing the category
 * itself. initView must run before initData, because it reads the category passed under the intent
 * key "Serializable" into hclb, and the subcategory request and the fallback block depend on hclb.
 * The banner request fills bannerList and then starts a Handler loop that moves the pager forward
 * every five seconds. Touching a banner pauses that loop. List taps and block taps both open the
 * detail screen for a result, and a result code of 2 closes this screen as well.
 */
package com.example.yunzhikuspecialist.main.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.base.BaseViewPagerAdapter;
import com.example.yunzhikuspecialist.bean.HomeBannerBean;
import com.example.yunzhikuspecialist.bean.HomeCategoryBean;
import com.example.yunzhikuspecialist.bean.HomeCategoryListBean;
import com.example.yunzhikuspecialist.parse.HomeBannerParse;
import com.example.yunzhikuspecialist.parse.HomeCategoryItemParser;
import com.example.yunzhikuspecialist.parse.HomeCategoryListParser;
import com.example.yunzhikuspecialist.utils.PxUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCategoryItemActivity extends BaseActivity implements View.OnClickListener{

	private ListView homecategoryitem_listview;
	private LinearLayout home_ll;
	private ViewPager main_viewpager;
	private LinearLayout homecategoryitem_ll;
	private TextView list_dynamic_item_title,list_dynamic_item_content;
	private ImageView list_attorney_item_img;
	/**
	 * Index of the banner currently shown. The handler tick and onPageSelected both write it, so
	 * the auto-roll carries on from whatever page the user swiped to.
	 */
	private int currentPosition = 0;
    private List<HomeBannerBean> bannerList ;
    private List<View> viewImageList;
    private List<HomeCategoryListBean> categoryList;
    /**
     * Category received from the intent. It can be replaced by the matching entry from the
     * top-category list, and after that onClick uses the replacement's fields.
     */
    private HomeCategoryListBean hclb;
	private List<HomeCategoryBean> hb;
    private MyPagerChange myPagerChange ;
    private MyBannerAdapter myBannerAdapter;
    private MyListAdapter myListAdapter;
	public HomeCategoryItemActivity(){
		// Created in the constructor so that initDot and onPageSelected always have a list to
		// clear or walk, even before any banner data arrives.
		viewImageList = new ArrayList<View>();
	}
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Wraps around at the end. With 3 banners at index 2, the increment gives 3 and 3 % 3
			// gives 0. The startRoll call below queues the next tick, so each tick schedules
			// exactly one follow-up.
			currentPosition = ++currentPosition % bannerList.size();
			main_viewpager.setCurrentItem(currentPosition);
			startRoll();
		}
	};
	@Override
	protected void initData() {
		// Banner request with t_id fixed to "1". In the callback, initDot runs before startRoll so
		// that the dots exist by the time onPageSelected recolours them.
		HttpGandPUtils.callNetWork(HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {

			@Override
			public void getBack(Message msg) {
				if (msg.obj!=null) {
					bannerList = (List<HomeBannerBean>) msg.obj;
					initDot();
					startRoll();
				}
			}

			@Override
			public RequestVo getRequestVo() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("t_id", "1");
				RequestVo rv = new RequestVo("http://app-server.example/index.php?s=/Wap/Index/Adver", HomeCategoryItemActivity.this, map, new HomeBannerParse());
				rv.isSaveLocal = true;
				return rv;
			}
		});
		HttpGandPUtils.callNetWork(this, HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {
			
			@Override
			public void getBack(Message msg) {
				if (msg.obj!=null) {
					hb = (List<HomeCategoryBean>) msg.obj;
					homecategoryitem_listview.setVisibility(View.VISIBLE);
					// The adapter and click listener are created only on the first non-null
					// result. The adapter reads hb on every call, so it uses whichever list was
					// stored last.
					if (myListAdapter==null) {
						myListAdapter = new MyListAdapter();
						homecategoryitem_listview.setAdapter(myListAdapter);
						homecategoryitem_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								// Passes the tapped subcategory under the same key this screen
								// reads. With request code 1, a result code of 2 from the detail
								// screen makes onActivityResult close this screen.
								HomeCategoryBean hcb = hb.get(position);
								Intent intent = new Intent(HomeCategoryItemActivity.this, HomeCategoryItemDetialActivity.class);
								intent.putExtra("Serializable",hcb);
								HomeCategoryItemActivity.this.startActivityForResult(intent, 1);
							}
						});
					}
				}else{
					//判断是否有底部图文详情
					if (!TextUtils.isEmpty(hclb.getC_desc())) {
						// No subcategories came back, and the passed category already has a
						// description, so the block is filled straight from hclb. The image is
						// loaded only when a thumbnail path exists, and the path is appended to
						// the server host.
						homecategoryitem_ll.setVisibility(View.VISIBLE);
						if (!TextUtils.isEmpty(hclb.getC_thumb())) {
							Picasso.with(getApplicationContext()).load("http://app-server.example"+hclb.getC_thumb()).into(list_attorney_item_img);
						}
						list_dynamic_item_title.setText(hclb.getC_ctit());
						list_dynamic_item_content.setText(hclb.getC_desc());
					}else{
						//从列表里取出当前图文详情
						HttpGandPUtils.callNetWork(HomeCategoryItemActivity.this,HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {
							
							@Override
							public void getBack(Message msg) {
								if (msg.obj!=null) {
									// The loop has no break, so if several entries share the same
									// c_cid, the last one is the one kept in hclb and shown.
									categoryList = (List<HomeCategoryListBean>) msg.obj;
									for (HomeCategoryListBean hcl : categoryList) {
										// Matches on c_cid and keeps the match in hclb, whose
										// text and images onClick hands to the detail. The
										// block is made visible when that entry has a
										// thumbnail or a description.
										if (hcl.getC_cid().equals(hclb.getC_cid())) {
											hclb = hcl;
											if (!TextUtils.isEmpty(hcl.getC_thumb())) {
												homecategoryitem_ll.setVisibility(View.VISIBLE);
												Picasso.with(getApplicationContext()).load("http://app-server.example"+hcl.getC_thumb()).into(list_attorney_item_img);
											} else if (!TextUtils.isEmpty(hcl.getC_desc())) {
												homecategoryitem_ll.setVisibility(View.VISIBLE);
											}
											list_dynamic_item_title.setText(hcl.getC_ctit());
											list_dynamic_item_content.setText(hcl.getC_desc());
										}
									}
								}
							}
							
							@Override
							public RequestVo getRequestVo() {
								// A null parameter map, so this request carries no query fields.
								RequestVo rv = new RequestVo("http://app-server.example/index.php?s=/Wap/Category/getTopCategory", HomeCategoryItemActivity.this, null, new HomeCategoryListParser());
								rv.isSaveLocal = true;
								return rv;
							}
						});
					}
				}
			}
			
			@Override
			public RequestVo getRequestVo() {
				Map<String, String> map = new HashMap<String, String>();
				// pid is the current category's c_cid, so the list shows that category's children.
				// hclb must already have been set by initView when this runs.
				map.put("pid", hclb.getC_cid());
				RequestVo rv = new RequestVo("http://app-server.example/index.php?s=/Wap/Category/getCategory", HomeCategoryItemActivity.this.getApplicationContext(), map, new HomeCategoryItemParser());
				rv.isSaveLocal = true;
				return rv;
			}
		});
		
	}
	@Override
	protected View initView() {
		view = UIUtils.inflate(R.layout.activity_homecategoryitem);
		 // The launching screen must supply a HomeCategoryListBean here. Its title becomes the
		 // screen header through initHead.
		 hclb = (HomeCategoryListBean) getIntent().getSerializableExtra("Serializable");
			initHead(hclb.getC_ctit(), true, false);

		homecategoryitem_listview = (ListView) view.findViewById(R.id.homecategoryitem_listview);
    	home_ll = (LinearLayout) view.findViewById(R.id.home_ll);
		main_viewpager = (ViewPager) view.findViewById(R.id.main_viewpager);
		homecategoryitem_ll = (LinearLayout) view.findViewById(R.id.homecategoryitem_ll);
		list_dynamic_item_title = (TextView) view.findViewById(R.id.list_dynamic_item_title);
		list_dynamic_item_content = (TextView) view.findViewById(R.id.list_dynamic_item_content);
		list_attorney_item_img = (ImageView) view.findViewById(R.id.list_attorney_item_img);
		
		// The description block is registered as the click source, and onClick dispatches on its
		// id.
		homecategoryitem_ll.setOnClickListener(this);
		return view;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 2 finishes this screen. Every result is still passed to the superclass.
		if (resultCode==2) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void startRoll() {
		// The adapter and page listener are built once, on the first call. Later calls from the
		// handler and from touch events only reschedule. Starting at item 0 matches
		// currentPosition's initial value and the blue first dot.
		if (myBannerAdapter==null) {
			myPagerChange = new MyPagerChange();
			myBannerAdapter = new MyBannerAdapter(bannerList);
			main_viewpager.setAdapter(myBannerAdapter);
			main_viewpager.setOnPageChangeListener(myPagerChange);
			main_viewpager.setCurrentItem(0);
		}
		// With zero or one banner nothing is queued, so a single image stays put. The 5000 ms
		// delay sets the roll interval.
		if(bannerList.size()>1)
			if (handler!=null) {//避免活动销毁后再轮播
				handler.sendEmptyMessageDelayed(0, 5000);
			}
	}
	public void initDot(){
		// Old dots are cleared first, so a repeated banner callback rebuilds the dots instead of
		// appending duplicates. The loop makes one dot per banner, and only dot 0 starts blue.
		home_ll.removeAllViews();
		viewImageList.clear();
		for(int i=0 ; i<bannerList.size() ; i++){
			View view = new View(UIUtils.getContext());
			if(i==0){
				view.setBackgroundResource(R.drawable.home_list_blue);
			}else{
				view.setBackgroundResource(R.drawable.home_list_white);
			}
			// Dots are 6 dp converted to pixels. The margins are set on the same params object
			// after setLayoutParams and are raw pixels, not dp.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PxUtils.dip2px(UIUtils.getContext(), 6), PxUtils.dip2px(UIUtils.getContext(), 6));
			view.setLayoutParams(layoutParams);
			layoutParams.setMargins(5, 0, 5, 0);
			home_ll.addView(view);
			viewImageList.add(view);
		}
	}
	private class MyBannerAdapter extends BaseViewPagerAdapter<HomeBannerBean>{

		public MyBannerAdapter(List<HomeBannerBean> pagerList) {
			super(pagerList);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is a new ImageView, added to the container and returned as the page's key.
			// Its logo path is appended to the server host.
			ImageView v = new ImageView(UIUtils.getContext());
			Picasso.with(getApplicationContext()).load("http://app-server.example"+bannerList.get(position).getLogo()).into(v);
			container.addView(v);
			v.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// A down touch removes every pending tick. Up or cancel calls startRoll, which
					// only reschedules because the adapter already exists. Returning true consumes
					// the touch.
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						handler.removeCallbacksAndMessages(null);
						break;
					case MotionEvent.ACTION_MOVE:
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						startRoll();
						break;
					default:
						break;
					}
					return true;
				}
			});
			return v;
		}
	}
	private class MyPagerChange implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Recolours every dot on each page change, so only the dot at the selected index is
			// blue.
			currentPosition = position;
			for(int i=0 ; i<viewImageList.size() ; i++){
				if(position==i){
					viewImageList.get(i).setBackgroundResource(R.drawable.home_list_blue);
				}else{
					viewImageList.get(i).setBackgroundResource(R.drawable.home_list_white);
				}
			}
		}
		
	}
	private class MyListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Counts and items come straight from hb, the list stored by the subcategory callback.
			return hb.size();
		}

		@Override
		public Object getItem(int position) {
			return hb.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			View viewTemp1 = null;
			View viewTemp2 = null;

			if(viewTemp1==null && viewTemp2==null){
				//首先创建好布局
				if(position%2==0){
					// Even positions use the left layout and odd positions use the right one, so
					// rows alternate: position 0 is left, 1 is right, 2 is left.
					viewTemp1 = UIUtils.inflate(R.layout.homecategoryitem_list_item_left);
					viewHolder = new ViewHolder();
					viewHolder.list_attorney_item_img = (ImageView) viewTemp1.findViewById(R.id.list_attorney_item_img);
					viewHolder.list_dynamic_item_title = (TextView) viewTemp1.findViewById(R.id.list_dynamic_item_title);
					viewHolder.list_dynamic_item_content = (TextView) viewTemp1.findViewById(R.id.list_dynamic_item_content);
					viewTemp1.setTag(viewHolder);
					convertView = viewTemp1;
				}else{
					viewTemp2 = UIUtils.inflate(R.layout.homecategoryitem_list_item_right);
					viewHolder = new ViewHolder();
					viewHolder.list_attorney_item_img = (ImageView) viewTemp2.findViewById(R.id.list_attorney_item_img);
					viewHolder.list_dynamic_item_title = (TextView) viewTemp2.findViewById(R.id.list_dynamic_item_title);
					viewHolder.list_dynamic_item_content = (TextView) viewTemp2.findViewById(R.id.list_dynamic_item_content);
					viewTemp2.setTag(viewHolder);
					convertView = viewTemp2;
				}
			}else{
				//判断下标为奇还是偶
				if(position%2==0){
					viewHolder = (ViewHolder) viewTemp1.getTag();
				}else{
					viewHolder = (ViewHolder) viewTemp2.getTag();
				}
			}
			HomeCategoryBean h1= hb.get(position);
			// The image is loaded only when a thumbnail path exists. Title and description are set
			// on every row.
			if (!TextUtils.isEmpty(h1.getC_thumb())) {
				Picasso.with(getApplicationContext()).load("http://app-server.example"+h1.getC_thumb()).into(viewHolder.list_attorney_item_img);
			}
			viewHolder.list_dynamic_item_title.setText(h1.getC_ctit());
			viewHolder.list_dynamic_item_content.setText(h1.getC_desc());
			return convertView;
		}
		
	}
	private class ViewHolder{
		private ImageView list_attorney_item_img;
		private TextView list_dynamic_item_title,list_dynamic_item_content;
	}
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);//停止无限轮播
		// Setting the field to null makes the null check in startRoll skip any later scheduling.
		handler = null;
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homecategoryitem_ll:
			// The detail screen takes a HomeCategoryBean under "Serializable", so the five fields
			// of hclb are copied into one. That is the same type the list taps pass.
			HomeCategoryBean hcb = new HomeCategoryBean();
			hcb.setC_ctit(hclb.getC_ctit());
			hcb.setC_cid(hclb.getC_cid());
			hcb.setC_desc(hclb.getC_desc());
			hcb.setC_thumb(hclb.getC_thumb());
			hcb.setC_thumb2(hclb.getC_thumb2());
			Intent intent = new Intent(HomeCategoryItemActivity.this, HomeCategoryItemDetialActivity.class);
			intent.putExtra("Serializable",hcb);
			HomeCategoryItemActivity.this.startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}
}
