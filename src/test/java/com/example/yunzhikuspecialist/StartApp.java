package com.example.yunzhikuspecialist;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

/**
 * The start command (README), not part of the test run: starts the app from its launcher intent
 * on the server stand-in, lets the splash move on to MainActivity and saves each screen it
 * reaches under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

	@Test
	public void start() throws Exception {
		// The launcher intent is resolved from the manifest, so the splash starts as it would from
		// the home screen. NATIVE graphics mode lets saveScreen capture real pixels.
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
		// Lets the splash lay out and draw before it is saved.
		idleFor(1000);
		System.out.println("saved " + saveScreen(loading, "1-splash"));
		// Further time lets the splash start MainActivity, which next() then builds.
		idleFor(1500);
		final MainActivity main = next(loading, MainActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) main.findViewById(R.id.home_tx_one)).getText().length() > 0
						&& ((TextView) main.findViewById(R.id.home_rl_tx_title)).getText().length() > 0;
			}
		});
		// Images arrive asynchronously, so this waits for both before the home screen is saved.
		waitForImage((ImageView) main.findViewById(R.id.home_ll_img1));
		waitForImage((ImageView) main.findViewById(R.id.home_rl_img));
		idleFor(500);
		System.out.println("saved " + saveScreen(main, "2-home"));
	}
}
