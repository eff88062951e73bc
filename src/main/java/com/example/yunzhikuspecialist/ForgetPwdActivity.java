/*
 * Collects a phone number and a verification code for a password reset. The send-code label is
 * enabled only while the typed number passes the mobile check and no countdown is running. Tapping
 * the label asks the server to text a code and starts a 60-second countdown, driven by the
 * handler, which re-enables the label at zero. The next button passes the phone and code to
 * ForgetPwdNextActivity for a result, and a result code of 2 closes this screen as well.
 * canSendCode is shared between the text watcher and the countdown, so typing cannot re-enable the
 * label while the countdown runs.
 */
package com.example.yunzhikuspecialist;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.bean.RegistYzmBean;
import com.example.yunzhikuspecialist.parse.RegistYzmParse;
import com.example.yunzhikuspecialist.utils.PhoneUtils;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.example.yunzhikuspecialist.view.button.MyButton;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

	private MyButton forgetpwd_next;
	private TextView forgetpwd_tx_yzm;
	private EditText forgetpwd_phone;
	private EditText forgetpwd_yzm;

	/**
	 * Set to false when a code is requested and back to true only when the countdown reaches zero;
	 * the text watcher checks it before it enables the label.
	 */
	private boolean canSendCode = true;

	@Override
	protected void initData() {
		forgetpwd_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Checked again on every keystroke, so the label follows the current number; an
				// invalid number disables the label even during the countdown.
				if (!PhoneUtils.isMobile(forgetpwd_phone.getText().toString())) {
					forgetpwd_tx_yzm.setFocusable(false);
					forgetpwd_tx_yzm.setClickable(false);
					forgetpwd_tx_yzm.setBackgroundResource(R.color.color_darker_gray);
				} else if (canSendCode) {
					forgetpwd_tx_yzm.setFocusable(true);
					forgetpwd_tx_yzm.setClickable(true);
					forgetpwd_tx_yzm.setBackgroundResource(R.color.appcolor);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});
	}

	/**
	 * Seconds left on the resend countdown; it is reset to 60 at zero so the next request starts a
	 * fresh count.
	 */
	private int secondsLeft = 60;

	// Counts down the resend timer once a second
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Each message decrements first, so the first tick shows 59秒; from 60 the label counts
			// down until secondsLeft hits 0 and the reset branch replaces the text.
			secondsLeft--;
			forgetpwd_tx_yzm.setText(secondsLeft + "秒");
			if (secondsLeft <= 0) {
				// Clears any queued ticks so no second chain keeps counting after the reset.
				handler.removeCallbacksAndMessages(null);
				forgetpwd_tx_yzm.setText("发送验证码");
				forgetpwd_tx_yzm.setFocusable(true);
				forgetpwd_tx_yzm.setClickable(true);
				forgetpwd_tx_yzm.setBackgroundResource(R.color.appcolor);
				secondsLeft = 60;
				canSendCode = true;
			} else {
				// The countdown goes on only because each tick posts the next one here, 1000 ms
				// later.
				handler.sendEmptyMessageDelayed(0, 1000);
			}
		};
	};

	@Override
	protected View initView() {
		view = UIUtils.inflate(R.layout.activity_forgetpwd);
		initHead(R.string.forgetpwd_name, true, false);
		forgetpwd_next = (MyButton) view.findViewById(R.id.forgetpwd_next);
		forgetpwd_tx_yzm = (TextView) view
				.findViewById(R.id.forgetpwd_tx_yzm);
		forgetpwd_phone = (EditText) view.findViewById(R.id.forgetpwd_phone);
		forgetpwd_yzm = (EditText) view.findViewById(R.id.forgetpwd_yzm);
		forgetpwd_next.setOnClickListener(this);
		forgetpwd_tx_yzm.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forgetpwd_next:
			Intent intent = new Intent(this, ForgetPwdNextActivity.class);
			intent.putExtra("yzm", forgetpwd_yzm.getText().toString());
			intent.putExtra("phone", forgetpwd_phone.getText().toString());
			// Request code 1 is never examined; onActivityResult acts only on the result code.
			startActivityForResult(intent, 1);
			break;
		case R.id.forgetpwd_tx_yzm:
			// The first tick comes after 100 ms, and each later tick re-posts itself from
			// handleMessage.
			handler.sendEmptyMessageDelayed(0, 100);
			forgetpwd_tx_yzm.setClickable(false);
			forgetpwd_tx_yzm.setBackgroundColor(getResources().getColor(R.color.color_darker_gray));
			// Cleared before the request is made, so the label stays disabled for the whole
			// countdown whether or not the request succeeds.
			canSendCode = false;
			HttpGandPUtils.callNetWork(
					HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {

						@Override
						public RequestVo getRequestVo() {
							Map<String, String> map = new HashMap<String, String>();
							map.put("u_mobile", forgetpwd_phone.getText()
									.toString());
							return new RequestVo(
									"http://api.example/index.php?s=/Wap/User/pwdVerify",
									getApplicationContext(), map,
									new RegistYzmParse());
						}

						@Override
						public void getBack(Message msg) {
							// Only a failed response produces a toast, using the server's message;
							// on success the countdown simply runs on.
							RegistYzmBean rb = (RegistYzmBean) msg.obj;
							// the code itself reaches the user by text message, not here
							if (!Boolean.parseBoolean(rb.getSuccess())) {
								ToastUtils.showToast(getApplicationContext(),
										rb.getMsg());
							}
						}
					});
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ForgetPwdNextActivity sets result 2 after a successful reset, so both reset screens
		// close together.
		if (resultCode == 2) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
