/*
 * Covers app start: the splash screen LoadingActivity, its hand-off to MainActivity with the home
 * tab selected, and the wait for the update dialog when an update is offered. idleFor moves time
 * on, so the splash delays run without real waiting.
 */
package com.example.yunzhikuspecialist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.yunzhikuspecialist.fragment.HomeFragment;
import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestSupport {

	@Test
	public void launchAnimatesSplashThenOpensHomeTab() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
		// With nobody logged in, starting the splash must leave push stopped.
		assertTrue("push stopped while logged out", JPushInterface.isPushStopped(context));

		// Only the update answer starts the splash animation, which then moves on to MainActivity.
		idleFor(2500);
		// A positive X translation of loading_three shows the animation has run.
		assertTrue(loading.findViewById(R.id.loading_three).getTranslationX() > 0);
		assertTrue(loading.isFinishing());
		MainActivity main = next(loading, MainActivity.class);
		// The fragment tagged homeFragment and home_tx drawn in appcolor together show the home
		// tab is the selected one.
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag("homeFragment"));
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("homeFragment") instanceof HomeFragment);
		assertEquals(context.getResources().getColor(R.color.appcolor),
				((TextView) main.findViewById(R.id.home_tx)).getCurrentTextColor());
	}

	@Test
	public void splashWithAnUpdateWaitsForTheUpdateDialogThenOpensHomeOnce() throws Exception {
		UmengUpdateAgent.setAnswer(0); // has update
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		idleFor(3000);
		// With an update offered, 3000 ms pass without the splash finishing or starting anything,
		// longer than the 2500 ms the first test needs to move on.
		assertFalse(loading.isFinishing());
		assertNull(shadowOf(loading).getNextStartedActivity());

		UmengUpdateAgent.clickDialogButton(6); // not now
		idleFor(2500);
		assertTrue(loading.isFinishing());
		next(loading, MainActivity.class);
		// After the one MainActivity is taken, nothing else has been started, so closing the
		// dialog opens home exactly once.
		assertNull(shadowOf(loading).getNextStartedActivity());
	}
}
