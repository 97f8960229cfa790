/*
 * Shared base for the Robolectric tests. It resets the app's static set-up before each test, and
 * gives helpers that run the main looper until a condition holds, serve images from a local host,
 * and read back what screens show or start.
 */
package com.lorvetix.wallpapers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import javax.imageio.ImageIO;

import org.junit.Before;

import wallpaperhost.WallpaperHost;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers for the tests and the start runner. */
public abstract class AppTestCase {

	/** The app keeps its set-up in statics: each test starts from a fresh one. */
	@Before
	public void resetStatics() {
		// With isInit cleared, the next screen builds Config anew, so storage and loader follow
		// the current test's environment.
		Config.isInit = false;
		ImageAdapter.isShown = false;
		FragmentPagerSupport.alertDialog = null;
	}

	/** Runs the main looper and its clock until the condition holds; background work goes on. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Runs at most 500 rounds of 20 ms of looper time plus 20 ms of real sleep, about 10 s of
		// wall time, before failing. The sleep lets background threads make progress.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/**
	 * Starts the wallpaper host on a new folder with a small JPEG (40 x 30) at each path, and
	 * points the app at it.
	 */
	static WallpaperHost startHost(String... paths) throws IOException {
		File root = Files.createTempDirectory("host").toFile();
		for (String path : paths) {
			File file = new File(root, "thumb/" + path);
			file.getParentFile().mkdirs();
			ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
		}
		WallpaperHost host = new WallpaperHost(root);
		// Plain HTTP requests of the JVM go through the host as a proxy, so the app's image URLs
		// are answered from the temporary folder.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(host.getPort()));
		return host;
	}

	/** The width of the bitmap that an image view shows, 0 for none. */
	static int shownWidth(ImageView view) {
		Drawable d = view.getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : 0;
	}

	/** The "title" extras of the activities started since the last look, newest first. */
	static List<String> startedTitles(Activity activity) {
		List<String> titles = new ArrayList<String>();
		// getNextStartedActivity removes each intent it returns, so a call also empties the queue.
		// Tests call it to discard earlier starts.
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null;)
			titles.add(i.getStringExtra("title"));
		return titles;
	}

	/** The list's rows as the screen shows them: title, count and "*" for the star. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh with no recycled view, so it reflects the adapter's data
			// alone.
			View row = list.getAdapter().getView(i, null, list);
			Drawable star = ((ImageView) row.findViewById(R.id.imgNew)).getDrawable();
			rows.add(((TextView) row.findViewById(R.id.txtTitle)).getText() + " "
					+ ((TextView) row.findViewById(R.id.txtCount)).getText()
					+ (star != null ? " *" : ""));
		}
		return rows;
	}
}
