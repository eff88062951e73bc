/*
 * Shows the logged-in user's orders as a table whose first row is a header. Each onStart checks
 * the stored login flag and, when it is set, requests the orders for the stored userId. The parsed
 * List<OrderBean> replaces orderList in reversed order, and MyListAdapter renders it, keeping one
 * Holder per row view. Each data row maps the order's numeric status to a status label and an
 * action button; tapping the button opens CommentAndDetailActivity with that order. onStop drops
 * the adapter, so the next response sets a new one.
 */
package com.example.yunzhikuspecialist.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseFragment;
import com.example.yunzhikuspecialist.bean.OrderBean;
import com.example.yunzhikuspecialist.order.activity.CommentAndDetailActivity;
import com.example.yunzhikuspecialist.parse.OrderParse;
import com.example.yunzhikuspecialist.utils.ActivityUtils;
import com.example.yunzhikuspecialist.utils.SharedPreferencesUtils;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFragment extends BaseFragment{
	private ListView order_listview;
	/**
	 * Replaced whole by each successful response; the adapter reads this field directly and keeps
	 * no copy of its own.
	 */
	private List<OrderBean>orderList=new ArrayList<OrderBean>();
	private MyListAdapter myListAdapter;

	@Override
	public View initView(LayoutInflater inflater) {
		view=UIUtils.inflate(R.layout.fragment_order);
		initHead(getActivity(), R.string.order_name);
		order_listview=(ListView) view.findViewById(R.id.order_listview);
		return view;
	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}
	
	@Override
	public void onStart() {
		
		// Runs on every start, so the orders are fetched again each time the fragment is started
		// while logged in.
		boolean isLogin = SharedPreferencesUtils.getData(getActivity(), "isLogin", false);
		if(isLogin){
			getNetOrder();
		}else{
			ToastUtils.showToast(getActivity(), "请先登录");
		}
		
		super.onStart();
	}

	private void getNetOrder() {
		HttpGandPUtils.callNetWork(HttpGandPUtils.HttpMethod.GET,
				new HttpGandPUtils.NetWorkBack() {
					
					@Override
					public RequestVo getRequestVo() {
						Map<String, String>map=new HashMap<String, String>();
						// userId falls back to "0" when nothing is stored.
						map.put("id", SharedPreferencesUtils.getData(getActivity(), "userId", "0"));
						return new RequestVo("http://app.example/index.php?s=/Wap/DingDan/getDdBySerId",getActivity(),map,new OrderParse());
					}
					
					@Override
					public void getBack(Message msg) {
						
						if(msg.obj!=null){
							
							orderList=(List<OrderBean>) msg.obj;
							// Reversed in place, so the last order in the response appears as row
							// 1.
							Collections.reverse(orderList);
							// An existing adapter reads the orderList field on every call, so it
							// shows the new list once told, without being recreated; it is only
							// created after onStop clears it.
							if(myListAdapter==null){
								order_listview.setVisibility(View.VISIBLE);
								myListAdapter = new MyListAdapter();
								order_listview.setAdapter(myListAdapter);
							}else{
								myListAdapter.notifyDataSetChanged();
							}
						}else{
							// A null result leaves any list and adapter already shown unchanged.
							ToastUtils.showToast(getActivity(), "您还没有订单");
						}
					}
				});
		
	}
	
	private class MyListAdapter extends BaseAdapter{
		//第0行为表头，所以数量加一
		@Override
		public int getCount() {
			return orderList.size()+1;
		}
		@Override
		public Object getItem(int position) {
			return orderList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LinearLayout view;
			Holder holder;
			// Row views keep their Holder in the view tag, so findViewById runs only when a row is
			// first inflated.
			if(convertView==null){
				view=(LinearLayout) UIUtils.inflate(R.layout.order_listview_item);
				holder=new Holder();
				holder.bill_listview_item_operate=(TextView) view.findViewById(R.id.bill_listview_item_operate);
				holder.bill_listview_item_number=(TextView) view.findViewById(R.id.bill_listview_item_number);
				holder.bill_listview_item_status=(TextView) view.findViewById(R.id.bill_listview_item_status);
				holder.bill_listview_item_index=(TextView) view.findViewById(R.id.bill_listview_item_index);
				holder.bill_listview_item_type=(TextView) view.findViewById(R.id.bill_listview_item_type);
				holder.bill_listview_item_operate_one=(TextView) view.findViewById(R.id.bill_listview_item_operate_one);
				view.setTag(holder);
			}else{
				view=(LinearLayout) convertView;
				holder=(Holder) view.getTag();
			}
			// Header and data rows share one layout, and a recycled view may have been either
			// kind, so each branch sets the visibility of both operate views.
			if(position==0){
				holder.bill_listview_item_operate_one.setVisibility(View.GONE);
				holder.bill_listview_item_operate.setVisibility(View.VISIBLE);
				holder.bill_listview_item_index.setText("单数");
				holder.bill_listview_item_type.setText("类型");
				holder.bill_listview_item_number.setText("订单号");
				holder.bill_listview_item_operate.setText("操作");
				holder.bill_listview_item_status.setText("状态");
			}else{
				holder.bill_listview_item_operate.setVisibility(View.GONE);
				holder.bill_listview_item_operate_one.setVisibility(View.VISIBLE);
				// Data rows are offset by the header: position 1 shows orderList.get(0) and its
				// index column reads 1.
				OrderBean orderBean = orderList.get(position-1);
				holder.bill_listview_item_index.setText(position+"");
				holder.bill_listview_item_number.setText(orderBean.getD_bh());
				holder.bill_listview_item_type.setText(orderBean.getZ_name());

				String status="";
				String operate="";
				// Status codes 3 to 8 each set a label and an action; any other code leaves both
				// empty. Integer.parseInt throws on a non-numeric status.
				switch(Integer.parseInt(orderBean.getD_status())){
				case 3:
					status="已分配";
					operate="等待确认";
					break;
				case 4:
					status="分配成功";
					operate="查看详情";
					break;
				case 5:
					status="分配失败";
					operate="查看详情";
					break;
				case 6:
					status="取消订单";
					operate="查看详情";
					break;
				case 7:
					status="服务完成";
					operate="我要评论";
					break;
					
				case 8:
					status="订单完成";
					operate="查看详情";
					break;
				default:
					break;
				}
				
				holder.bill_listview_item_status.setText(status);
				// Button colour follows the action: yellow for 等待确认, blue for 查看详情, and red for
				// anything else, including 我要评论 and the empty action of an unknown status.
				if("等待确认".equals(operate)){
					holder.bill_listview_item_operate_one.setBackgroundResource(R.drawable.order_opeart_yellow_selector);
				}else if("查看详情".equals(operate)){
					holder.bill_listview_item_operate_one.setBackgroundResource(R.drawable.order_opeart_blue_selector);
				}else{
					holder.bill_listview_item_operate_one.setBackgroundResource(R.drawable.order_opeart_red_selector);
				}
				
				holder.bill_listview_item_operate_one.setText(operate);
				// A new listener is set on every bind, so a recycled view opens the order of the
				// row it now shows; position is captured as final.
				holder.bill_listview_item_operate_one.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ActivityUtils.startActivityForSerializable(getActivity(), CommentAndDetailActivity.class, (Serializable)orderList.get(position-1));
						
					}
				});
				
			}
			return view;
		}
		
	}
	
	/**
	 * Caches the six TextViews of one row view.
	 */
	private class Holder{
		private TextView bill_listview_item_index;
		private TextView bill_listview_item_type;
		private TextView bill_listview_item_number;
		private TextView bill_listview_item_status;
		private TextView bill_listview_item_operate_one;
		private TextView bill_listview_item_operate;
		
	}
	@Override
	public void onStop() {
		// Cleared so the next successful fetch creates and sets a fresh adapter and makes the list
		// visible again.
		myListAdapter=null;
		super.onStop();
	}

}
