/*
 * Starts activities from a given Activity. A String travels under the "data" extra and a
 * Serializable under the "Serializable" extra, and the started screen must read the same key.
 */
package com.example.yunzhikuspecialist.utils;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * 界面跳转：数据放在 "data"，对象放在 "Serializable"，被打开的界面按这两个键读取
 */
public class ActivityUtils {

	public static void startActivity(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	public static void startActivityAndFinish(Activity activity, Class<?> cls) {
		startActivity(activity, cls);
		// finish is called only after the start request, so pressing back on the new screen does
		// not return to this one.
		activity.finish();
	}

	public static void startActivityForData(Activity activity, Class<?> cls, String data) {
		Intent intent = new Intent(activity, cls);
		intent.putExtra("data", data);
		activity.startActivity(intent);
	}

	public static void startActivityForSerializable(Activity activity, Class<?> cls,
			Serializable serializable) {
		Intent intent = new Intent(activity, cls);
		intent.putExtra("Serializable", serializable);
		activity.startActivity(intent);
	}
}
