/*
 * Shows two lists on one screen: a locally stored list of message strings, and a paged list of
 * AttorneyBean rows fetched from the server into a pull-to-refresh WaterDropListView. initView
 * finds both lists. initData fills the message list from SharedPreferences and then requests page
 * refreshIndex of the server list. getNet serves the first load, pull-to-refresh and load-more
 * alike; its state argument decides how the response merges into moreList and which spinner is
 * stopped, while loadIndex and pagenumCount carry paging between calls. onStop drops both
 * adapters, so a later initData or successful response builds new ones.
 */
package com.example.yunzhikuspecialist.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseFragment;
import com.example.yunzhikuspecialist.base.BaseHolder;
import com.example.yunzhikuspecialist.base.MyBaseAdapter;
import com.example.yunzhikuspecialist.bean.AttorneyBean;
import com.example.yunzhikuspecialist.bean.AttorneyMoreBean;
import com.example.yunzhikuspecialist.main.activity.SeeAttorneyCaseActivity;
import com.example.yunzhikuspecialist.parse.AttorneyListParse;
import com.example.yunzhikuspecialist.utils.ActivityUtils;
import com.example.yunzhikuspecialist.utils.SharedPreferencesUtils;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.example.yunzhikuspecialist.view.listview.WaterDropListView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewSmsFragment extends BaseFragment {
	private ListView newsms_listview_sms;
	private MySmsAdapter mySmsAdapter;
	
	private WaterDropListView moreattorney_list;
	/**
	 * Backing list of the server rows; the adapter, the holders and the item click listener all
	 * read this same object, so it is cleared and appended in place, never replaced.
	 */
	private List<AttorneyBean>moreList=new ArrayList<AttorneyBean>();
	private MoreAttorneyListAdapter myAdapter;
	/**
	 * refreshIndex is never changed here, so a refresh always asks for page 1; loadIndex is the
	 * page the next load-more will request.
	 */
	private int refreshIndex=1;
	private int loadIndex=1;
	private final static int REFRESH_STATE=1;
	//加载更多时的状态标记
	private final static int LOAD_STATE=2;
	//无作用的值为3，只是为了不触发以上的case方法
	private final static int NO_STATE=3;
	/**
	 * Total page count from the last successful response; it starts at 1, so before any reply a
	 * load-more for page 2 or later is refused.
	 */
	private int pagenumCount=1;
	
	@Override
	public View initView(LayoutInflater inflater) {
		view=UIUtils.inflate(R.layout.fragment_newsms);
		initHead(getActivity(), R.string.newsms_name);
		newsms_listview_sms=(ListView) view.findViewById(R.id.newsms_listview_sms);
		moreattorney_list=(WaterDropListView) view.findViewById(R.id.moreattorney_list);
		return view;
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		List<String> smsList=new ArrayList<String>();
		// Messages are kept per user as one comma-separated string, under a key suffixed with the
		// stored userId, or "0" when none is stored.
		String sms=SharedPreferencesUtils.getData(getActivity(), "yunzhikuserver_newsms"+SharedPreferencesUtils.getData(getActivity(), "userId", "0"), "");
		if(!TextUtils.isEmpty(sms)){
			String[]arr=sms.split(",");
			// Arrays.asList gives a fixed-size view over arr, and reverse reorders it in place, so
			// the last stored entry shows first; "a,b,c" lists as c, b, a.
			smsList=Arrays.asList(arr);
			Collections.reverse(smsList);
		}
		if(smsList.size()!=0){
			if(mySmsAdapter==null){
				mySmsAdapter=new MySmsAdapter(getActivity(), smsList);
				newsms_listview_sms.setAdapter(mySmsAdapter);
			}else{
				mySmsAdapter.notifyDataSetChanged();
			}
		}else{
			// With no stored messages the list is hidden rather than left empty on screen.
			newsms_listview_sms.setVisibility(View.GONE);
		}
		// Paging restarts here; the first load's NO_STATE success branch bumps this to 2, so the
		// first load-more asks for page 2.
		loadIndex=1;
		getNet(refreshIndex,NO_STATE);
	}
	
	private void getNet(final int page,final int state) {
		
		// pagenumCount is the total page count from the last response; a load-more past it is never
		// sent, and the load-more spinner is stopped here instead. A refresh or first load always asks.
		if(state==LOAD_STATE && pagenumCount<page){
			moreattorney_list.stopLoadMore();
			ToastUtils.showToast(getActivity(), "没有更多数据");
		}else{
		HttpGandPUtils.callNetWork(getActivity(),HttpGandPUtils.HttpMethod.GET,
				new HttpGandPUtils.NetWorkBack() {

					@Override
					public RequestVo getRequestVo() {
						Map<String, String> map=new HashMap<String, String>();
						// The page number goes to the server as the query parameter p.
						map.put("p", page+"");
						
						return new RequestVo("http://app.example/index.php?s=/Wap/appServ/getSerUserInfos",getActivity(),
								map,new AttorneyListParse());
					}

					@Override
					public void getBack(Message msg) {
						if(msg.obj!=null){
							
							AttorneyMoreBean amb=(AttorneyMoreBean) msg.obj;
							
							// The first load and a refresh replace the rows; only a load-more
							// appends to them.
							if(state!=LOAD_STATE){
							
								//先清空之前的数据
								moreList.clear();
							}
							
							// Integer.parseInt throws on a non-numeric page count, before any new
							// rows are added.
							pagenumCount=Integer.parseInt(amb.getPagenum());
							
							//添加新数据
							moreList.addAll(amb.getList());
							
							//适配器
							if(myAdapter==null){
								myAdapter=new MoreAttorneyListAdapter(getActivity(), moreList);
								moreattorney_list.setAdapter(myAdapter);
								// Listeners are attached only once, on the first successful
								// response, because this block runs only while no adapter exists.
								moreattorney_list.setWaterDropListViewListener(new WaterDropListView.IWaterDropListViewListener() {
									
									@Override
									public void onRefresh() {
										getNet(refreshIndex,REFRESH_STATE);
										
									}
									
									@Override
									public void onLoadMore() {
										getNet(loadIndex,LOAD_STATE);
										
									}
								});
								//显示上拉加载
								moreattorney_list.setPullLoadEnable(true);
								//点击事件，列表带头部，所以位置减一
								moreattorney_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> parent,
											View itemView, int position, long id) {
										
										ActivityUtils.startActivityForSerializable(getActivity(), SeeAttorneyCaseActivity.class,
												(Serializable)moreList.get(position-1));
										
									}
								});
							}
							//判断是谁点击的刷新或者加载更多
							if(state==LOAD_STATE){
								moreattorney_list.stopLoadMore();
								loadIndex++;
							}else if(state==REFRESH_STATE){
								moreattorney_list.stopRefresh();
								loadIndex=2;
								ToastUtils.showToast(getActivity(), "刷新成功");
								
							}else{
								loadIndex++;
							}
							
						}else{
							// On a null result only the spinner that started this call is stopped;
							// the first load started none.
							switch(state){
							case REFRESH_STATE:
								moreattorney_list.stopRefresh();
								break;
							case LOAD_STATE:
								moreattorney_list.stopLoadMore();
								break;
							default:
								break;
							}
							ToastUtils.showToast(getActivity(), "没有数据");
						}
					}
				});
		}
	}
	
	/**
	 * Feeds each stored message string to a MySmsHolder row.
	 */
	private class MySmsAdapter extends MyBaseAdapter<String>{

		public MySmsAdapter(Context context, List<String> ls) {
			super(context, ls);
		}

		@Override
		protected com.example.yunzhikuspecialist.base.BaseHolder<String> getHolder() {
			return new MySmsHolder();
		}
		
	}
	
	private class MySmsHolder extends BaseHolder<String>{
		private TextView lsit_seeattorneycase_item_name;

		@Override
		protected View initView() {
			view=UIUtils.inflate(R.layout.list_seeatorneycase_item);
			lsit_seeattorneycase_item_name=(TextView) view.findViewById(R.id.lsit_seeattorneycase_item_name);
			return view;
		}

		@Override
		public void loadData() {
			// The message string is the row's only text.
			lsit_seeattorneycase_item_name.setText(data);
		}
		
	}

	private class MoreAttorneyHolder extends BaseHolder<AttorneyBean>{
		private ImageView list_attorney_item_img;
		private TextView list_attorney_item_name;
		private TextView list_attorney_item_peoplecount;
		private TextView list_attorney_item_count;
		private LinearLayout list_attorney_item_see_ll;
		private TextView list_attorney_item_shanchang;

		@Override
		protected View initView() {
			view=UIUtils.inflate(R.layout.list_attorney_item);
			list_attorney_item_img=(ImageView) view.findViewById(R.id.list_attorney_item_img);
			list_attorney_item_name=(TextView) view.findViewById(R.id.list_attorney_item_name);
			list_attorney_item_peoplecount=(TextView) view.findViewById(R.id.list_attorney_item_peoplecount);
			list_attorney_item_count=(TextView) view.findViewById(R.id.list_attorney_item_count);
			list_attorney_item_see_ll=(LinearLayout) view.findViewById(R.id.list_attorney_item_see_ll);
			list_attorney_item_shanchang=(TextView) view.findViewById(R.id.list_attorney_item_shanchang);
			// This row layout is shared, and its see area is hidden for every row in this list.
			list_attorney_item_see_ll.setVisibility(View.GONE);
			return view;
		}

		@Override
		public void loadData() {
			// Row data is read from moreList at the holder's position, not from the holder's bound
			// data field.
			AttorneyBean attb = moreList.get(position);
			if(!TextUtils.isEmpty(attb.getS_thumb())){
				
				// Thumbnails are server-relative paths and need the host prepended; rows without
				// one show the placeholder, not the recycled view's last image.
				Picasso.with(getActivity()).load("http://app.example" + attb.getS_thumb()).into(list_attorney_item_img);
			}else{
				Picasso.with(getActivity()).cancelRequest(list_attorney_item_img);
				list_attorney_item_img.setImageResource(R.drawable.img_placeholder);
			}
			list_attorney_item_name.setText(attb.getS_name());
			list_attorney_item_peoplecount.setText(attb.getS_num1());
			
			list_attorney_item_count.setText(attb.getS_num3());
			list_attorney_item_shanchang.setText(attb.getS_field());

		}
		
	}
	
	/**
	 * Renders moreList with one MoreAttorneyHolder per row view.
	 */
	private class MoreAttorneyListAdapter extends MyBaseAdapter<AttorneyBean>{

		public MoreAttorneyListAdapter(Context context, List<AttorneyBean> ls) {
			super(context, ls);
		}

		@Override
		protected BaseHolder getHolder() {
			
			return new MoreAttorneyHolder();
		}

	
		
	}
	@Override
	public void onStop() {
		// Cleared so the next data load creates and sets fresh adapters instead of notifying
		// these.
		mySmsAdapter=null;
		myAdapter=null;
		super.onStop();
	}
	
}
