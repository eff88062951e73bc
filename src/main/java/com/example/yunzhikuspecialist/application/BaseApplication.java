/*
 * Records the application, the thread running onCreate (the main thread for an Application), its
 * thread id and a Handler bound to that thread's looper in static fields. It then enables JPush
 * debug logging and initializes JPush.
 */
package com.example.yunzhikuspecialist.application;

import android.app.Application;
import android.os.Handler;
import android.os.Process;

import cn.jpush.android.api.JPushInterface;

public class BaseApplication extends Application {
	/**
	 * These fields are set only in onCreate, so each getter returns null, or 0 for the id, before
	 * the application is created.
	 */
	private static BaseApplication mContext = null;
	private static Handler mMainThreadHandler = null;
	private static Thread mMainThread = null;
	private static int mMainThreadId;
	
	

	@Override
	public void onCreate() {
		//super.onCreate()位于onCreate（）方法的第一行,用来初始化
		super.onCreate();
		mContext = this;// 上下文 这里是当前的   application的上下文
		mMainThread = Thread.currentThread(); //当前线程，这里是主线程
		mMainThreadId = Process.myTid();// 当前线程ID,这里是主线程ID
		mMainThreadHandler = new Handler();// 创建主线程的handler
		//极光推送
		JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
      JPushInterface.init(this);     		// 初始化 JPush
	}

	// 提供了上下文／主线程／主线程Handler／主线程ID。
	public static Thread getMainThread() {
		return mMainThread;
	}

	public static BaseApplication getApplication() {
		return mContext;
	}

	public static int getMainThreadId() {
		return mMainThreadId;
	}

	public static Handler getMainThreadHandler() {
		return mMainThreadHandler;
	}
}
