/*
 * Starts whichever activity the manifest marks as launcher, waits for its list to fill, and prints
 * one line per row. It asserts nothing beyond what waitFor enforces.
 */
package com.lorvetix.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the manifest's launcher activity and prints its main list. */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestCase {
	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Resolving the launch intent keeps the class name out of the test, so the runner follows
		// the manifest.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent()
				.getClassName()).asSubclass(Activity.class), launch).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		waitFor(() -> list.getAdapter().getCount() > 0);
		for (String row : rows(list))
			System.out.println(row);
	}
}
