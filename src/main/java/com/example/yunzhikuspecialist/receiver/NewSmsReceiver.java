/*
 * Broadcast receiver that appends each non-empty push message to a comma-joined string in
 * preferences, under a key that depends on the user.
 */
package com.example.yunzhikuspecialist.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.example.yunzhikuspecialist.utils.SharedPreferencesUtils;

/**
 * 收到推送的自定义消息后，把消息内容追加到当前用户的新消息记录（逗号分隔，最新的在最后）
 */
public class NewSmsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
		if (TextUtils.isEmpty(message)) {
			return;
		}
		// The key ends with the saved userId, or "0" when none is saved, so messages received with
		// no user saved collect under the "0" key.
		String key = "yunzhikuserver_newsms"
				+ SharedPreferencesUtils.getData(context, "userId", "0");
		String sms = SharedPreferencesUtils.getData(context, key, "");
		// The first message is stored alone and later ones are appended, so "a" followed by "b"
		// gives "a,b".
		SharedPreferencesUtils.saveData(context, key,
				TextUtils.isEmpty(sms) ? message : sms + "," + message);
	}
}
