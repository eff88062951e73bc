package com.example.yunzhikuspecialist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.example.yunzhikuspecialist.stubserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Starts the server stand-in for each test and drives the main looper while the app waits. */
public abstract class AppTestSupport {
	protected AppServer server;

	@Before
	public void startServer() {
		server = AppServer.start();
		// a phone being touched is in touch mode (no selected row that would hide a list's header)
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (requests answer from pool threads). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// 400 rounds of 25 ms cap the wait at about 10 s of real time.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The real sleep lets pool threads finish their requests and post the results.
			Thread.sleep(25);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Waits until the view shows an image that Picasso loaded (it delivers after ~200 ms). */
	public static void waitForImage(final ImageView view) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// This advances the looper clock so Picasso's delayed delivery can run.
				idleFor(50);
				Drawable drawable = view.getDrawable();
				// A placeholder or an earlier drawable does not count; only Picasso's own drawable
				// shows the load finished.
				return drawable != null && drawable.getClass().getSimpleName().equals("PicassoDrawable");
			}
		});
	}

	/** Runs the main looper for about this much real time, where no change shows that a reply was handled. */
	public static void idleInRealTime(long millis) throws InterruptedException {
		// Example: 100 ms is four rounds of idling plus a 25 ms sleep.
		for (long waited = 0; waited < millis; waited += 25) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}

	public static void idleFor(long millis) {
		// This only advances the looper's virtual clock; no real time passes for pool threads.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Builds the activity that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
		// This removes the intent from the queue, so a second call sees the next start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent);
		}
		// setup() runs create, start and resume, as the system would.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Saves what the activity shows, at 480x800, as target/screens/name.png. */
	public static File saveScreen(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// target/screens is created on first use.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
