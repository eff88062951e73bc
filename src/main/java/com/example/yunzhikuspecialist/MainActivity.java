/*
 * Hosts a bottom bar of five tabs that swap fragments into the main_fragment container. onCreate
 * fixes portrait orientation, binds the views in init, then builds the five fragments in initData
 * and shows index 0. Each tab click resets every icon and label to the unselected look, highlights
 * the tapped tab and passes its index to replace. replace() and replaceOrder() let other code jump
 * straight to the mine or order fragment. A back press asks for confirmation and clears the
 * auto-login flag unless the remember flag is set.
 */
package com.example.yunzhikuspecialist;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yunzhikuspecialist.base.BaseFragment;
import com.example.yunzhikuspecialist.fragment.AboutUsFragment;
import com.example.yunzhikuspecialist.fragment.HomeFragment;
import com.example.yunzhikuspecialist.fragment.MineFragment;
import com.example.yunzhikuspecialist.fragment.NewSmsFragment;
import com.example.yunzhikuspecialist.fragment.OrderFragment;
import com.example.yunzhikuspecialist.utils.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private LinearLayout but_home_ll, but_newsms_ll, but_order_ll,
			but_mine_ll, but_main_about_ll;
	private ImageView but_aboutus_img, but_home_img, but_mine_img,
			but_newsms_img, but_order_img;
	private TextView aboutus_tx, home_tx, order_tx, newsms_tx, mine_tx;
	/**
	 * Index order is set by initFragmentList: 0 home, 1 newsms, 2 order, 3 mine, 4 about us.
	 * onClick, replace(), and replaceOrder() depend on these positions, and the list is empty
	 * until initData runs, so any replace call before that throws IndexOutOfBoundsException.
	 */
	private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 解决 布局输入框被挡住的问题
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		init();
		// Must run so fragmentList is filled before any tab click reaches replace.
		initData();
	}

	@Override
	protected void onResume() {
		// Paired with MobclickAgent.onPause in onPause, so the analytics library records each
		// visible period of this screen.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void init() {

		// -----------父控件
		but_home_ll = (LinearLayout) findViewById(R.id.but_home_ll);
		but_newsms_ll = (LinearLayout) findViewById(R.id.but_newsms_ll);
		but_order_ll = (LinearLayout) findViewById(R.id.but_order_ll);
		but_mine_ll = (LinearLayout) findViewById(R.id.but_mine_ll);
		but_main_about_ll = (LinearLayout) findViewById(R.id.but_main_about_ll);

		// -----------图片控键
		but_aboutus_img = (ImageView) findViewById(R.id.but_aboutus_img);
		but_home_img = (ImageView) findViewById(R.id.but_home_img);
		but_mine_img = (ImageView) findViewById(R.id.but_mine_img);
		but_newsms_img = (ImageView) findViewById(R.id.but_newsms_img);
		but_order_img = (ImageView) findViewById(R.id.but_order_img);

		// ----------文本控件
		aboutus_tx = (TextView) findViewById(R.id.aboutus_tx);
		home_tx = (TextView) findViewById(R.id.home_tx);
		order_tx = (TextView) findViewById(R.id.order_tx);
		newsms_tx = (TextView) findViewById(R.id.newsms_tx);
		mine_tx = (TextView) findViewById(R.id.mine_tx);

		// All five tab layouts share this activity as their listener, and onClick tells them apart
		// by view id.
		but_home_ll.setOnClickListener(this);
		but_newsms_ll.setOnClickListener(this);
		but_order_ll.setOnClickListener(this);
		but_mine_ll.setOnClickListener(this);
		but_main_about_ll.setOnClickListener(this);
	}

	/**
	 * Uses reset-then-highlight instead of tracking the previous tab: all five icons go to their
	 * *_no drawable and all labels to color_darker_gray, then only the tapped tab is set back. For
	 * example, tapping but_order_ll resets all five tabs, sets order_click and appcolor, and calls
	 * replace(2, "orderfragment").
	 */
	@Override
	public void onClick(View v) {

		// 更新图标
		but_aboutus_img.setBackgroundResource(R.drawable.aboutus_no);
		but_home_img.setBackgroundResource(R.drawable.home_no);
		but_mine_img.setBackgroundResource(R.drawable.mine_no);
		but_newsms_img.setBackgroundResource(R.drawable.newsms_no);
		but_order_img.setBackgroundResource(R.drawable.order_no);
		// 更新文本颜色
		aboutus_tx.setTextColor(getResources().getColor(R.color.color_darker_gray));
		home_tx.setTextColor(getResources().getColor(R.color.color_darker_gray));
		order_tx.setTextColor(getResources().getColor(R.color.color_darker_gray));
		newsms_tx.setTextColor(getResources().getColor(R.color.color_darker_gray));
		mine_tx.setTextColor(getResources().getColor(R.color.color_darker_gray));
		// Only the five layouts from init register this listener, so each click matches one case,
		// and the reset above has already run by then.
		switch (v.getId()) {
		case R.id.but_home_ll:
			but_home_img.setBackgroundResource(R.drawable.home_click);
			home_tx.setTextColor(getResources().getColor(R.color.appcolor));
			replace(0, "homefragment");
			break;
		case R.id.but_newsms_ll:
			but_newsms_img.setBackgroundResource(R.drawable.newsms_click);
			newsms_tx.setTextColor(getResources().getColor(R.color.appcolor));
			replace(1, "newsmsfragment");
			break;
		case R.id.but_order_ll:
			but_order_img.setBackgroundResource(R.drawable.order_click);
			order_tx.setTextColor(getResources().getColor(R.color.appcolor));
			replace(2, "orderfragment");
			break;
		case R.id.but_mine_ll:
			but_mine_img.setBackgroundResource(R.drawable.mine_click);
			mine_tx.setTextColor(getResources().getColor(R.color.appcolor));
			replace(3, "minefragment");
			break;

		case R.id.but_main_about_ll:
			but_aboutus_img.setBackgroundResource(R.drawable.aboutus_click);
			aboutus_tx.setTextColor(getResources().getColor(R.color.appcolor));
			replace(4, "aboutusfragment");
			break;
		default:
			break;
		}
	}

	protected void initData() {
		initFragmentList();
	}

	/**
	 * The add order fixes each fragment's index, and the same instances are reused for every later
	 * switch.
	 */
	private void initFragmentList() {
		HomeFragment hf = new HomeFragment();
		fragmentList.add(hf);

		NewSmsFragment nf = new NewSmsFragment();
		fragmentList.add(nf);

		OrderFragment of = new OrderFragment();
		fragmentList.add(of);

		MineFragment mf = new MineFragment();
		fragmentList.add(mf);


		AboutUsFragment rf = new AboutUsFragment();
		fragmentList.add(rf);

		// Index 0 goes into the container at start, so the screen opens on the home fragment
		// without a click.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.main_fragment, fragmentList.get(0), "homeFragment")
				.commit();
	}

	public void replace(int position, String fragmentname) {
		// Tapping the tab whose fragment is already attached returns without a new transaction. A
		// position outside 0 to 4 throws from List.get.
		if (fragmentList.get(position).isAdded()) {
			return;
		}
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.main_fragment, fragmentList.get(position),
						fragmentname).commit();
	}

	/**
	 * Super is not called, so back never closes the screen directly. Only the dialog's confirm
	 * button finishes it, and cancel just closes the dialog.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("你确认要退出应用吗?");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// The value defaults to false, so when the flag was never saved, isLogin is
				// cleared before finishing.
				boolean isLoginU_p=(boolean) SharedPreferencesUtils.getData(getApplicationContext(), "isLoginU_p", false);
				if(!isLoginU_p){
					//如果“记得密码”未被勾选，那么清除自动登录的值
					SharedPreferencesUtils.saveData(getApplicationContext(), "isLogin", false);
				}
				MainActivity.this.finish();
			}
		}) ;
		builder.setNegativeButton("取消", null).show();
	}
	//切换到 我的界面
	public void replace() {
		// Unlike replace(int, String), there is no isAdded check. Only the home and mine tabs
		// change their look, and the other tabs keep whatever look they had.
		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.main_fragment, fragmentList.get(3),
				"minefragment").commit(); 
		home_tx.setTextColor(getResources().getColor(R.color.color_darker_gray));
		mine_tx.setTextColor(getResources().getColor(R.color.appcolor));
		but_home_img.setBackgroundResource(R.drawable.home_no);
		but_mine_img.setBackgroundResource(R.drawable.mine_click);
	}
	//从我的 到 订单
	public void replaceOrder() {
		// Only the mine and order tabs change their look, and there is no isAdded check before the
		// transaction.
		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.main_fragment, fragmentList.get(2),
				"orderfragment").commit(); 
		mine_tx.setTextColor(getResources().getColor(R.color.color_darker_gray));
		order_tx.setTextColor(getResources().getColor(R.color.appcolor));
		but_mine_img.setBackgroundResource(R.drawable.mine_no);
		but_order_img.setBackgroundResource(R.drawable.order_click);
	}
}
