/*
 * Gives app-wide access to the Application context and inflates layouts against it with no parent.
 * It also queues Runnables on the main-thread Handler held by BaseApplication. post and
 * postDelayed return false if that Handler's looper is quitting.
 */
package com.example.yunzhikuspecialist.utils;

import android.content.Context;
import android.view.View;

import com.example.yunzhikuspecialist.application.BaseApplication;

/**
 * 界面工具：应用的上下文、布局填充和主线程执行
 */
public class UIUtils {

	public static Context getContext() {
		return BaseApplication.getApplication();
	}

	public static View inflate(int layoutId) {
		return View.inflate(getContext(), layoutId, null);
	}

	public static boolean post(Runnable runnable) {
		return BaseApplication.getMainThreadHandler().post(runnable);
	}

	public static boolean postDelayed(Runnable runnable, long delayMillis) {
		return BaseApplication.getMainThreadHandler().postDelayed(runnable, delayMillis);
	}
}
