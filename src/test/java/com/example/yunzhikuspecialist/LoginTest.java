/*
 * Exercises login and the forgotten-password flow against the test server, reading results from
 * toasts, the "config" preferences, the push client and the server's stored passwords. A
 * successful login stores isLogin, isLoginU_p and userId, resumes push and tags it with the user
 * id; failed or invalid attempts leave isLogin false. Password reset spans two screens:
 * ForgetPwdActivity asks for a code and starts a 60-second countdown on its button, then hands the
 * phone and typed code to ForgetPwdNextActivity. That screen sends the new password and reports
 * result code 2, which closes the first screen too.
 */
package com.example.yunzhikuspecialist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Login and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

	@Test
	public void loginFromMineTabKeepsUserAndOpensMain() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		JPushInterface.stopPush(context); // as launch leaves it while logged out
		MainActivity main = openMain();
		main.findViewById(R.id.but_mine_ll).performClick();
		// Idling the main looper lets the tab switch complete before mine_login is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.mine_login).performClick();
		LoginActivity login = next(main, LoginActivity.class);

		type(login, R.id.login_id, "13800000001");
		type(login, R.id.login_pwd, "654321");
		login.findViewById(R.id.login_login).performClick();
		// The first attempt uses the wrong password, so nothing may mark the user as logged in.
		waitForToast("密码错误");
		assertFalse(prefs().getBoolean("isLogin", false));

		type(login, R.id.login_pwd, "123456");
		// With the box checked, a successful login must also store isLoginU_p.
		login.findViewById(R.id.login_isrecord).performClick();
		assertTrue(((CheckBox) login.findViewById(R.id.login_ckb)).isChecked());
		login.findViewById(R.id.login_login).performClick();
		waitForToast("登陆成功!");
		assertTrue(prefs().getBoolean("isLogin", false));
		assertTrue(prefs().getBoolean("isLoginU_p", false));
		assertEquals("1", prefs().getString("userId", null));
		assertFalse(JPushInterface.isPushStopped(context));
		// Push resumes and its tags hold just the user id "1".
		assertEquals(Collections.singleton("1"), JPushInterface.getTags());
		assertTrue(login.isFinishing());
		// Login finishes and opens a new MainActivity, whose home requests are awaited.
		waitForHome(next(login, MainActivity.class));
	}

	@Test
	public void loginChecksAccountAndPasswordBeforeAsking() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Each check fails on the device before any request, and idling 200 ms afterwards shows no
		// login happened.
		login.findViewById(R.id.login_login).performClick();
		assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_id, "13800000001");
		login.findViewById(R.id.login_login).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		// Five characters pass the empty checks but fail the six-character minimum.
		type(login, R.id.login_pwd, "12345");
		login.findViewById(R.id.login_login).performClick();
		assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
		idleFor(200);
		assertFalse(login.isFinishing());
		assertFalse(prefs().getBoolean("isLogin", false));
	}

	@Test
	public void forgotPasswordSavesNewPasswordAndReturnsToLogin() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_forgetpwd_ll).performClick();
		final ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
		TextView code = (TextView) forget.findViewById(R.id.forgetpwd_tx_yzm);
		type(forget, R.id.forgetpwd_phone, "13800000002");
		// An 11-digit number starting with 13 enables the code button; the last forgot-password
		// check shows ten digits or a leading 12 do not.
		assertTrue(code.isClickable());
		code.performClick();
		idleFor(100);
		// 100 ms after the tap the countdown reads 59 seconds, and the button stays disabled while
		// it runs.
		assertEquals("59秒", code.getText().toString());
		assertFalse(code.isClickable());

		// "Next" hands on the code that the user types; the server checks it.
		waitFor(() -> server.code("13800000002") != null);
		// The server rejects the code "000000", so the stored password stays 654321 and the step
		// stays open.
		ForgetPwdNextActivity wrong = nextStep(forget, "000000");
		waitForToast("验证码错误");
		assertEquals("654321", server.password("13800000002"));
		assertFalse(wrong.isFinishing());

		ForgetPwdNextActivity nextStep = nextStep(forget, server.code("13800000002"));
		waitForToast("密码修改成功");
		assertEquals("abc12345", server.password("13800000002"));
		assertTrue(nextStep.isFinishing());
		// Result code 2 tells the calling screen the reset succeeded.
		assertEquals(2, shadowOf(nextStep).getResultCode());

		// Feeding that result to forget closes it but not login, so the user lands back on the
		// login screen.
		shadowOf(forget).receiveResult(nextStep.getIntent(), 2, null);
		assertTrue(forget.isFinishing());
		assertFalse(login.isFinishing());
	}

	@Test
	public void forgotPasswordChecksPhoneAndNewPassword() throws Exception {
		ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		TextView code = (TextView) forget.findViewById(R.id.forgetpwd_tx_yzm);
		type(forget, R.id.forgetpwd_phone, "1380000000");
		assertFalse(code.isClickable());
		type(forget, R.id.forgetpwd_phone, "12800000001");
		assertFalse(code.isClickable());

		Intent intent = new Intent(forget, ForgetPwdNextActivity.class)
				.putExtra("phone", "13800000001").putExtra("yzm", "000000");
		// Built directly with phone and yzm extras; every failure below is reported before any
		// request, so the server's password for this phone stays 123456.
		ForgetPwdNextActivity nextStep = Robolectric.buildActivity(ForgetPwdNextActivity.class, intent).setup().get();
		nextStep.findViewById(R.id.next_ok).performClick();
		assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
		// Five characters fall short of the 6-18 length rule.
		type(nextStep, R.id.forgetpwdnext_new, "12345");
		type(nextStep, R.id.forgetpwdnext_new2, "12345");
		nextStep.findViewById(R.id.next_ok).performClick();
		assertEquals("新密码长度必须6-18位", ShadowToast.getTextOfLatestToast());
		type(nextStep, R.id.forgetpwdnext_new, "123456");
		// Two different valid passwords trip the mismatch check.
		type(nextStep, R.id.forgetpwdnext_new2, "654321");
		nextStep.findViewById(R.id.next_ok).performClick();
		assertEquals("2次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		idleFor(200);
		assertFalse(nextStep.isFinishing());
		assertEquals("123456", server.password("13800000001"));
	}

	@Test
	public void codeButtonCountsDownSixtySecondsThenWorksAgain() throws Exception {
		ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		TextView code = (TextView) forget.findViewById(R.id.forgetpwd_tx_yzm);
		// 13900000000 is not registered: the server refuses it, yet the countdown still starts.
		type(forget, R.id.forgetpwd_phone, "13900000000");
		code.performClick();
		waitForToast("该手机号未注册");
		idleFor(100);
		assertEquals("59秒", code.getText().toString());
		// 30 more seconds leave a value in the twenties or thirties, allowing for timing slack;
		// another 31 seconds, 61 in all, end the countdown and restore the label and click.
		idleFor(30_000);
		assertTrue(code.getText().toString().matches("[23]\\d秒"));
		assertFalse(code.isClickable());
		idleFor(31_000);
		assertEquals("发送验证码", code.getText().toString());
		assertTrue(code.isClickable());
	}

	/** Types the code, taps next and sets a new password on the step it opens. */
	private static ForgetPwdNextActivity nextStep(ForgetPwdActivity forget, String code) {
		type(forget, R.id.forgetpwd_yzm, code);
		forget.findViewById(R.id.forgetpwd_next).performClick();
		// The started intent is checked before use, so the step receives exactly the phone and the
		// typed code; the phone is fixed to the one the forgot-password test uses.
		Intent toNext = shadowOf(forget).getNextStartedActivity();
		assertEquals(ForgetPwdNextActivity.class.getName(), toNext.getComponent().getClassName());
		assertEquals("13800000002", toNext.getStringExtra("phone"));
		assertEquals(code, toNext.getStringExtra("yzm"));
		ForgetPwdNextActivity nextStep = Robolectric.buildActivity(ForgetPwdNextActivity.class, toNext).setup().get();
		type(nextStep, R.id.forgetpwdnext_new, "abc12345");
		type(nextStep, R.id.forgetpwdnext_new2, "abc12345");
		nextStep.findViewById(R.id.next_ok).performClick();
		return nextStep;
	}

	private static MainActivity openMain() throws Exception {
		return waitForHome(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	/** Waits for the home tab's three requests, so none answers after the tab is left. */
	private static MainActivity waitForHome(final MainActivity main) throws Exception {
		// Three signs of the replies: the first tile's title, the first lawyer name and three
		// children in home_ll.
		waitFor(() -> "婚姻家庭".equals(((TextView) main.findViewById(R.id.home_tx_one)).getText().toString())
				&& ((TextView) main.findViewById(R.id.home_ll_tx_name1)).getText().length() > 0
				&& ((android.view.ViewGroup) main.findViewById(R.id.home_ll)).getChildCount() == 3);
		return main;
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/**
	 * Reads the "config" preferences file where the login state is kept.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
	}
}
