/*
 * Formats millisecond timestamps as date, or date and minute, text in the device's default time
 * zone. A new SimpleDateFormat is built per call because that class is not thread-safe.
 */
package com.example.yunzhikuspecialist.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyDateUtils {

	// 年-月-日
	public static String formatDate(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
	}

	// 年-月-日 时:分
	public static String formatTimeM_p(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
	}
}
