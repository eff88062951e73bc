/*
 * Reads and writes the private "config" preferences file. Booleans are stored as booleans and
 * every other value as a string via String.valueOf, and getData picks its getter from the type of
 * the default value.
 */
package com.example.yunzhikuspecialist.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在 "config" 文件中，布尔值和字符串，按默认值或保存值的类型读写
 */
public class SharedPreferencesUtils {
	private static final String FILE_NAME = "config";

	public static void saveData(Context context, String key, Object data) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE).edit();
		if (data instanceof Boolean) {
			editor.putBoolean(key, (Boolean) data);
		} else {
			// Anything that is not a Boolean becomes text, so saving the Integer 5 and reading it
			// back with a String default gives "5". Null data is stored as "null".
			editor.putString(key, String.valueOf(data));
		}
		// commit writes synchronously before it returns, so a read right afterwards sees the new
		// value.
		editor.commit();
	}

	@SuppressWarnings("unchecked")
	public static <T> T getData(Context context, String key, T defValue) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		Object value;
		if (defValue instanceof Boolean) {
			value = sp.getBoolean(key, (Boolean) defValue);
		} else {
			// A null default also takes this branch and reads a String. If the key holds a
			// boolean, getString throws ClassCastException.
			value = sp.getString(key, (String) defValue);
		}
		return (T) value;
	}
}
