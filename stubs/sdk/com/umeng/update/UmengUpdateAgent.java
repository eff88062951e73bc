// Stand-in for the update SDK's UmengUpdateAgent (the real SDK is not served): it asks no server
// and answers "no update" (status 1), or once the status a test gave setAnswer(), posted to the
// main thread after update() returns, to the listener set by then. It draws no update dialog:
// clickDialogButton(status) stands for the user's answer to it.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	public static final int NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;
	private static boolean updateOnlyWifi;
	private static boolean updateAutoPopup = true;
	private static int answer = NO_UPDATE;

	public static void update(Context context) {
		final int status = answer;
		answer = NO_UPDATE;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (updateListener != null) {
					updateListener.onUpdateReturned(status, new UpdateResponse());
				}
			}
		});
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	public static boolean isIgnore(Context context, UpdateResponse response) {
		return false;
	}

	public static void setAnswer(int status) {
		answer = status;
	}

	public static void clickDialogButton(int status) {
		dialogListener.onClick(status);
	}
}
