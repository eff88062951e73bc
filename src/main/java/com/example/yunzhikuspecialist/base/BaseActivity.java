/*
 * Gives every screen a fixed startup sequence: onCreate hides the soft keyboard, locks portrait,
 * asks the subclass for its root view through initView, installs it as the content view, then
 * calls initData. That root is kept in view, and both initHead overloads search it to wire the
 * shared header: a title, a back button that finishes the activity, and a search button that opens
 * SearchActivity. initHead therefore works only after onCreate has stored view, typically from
 * inside initData. onResume and onPause report each visit to the MobclickAgent analytics agent.
 */
package com.example.yunzhikuspecialist.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.main.activity.SearchActivity;
import com.example.yunzhikuspecialist.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

/**
 *  @describe 基类
 * 
 */
public abstract class BaseActivity extends Activity {
	protected TextView base_titile;
	protected RelativeLayout base_city;
	protected RelativeLayout base_seek;
	/**
	 * Root view returned by initView; it stays null until onCreate runs, and initHead and getView
	 * both read it.
	 */
	protected View view;
	private TextView main_title_t;

	/*
	 * 初始化Activity (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	protected void onCreate(Bundle savedInstanceState) {
		
		//默认隐藏软键盘
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		//调用子类方法
		view=initView();
		// initData is called only after this, so subclasses can look up child views and call
		// initHead inside it.
		setContentView(view);
		//调用方法进行子类初始化
		initData();
	}
	/**
	 * 子类自己管理自己的布局
	 *
	 * @return
	 */
	protected abstract View initView();
	/**
	 * 初始化数据
	 */
	protected abstract void initData();
	/**
	 * 初始化头部
	 */
	protected void initHead(int titile_id,boolean isshow_city,boolean isshow_seek) {
		// The layout from initView must contain base_titile, base_city, base_seek and
		// main_title_t; a missing id makes findViewById return null and the next call throw
		// NullPointerException.
		base_titile=(TextView)view.findViewById(R.id.base_titile);
		base_city=(RelativeLayout)view.findViewById(R.id.base_city);
		base_titile.setText(titile_id);
		// base_city works as the back button, and its listener is attached even when the flag
		// hides it.
		base_city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
		if(!isshow_city){
			base_city.setVisibility(View.GONE);
		}else{
			base_city.setVisibility(View.VISIBLE);
		}
		base_seek=(RelativeLayout)view.findViewById(R.id.base_seek);
		if(!isshow_seek){
			base_seek.setVisibility(View.GONE);
		}else{
			
			base_seek.setVisibility(View.VISIBLE);
		}
		base_seek.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityUtils.startActivity(BaseActivity.this, SearchActivity.class);
				
			}
		});
		main_title_t = (TextView)view.findViewById(R.id.main_title_t);
		// Build.VERSION.SDK holds the API level as text, e.g. "18" parses to 18, which is below
		// 19, so main_title_t is hidden; from 19 up its visibility is left as the layout sets it.
		if(Integer.parseInt(Build.VERSION.SDK)<19){
			main_title_t.setVisibility(View.GONE);
		}
		
	}
	/**
	 * 初始化头部
	 */
	protected void initHead(String string,boolean isshow_city,boolean isshow_seek) {
		base_titile=(TextView)view.findViewById(R.id.base_titile);
		base_city=(RelativeLayout)view.findViewById(R.id.base_city);
		base_titile.setText(string);
		base_city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
		if(!isshow_city){
			base_city.setVisibility(View.GONE);
		}else{
			base_city.setVisibility(View.VISIBLE);
		}
		base_seek=(RelativeLayout)view.findViewById(R.id.base_seek);
		if(!isshow_seek){
			base_seek.setVisibility(View.GONE);
		}else{
			
			base_seek.setVisibility(View.VISIBLE);
		}
		base_seek.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityUtils.startActivity(BaseActivity.this, SearchActivity.class);
				
			}
		});
		main_title_t = (TextView)view.findViewById(R.id.main_title_t);
		if(Integer.parseInt(Build.VERSION.SDK)<19){
			main_title_t.setVisibility(View.GONE);
		}
		
	}
	/**
	 * 对外提供获取view的方法
	 */
	protected View getView() {
		
		return view;
	}
	
	//页面统计
	@Override
	protected void onResume() {
		// The agent hears of the resume before super.onResume and of the pause after
		// super.onPause, so each visit is reported as one resume and pause pair.
		MobclickAgent.onResume(this);
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
