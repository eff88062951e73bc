/*
 * Splash screen that runs an update check before it moves on to MainActivity. initView starts the
 * check, and the update listener and the update dialog's button listener each send one message to
 * the handler. The handler slides the image sideways over 2.5 s and opens MainActivity after 2.4
 * s. When an update is offered and not ignored, the listener returns without sending a message, so
 * moving on waits for the dialog's answer. Push is stopped when no login is stored.
 */
package com.example.yunzhikuspecialist;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.utils.ActivityUtils;
import com.example.yunzhikuspecialist.utils.LogUtils;
import com.example.yunzhikuspecialist.utils.PxUtils;
import com.example.yunzhikuspecialist.utils.SharedPreferencesUtils;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class LoadingActivity extends BaseActivity {
	private ImageView loading_three;

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Keyframes in dp, 10 dp apart except the final 4 dp step; they are converted to
			// pixels so the slide covers the same physical distance on any screen.
			float[] stepsDp = new float[] { 0, 10, 20, 30, 40, 50, 60, 70, 80, 90,
					100, 110, 120, 130, 140, 144 };
			float[] stepsPx = new float[16];
			for (int i = 0; i < stepsDp.length; i++) {
				stepsPx[i] = PxUtils.dip2px(getApplicationContext(), stepsDp[i]);
			}
			ObjectAnimator oa = ObjectAnimator.ofFloat(loading_three,
					"translationX", stepsPx);
			// The slide lasts 2500 ms but the switch happens at 2400 ms, so the next screen opens
			// just before the slide ends.
			oa.setDuration(2500);
			oa.start();
			UIUtils.postDelayed(new Runnable() {

				@Override
				public void run() {
					ActivityUtils.startActivityAndFinish(LoadingActivity.this,
							MainActivity.class);
				}
			}, 2400);
		};
	};

	@Override
	protected void initData() {
		// When "isLogin" is unset or false, push is stopped; LoginActivity resumes it after a
		// successful login.
		if (!SharedPreferencesUtils.getData(getApplicationContext(), "isLogin",
				false)) {
			JPushInterface.stopPush(this);
		}
		// 对话框回调
		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {

			@Override
			public void onClick(int status) {
				// Statuses 6 and 7 are only logged; every dialog answer, whatever its status,
				// sends the message that moves on to MainActivity.
				switch (status) {
				case 6:
					LogUtils.showLog("LoadingActivity",
							"UpdateStatus.NotNow");
					break;
				case 7:
					LogUtils.showLog("LoadingActivity",
							"UpdateStatus.Ignore");
					break;
				}
				handler.sendEmptyMessage(0);
			}
		});

		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					// An update the user chose to ignore gets no popup and then continues like the
					// no-update case.
					if (UmengUpdateAgent.isIgnore(
							getApplicationContext(), updateInfo)
							|| updateStatus == 7) {
						LogUtils.showLog("LoadingActivity",
								"UpdateStatus.isIgnore");
						UmengUpdateAgent.setUpdateAutoPopup(false);
					} else {
						// the update dialog shows, and its answer moves on
						return;
					}
					break;
				case 1: // has no update
					LogUtils.showLog("LoadingActivity", "UpdateStatus.No");
					break;
				case 3: // time out
					ToastUtils.showToast(getApplicationContext(),
							"自动更新接连超时");
					break;
				default:
					LogUtils.showLog("LoadingActivity", "UpdateStatus.default");
				}
				// Reached for every status except an update shown in a dialog, so the splash
				// advances as soon as the check answers.
				handler.sendEmptyMessage(0);
			}
		});
	}

	@Override
	protected View initView() {
		view = UIUtils.inflate(R.layout.activity_loading);
		// Starts the update check; nothing moves on to MainActivity until one of the listeners
		// answers.
		UmengUpdateAgent.update(this);
		loading_three = (ImageView) view.findViewById(R.id.loading_three);
		return view;
	}

}
