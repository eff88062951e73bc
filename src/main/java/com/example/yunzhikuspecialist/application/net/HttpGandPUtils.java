/*
 * Runs one HTTP request on the ThreadPoolManager pool and hands the outcome back on the UI thread
 * through UIUtils.post. The caller's NetWorkBack supplies the RequestVo on the worker thread and
 * receives the Message on the UI thread only on success. Failures are mapped to YunZhiKuIp codes
 * in msg.what and shown as toasts. One overload shows a progress dialog and dismisses it in the
 * posted callback, and the other shows none.
 */
package com.example.yunzhikuspecialist.application.net;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.manager.ThreadPoolManager;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;

import java.net.SocketTimeoutException;

/**
 * Each request that shows progress has its own dialog.
 */
public class HttpGandPUtils {

	/**
	 * The dialog is built and shown on the calling thread before the task is queued, so the call
	 * must come from the UI thread. The context must also be able to show a window, such as an
	 * Activity.
	 */
	public static void callNetWork(Context context, final HttpMethod httpMethod,
			final NetWorkBack nwbs) {
		// The dialog is created with this caller's context and dismissed when this request ends.
		final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
		View view = View.inflate(context, R.layout.regist_progress, null);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		ThreadPoolManager tm = ThreadPoolManager.getInstance();
		tm.addTask(new Runnable() {
			
			@Override
			public void run() {

				Object o = null;
				final Message msg = Message.obtain();
				try {
					// With no connection, getRequestVo is never called and msg.what becomes
					// NET_FAILED (0).
					if (NetUtil.hasConnectedNetwork(UIUtils.getContext())) {
						
						RequestVo vo = nwbs.getRequestVo();

						// If httpMethod is neither GET nor POST, o stays null but msg.what is
						// still SUCCESS, so getBack gets a Message whose obj is null.
						if (httpMethod == HttpMethod.GET) {
							o = NetUtil.get(vo);
						} else if (httpMethod == HttpMethod.POST) {
							o = NetUtil.post(vo);
						} 
						msg.obj = o;
						msg.what = YunZhiKuIp.SUCCESS;
					} else {
						msg.what = YunZhiKuIp.NET_FAILED;
					}
				}
				
				 catch (SocketTimeoutException e) {
					// This catch must come before the Exception catch, because
					// SocketTimeoutException is a subclass and Java rejects an unreachable catch.
					msg.what = YunZhiKuIp.TIME_OUT_FAILED;
					e.printStackTrace();
				} catch (Exception e) {
					msg.what = YunZhiKuIp.FAILED;
					e.printStackTrace();
				} finally {
					// Posting from finally means the dialog is dismissed and exactly one outcome
					// is handled on the UI thread, whether the request returned or threw.
					UIUtils.post(new Runnable() {
						
						@Override
						public void run() {
							// Each request dismisses only its own dialog.
							dialog.dismiss();
							// Only SUCCESS (200) reaches the caller. TIME_OUT_FAILED (-3), FAILED
							// (-1) and NET_FAILED (0) each only show a toast, and NOCONNECT (-2)
							// is never assigned by this method.
							switch (msg.what) {
							case YunZhiKuIp.NOCONNECT:
								break;
							// 添加判断 ，如果获取网络放回错误，不返回msg
							case YunZhiKuIp.TIME_OUT_FAILED:
								ToastUtils.showToast(UIUtils.getContext(), "网络连接超时，请稍后再试");
								break;
							case YunZhiKuIp.FAILED:
								ToastUtils.showToast(UIUtils.getContext(), "网络异常，请稍后再试");
								break;
							case YunZhiKuIp.SUCCESS:
								nwbs.getBack(msg);
								break;
							case YunZhiKuIp.NET_FAILED:
								ToastUtils.showToast(UIUtils.getContext(), "请检查您的网络");
								break;
							default:
								break;
							}}});
				}
			}
		});
	}
	
	//不显示进度对话框
	public static void callNetWork(final HttpMethod httpMethod,
			final NetWorkBack nwbs)  {
		// Same flow as the dialog overload, but nothing touches a view before the post, so no
		// dialog is created or dismissed.
		ThreadPoolManager tm = ThreadPoolManager.getInstance();
		tm.addTask(new Runnable() {
			
			@Override
			public void run() {

				Object o = null;
				final Message msg = Message.obtain();
				try {
					if (NetUtil.hasConnectedNetwork(UIUtils.getContext())) {
						
						RequestVo vo = nwbs.getRequestVo();

						if (httpMethod == HttpMethod.GET) {
							o = NetUtil.get(vo);
						} else if (httpMethod == HttpMethod.POST) {
							o = NetUtil.post(vo);
						} 
						msg.obj = o;
						msg.what = YunZhiKuIp.SUCCESS;
					} else {
						msg.what = YunZhiKuIp.NET_FAILED;
					}
				}
				
				 catch (SocketTimeoutException e) {
					msg.what = YunZhiKuIp.TIME_OUT_FAILED;
					e.printStackTrace();
				} catch (Exception e) {
					msg.what = YunZhiKuIp.FAILED;
					e.printStackTrace();
				} finally {
					UIUtils.post(new Runnable() {
						
						@Override
						public void run() {
							switch (msg.what) {
							case YunZhiKuIp.NOCONNECT:
								break;
							// 添加判断 ，如果获取网络放回错误，不返回msg
							case YunZhiKuIp.TIME_OUT_FAILED:
								ToastUtils.showToast(UIUtils.getContext(), "网络连接超时，请稍后再试");
								break;
							case YunZhiKuIp.FAILED:
								ToastUtils.showToast(UIUtils.getContext(), "网络异常，请稍后再试");
								break;
							case YunZhiKuIp.SUCCESS:
								nwbs.getBack(msg);
								break;
							case YunZhiKuIp.NET_FAILED:
								ToastUtils.showToast(UIUtils.getContext(), "请检查您的网络");
								break;
							default:
								break;
							}}});
				}
			}
		});
	}

	
	public enum HttpMethod {
		GET, POST
	}

	/**
	 * getRequestVo is called on a pool thread and getBack on the UI thread, so getRequestVo should
	 * not touch views.
	 */
	public interface NetWorkBack {

		void getBack(Message msg);

		RequestVo getRequestVo();

	}

}
