/*
 * Fragment template with fixed hooks: onCreateView asks the subclass for its layout through
 * initView and caches it in view, and onActivityCreated then calls initData with the saved state,
 * so data setup runs after the view exists and the host activity is created. initHead wires a
 * header inside that cached view, and getView returns the same cached root.
 */
package com.example.yunzhikuspecialist.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.main.activity.SearchActivity;
import com.example.yunzhikuspecialist.utils.ActivityUtils;

/**
 * 模版
 * 
 */
public abstract class BaseFragment extends Fragment {
	public View view;
	protected TextView base_titile;
	protected RelativeLayout base_city;
	protected RelativeLayout base_seek;
	
	/*
	 * 初始化Fragment
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=initView(inflater);
		return view;
	}
	
	/**
	 * 子类重写管理自己的布局
	 * @return
	 */
	public abstract View initView(LayoutInflater inflater);
	/**
	 * 子类重写进行具体业务初始化
	 */
	public abstract void initData(Bundle savedInstanceState);
	/*
	 * 当Activity已经被创建之后调用
	 * @see android.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		initData(savedInstanceState);

	}
	/**
	 * 初始化头部
	 */
	protected void initHead(Context context,int titile_id) {
		base_titile=(TextView)view.findViewById(R.id.base_titile);
		base_city=(RelativeLayout)view.findViewById(R.id.base_city);
		base_titile.setText(titile_id);
		
			// Unlike the activity version, the back button is always hidden here and gets no
			// listener, while search is always shown.
			base_city.setVisibility(View.GONE);
		
		base_seek=(RelativeLayout)view.findViewById(R.id.base_seek);
			base_seek.setVisibility(View.VISIBLE);
			base_seek.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The context passed to initHead must be an Activity, or this click throws
					// ClassCastException.
					ActivityUtils.startActivity((Activity)context, SearchActivity.class);
					
				}
			});
		
		if(Integer.parseInt(Build.VERSION.SDK)<19){
			view.findViewById(R.id.main_title_t).setVisibility(View.GONE);
		}
		
	}
	@Override
	public View getView() {
		
		return view;
	}
}
