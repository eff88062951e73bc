// Stand-in for the analytics SDK's MobclickAgent (the real SDK is not served): it records and sends
// nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
