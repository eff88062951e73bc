/*
 * Writes messages to the Android log at info level under the given tag.
 */
package com.example.yunzhikuspecialist.utils;

import android.util.Log;

public class LogUtils {

	public static void showLog(String tag, String msg) {
		Log.i(tag, msg);
	}
}
