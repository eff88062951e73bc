/*
 * Second step of the password reset: it checks the two new-password fields and posts them together
 * with the phone and code that ForgetPwdActivity put in the launching intent. Empty, out-of-range
 * or mismatched input is rejected with a toast before any request is sent. The server's message is
 * always shown, and on success the screen sets result 2, which makes the previous screen finish
 * too.
 */
package com.example.yunzhikuspecialist;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.bean.RegistBean;
import com.example.yunzhikuspecialist.parse.RegistParse;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.example.yunzhikuspecialist.view.button.MyButton;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdNextActivity extends BaseActivity {

	private MyButton next_ok;
	private EditText forgetpwdnext_new;
	private EditText forgetpwdnext_new2;

	@Override
	protected void initData() {

	}

	@Override
	protected View initView() {
		view = UIUtils.inflate(R.layout.activity_forgetpwd_next);
		initHead(R.string.forgetpwd_name, true, false);
		next_ok = (MyButton) view.findViewById(R.id.next_ok);
		forgetpwdnext_new = (EditText) view.findViewById(R.id.forgetpwdnext_new);
		forgetpwdnext_new2 = (EditText) view.findViewById(R.id.forgetpwdnext_new2);
		next_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(forgetpwdnext_new.getText())
						|| TextUtils.isEmpty(forgetpwdnext_new2.getText())) {
					ToastUtils.showToast(getApplicationContext(), "新密码不能为空");
					return;
				}
				// Both fields must be 6 to 18 characters long: a length of 5 or less or of 19 or
				// more fails, so "abcde" (5) is rejected and "abcdef" (6) passes.
				if (forgetpwdnext_new.getText().length() <= 5
						|| forgetpwdnext_new.getText().length() >= 19
						|| forgetpwdnext_new2.getText().length() <= 5
						|| forgetpwdnext_new2.getText().length() >= 19) {
					ToastUtils.showToast(getApplicationContext(), "新密码长度必须6-18位");
					return;
				}
				// Reached only when both lengths are valid; the two strings must match exactly,
				// including case.
				if (!forgetpwdnext_new.getText().toString().equals(
						forgetpwdnext_new2.getText().toString())) {
					ToastUtils.showToast(getApplicationContext(), "2次输入的密码不一致");
				} else {
					HttpGandPUtils.callNetWork(
							HttpGandPUtils.HttpMethod.POST,
							new HttpGandPUtils.NetWorkBack() {

								@Override
								public RequestVo getRequestVo() {
									Map<String, String> map = new HashMap<String, String>();
									// The phone and code are read at request time from the "phone"
									// and "yzm" extras set by ForgetPwdActivity, so the server
									// decides whether they are valid.
									map.put("u_mobile", getIntent()
											.getStringExtra("phone"));
									map.put("verify", getIntent()
											.getStringExtra("yzm"));
									map.put("u_pwd", forgetpwdnext_new.getText()
											.toString());
									map.put("u_pwd2", forgetpwdnext_new2
											.getText().toString());
									return new RequestVo(
											"http://api.example/index.php?s=/Wap/User/mordify_pwd",
											getApplicationContext(), map,
											new RegistParse());
								}

								@Override
								public void getBack(Message msg) {
									RegistBean rb = (RegistBean) msg.obj;
									ToastUtils.showToast(
											getApplicationContext(),
											rb.getMsg());
									if (Boolean
											.parseBoolean(rb.getSuccess())) {
										// Result code 2 is the value
										// ForgetPwdActivity.onActivityResult waits for before it
										// closes itself.
										setResult(2);
										finish();
									}
								}
							});
				}

			}
		});
		return view;
	}

}
