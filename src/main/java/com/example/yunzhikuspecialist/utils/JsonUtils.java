/*
 * Holds one Gson instance shared across the app. Gson instances are thread-safe, so pool threads
 * can use it at the same time.
 */
package com.example.yunzhikuspecialist.utils;

import com.google.gson.Gson;

public class JsonUtils {
	private static final Gson gson = new Gson();

	public static Gson getGson() {
		return gson;
	}
}
