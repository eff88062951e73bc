/*
 * Profile tab that reflects login state and offers login, profile details, orders and logout. On
 * each onResume it reads the isLogin preference to choose between the login and logout entries.
 * When logged in, it also fetches the user record by the stored userId and keeps the parsed
 * MineMsgBean in mb for the profile click. Clicks are routed through one onClick switch on the
 * view id. Logout clears the push alias and tags, stops push, sets isLogin to false and replaces
 * the host activity with the login screen.
 */
package com.example.yunzhikuspecialist.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.yunzhikuspecialist.LoginActivity;
import com.example.yunzhikuspecialist.MainActivity;
import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseFragment;
import com.example.yunzhikuspecialist.bean.MineMsgBean;
import com.example.yunzhikuspecialist.mine.activity.MySmsActivity;
import com.example.yunzhikuspecialist.parse.MineMsgParser;
import com.example.yunzhikuspecialist.utils.ActivityUtils;
import com.example.yunzhikuspecialist.utils.SharedPreferencesUtils;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.example.yunzhikuspecialist.view.imageview.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MineFragment extends BaseFragment implements View.OnClickListener {
	private TextView mine_login;
	private LinearLayout mine_minemsg, mine_mineorder, mine_out;
	private CircleImageView mine_personaldata_img;
	/**
	 * Written by the getMySms callback and read by the profile click; it stays null until a
	 * response arrives, and a null response resets it to null.
	 */
	private MineMsgBean mb;

	@Override
	public View initView(LayoutInflater inflater) {
		view = UIUtils.inflate(R.layout.fragment_mine);
		mine_login = (TextView) view.findViewById(R.id.mine_login);
		mine_minemsg = (LinearLayout) view.findViewById(R.id.mine_minemsg);
		mine_mineorder = (LinearLayout) view.findViewById(R.id.mine_mineorder);
		mine_out = (LinearLayout) view.findViewById(R.id.mine_out);
		mine_personaldata_img = (CircleImageView) view
				.findViewById(R.id.mine_personaldata_img);
		mine_mineorder.setOnClickListener(this);
		mine_minemsg.setOnClickListener(this);
		mine_login.setOnClickListener(this);
		mine_out.setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		// Read on every resume, so a login finished in another activity shows up here when the
		// user returns.
		boolean is = (Boolean) SharedPreferencesUtils.getData(getActivity(),
				"isLogin", false);
		if (!is) {
			mine_login.setVisibility(View.VISIBLE);
			mine_out.setVisibility(View.GONE);
		} else {
			mine_login.setVisibility(View.GONE);
			mine_out.setVisibility(View.VISIBLE);
			// The user record is fetched again on every resume while logged in, so mb and the
			// avatar follow the latest server data.
			getMySms();
		}

		super.onResume();
	}

	/**
	 * Empty on purpose, because all loading here happens in onResume instead.
	 */
	@Override
	public void initData(Bundle savedInstanceState) {

	}

	/**
	 * 获取个人信息
	 */
	private void getMySms() {
		HttpGandPUtils.callNetWork(HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {

			@Override
			public RequestVo getRequestVo() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", (String) SharedPreferencesUtils.getData(
						getActivity(), "userId", "0"));
				RequestVo rv = new RequestVo(
						"http://app.example/index.php?s=/Wap/appServ/getSerUserInfoById",
						getActivity(), map, new MineMsgParser());
				return rv;
			}

			@Override
			public void getBack(Message msg) {
				// Stored before the null check, so a failed parse sets mb back to null and the
				// profile click then shows the loading message.
				mb = (MineMsgBean) msg.obj;
				if (mb != null && !TextUtils.isEmpty(mb.getS_thumb())) {
					Picasso.with(getActivity())
							.load("http://app.example" + mb.getS_thumb())
							.into(mine_personaldata_img);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_login:
			// 登陆
			ActivityUtils.startActivity(getActivity(), LoginActivity.class);
			break;
		case R.id.mine_minemsg:
			// 我的信息
			boolean is = (Boolean) SharedPreferencesUtils.getData(
					getActivity(), "isLogin", false);
			// Login is checked first, so a logged-out user sees the login prompt even if an
			// earlier mb is still held.
			if (!is) {
				ToastUtils.showToast(getActivity(), "请先登录");
			} else if (mb == null) {
				ToastUtils.showToast(getActivity(), "数据加载中，请稍后再试");
			} else {
				// mb is handed to MySmsActivity as a Serializable extra, so the profile screen
				// shows the last fetched record rather than loading it again.
				ActivityUtils.startActivityForSerializable(getActivity(),
						MySmsActivity.class, mb);
			}

			break;
		case R.id.mine_mineorder:
			// 我的工单
			((MainActivity) getActivity()).replaceOrder();
			break;
		case R.id.mine_out:
			// 退出登录
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("提示");
			builder.setMessage("你确认要注销吗?");
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						// 如果确定则退出
						@Override
						public void onClick(DialogInterface dialog, int which) {

							// An empty alias and an empty tag set with a null callback detach this
							// device from the account's push targeting before push is stopped.
							JPushInterface.setAliasAndTags(getActivity(), "",
									new HashSet<String>(), null);
							JPushInterface.stopPush(getActivity());

							// Only the isLogin flag is reset; the stored userId is left as it is.
							SharedPreferencesUtils.saveData(getActivity(),
									"isLogin", false);
							Intent intent = new Intent(getActivity(),
									LoginActivity.class);
							startActivity(intent);
							// Finishing the host activity after starting LoginActivity means Back
							// does not return to the logged-in screen.
							getActivity().finish();
							dialog.dismiss();
						}
					});
			// A null listener means the negative button only closes the dialog, with login state
			// unchanged.
			builder.setNegativeButton("取消", null).show();// 点击取消则返回
			break;

		default:
			break;
		}
	}

}
