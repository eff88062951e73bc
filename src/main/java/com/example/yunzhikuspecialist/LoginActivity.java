/*
 * Sign-in screen that checks the account and password fields locally, posts them, and on success
 * records the login and opens MainActivity. Tapping the remember row toggles the checkbox, and its
 * state is saved under "isLoginU_p". "isLogin" and "userId" are saved on every successful login
 * regardless of the checkbox, and LoadingActivity reads "isLogin" to decide whether push stays
 * stopped. The forgot-password row starts the two-step reset flow.
 */
package com.example.yunzhikuspecialist;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.bean.LoginBean;
import com.example.yunzhikuspecialist.parse.LoginParser;
import com.example.yunzhikuspecialist.utils.ActivityUtils;
import com.example.yunzhikuspecialist.utils.SharedPreferencesUtils;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.example.yunzhikuspecialist.view.button.MyButton;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private MyButton login_login;
	private LinearLayout login_isrecord;
	private CheckBox login_ckb;
	private LinearLayout login_forgetpwd_ll;
	private EditText login_id;
	private EditText login_pwd;
	
	@Override
	protected void initData() {
		
	}
	@Override
	protected View initView() {
		view = UIUtils.inflate(R.layout.activity_login);
		initHead(R.string.login_name, true, false);
		login_login = (MyButton) view.findViewById(R.id.login_login);
		login_isrecord = (LinearLayout) view.findViewById(R.id.login_isrecord);
		login_ckb = (CheckBox) view.findViewById(R.id.login_ckb);
		login_forgetpwd_ll = (LinearLayout) view.findViewById(R.id.login_forgetpwd_ll);
		login_id = (EditText) view.findViewById(R.id.login_id);
		login_pwd = (EditText) view.findViewById(R.id.login_pwd);
		login_login.setOnClickListener(this);
		login_isrecord.setOnClickListener(this);
		login_forgetpwd_ll.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_forgetpwd_ll:
			ActivityUtils.startActivity(this, ForgetPwdActivity.class);
			break;
		case R.id.login_isrecord:
			// The whole row toggles the checkbox, so a tap anywhere on it flips the same state.
			login_ckb.setChecked(!login_ckb.isChecked());
			break;
		case R.id.login_login:
			if (TextUtils.isEmpty(login_id.getText())) {
				ToastUtils.showToast(getApplicationContext(), "账号不能为空");
				return;
			}
			if (TextUtils.isEmpty(login_pwd.getText())) {
				ToastUtils.showToast(getApplicationContext(), "密码不能为空");
				return;
			}
			// Only a minimum of 6 characters is enforced here; "12345" is rejected, while longer
			// passwords pass without the 18-character limit that the reset screen uses.
			if (login_pwd.getText().length() < 6) {
				ToastUtils.showToast(getApplicationContext(), "密码不能少于6位");
				return;
			}
			HttpGandPUtils.callNetWork(this,
					HttpGandPUtils.HttpMethod.POST, new HttpGandPUtils.NetWorkBack() {

						@Override
						public RequestVo getRequestVo() {
							Map<String, String> map = new HashMap<String, String>();
							map.put("u", login_id.getText().toString());
							map.put("p", login_pwd.getText().toString());
							return new RequestVo("http://api.example/index.php?s=/Wap/appServ/login",
									getApplicationContext(), map,
									new LoginParser());
						}

						@Override
						public void getBack(Message msg) {
							LoginBean lb = (LoginBean) msg.obj;
							if (Boolean.parseBoolean(lb.getSuccess())) {
								// The checkbox only decides the value of "isLoginU_p"; the rest of
								// the success path runs the same either way.
								if (login_ckb.isChecked()) {
									setIsLogin(true);
								} else {
									setIsLogin(false);
								}
								// Push is resumed because LoadingActivity stops it when no login
								// is stored; the tag set holds only the user's id.
								JPushInterface.resumePush(LoginActivity.this);
								Set<String> tags = new HashSet<String>();
								tags.add(lb.getUid());
								JPushInterface.setTags(LoginActivity.this,tags,null);
								// Saved on every successful login, even with remember unchecked,
								// so the next launch keeps push running.
								SharedPreferencesUtils.saveData(
										getApplicationContext(), "isLogin",
										true);
								SharedPreferencesUtils.saveData(
										getApplicationContext(), "userId",
										lb.getUid());
								ToastUtils.showToast(getApplicationContext(),
										"登陆成功!");
								// Finishes the login screen so the back button does not return to
								// it.
								ActivityUtils.startActivityAndFinish(LoginActivity.this,MainActivity.class);
							}else{
								// On failure the server's message is shown and the fields keep
								// what was typed.
								ToastUtils.showToast(getApplicationContext(),lb.getMsg());
							}
						}
					});
			break;
		}
	}
	
	/**
	 * Stores the remember choice under its own key, separate from "isLogin".
	 */
	private void setIsLogin(boolean flag){
		SharedPreferencesUtils.saveData(getApplicationContext(), "isLoginU_p", flag);
	}

}
