/*
 * Accepts exactly eleven digits starting with 1 followed by 3–9. A null value, a leading country
 * code or any space makes the check fail.
 */
package com.example.yunzhikuspecialist.utils;

import java.util.regex.Pattern;

public class PhoneUtils {
	// 大陆手机号：1开头，第二位3-9，共11位
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isMobile(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}
}
