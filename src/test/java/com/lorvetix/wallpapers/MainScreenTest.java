/*
 * Checks the main screen's row order and the icon fallback. The background loading task is held
 * back, so the test can see that rows appear only after the main thread handles them.
 */
package com.lorvetix.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestCase {

	@Test
	public void listsTopSearchThenNotopThenGeneralRows() throws Exception {
		List<Runnable> background = new ArrayList<Runnable>();
		// The override collects AsyncTask work instead of running it, so index 0 is the first task
		// started during setup.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		WallPaperActivity activity = Robolectric.buildActivity(WallPaperActivity.class).setup()
				.get();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		// Runs that task's background part on the test thread, while its result still waits on the
		// main looper.
		background.get(0).run();
		// The rows reach the list's adapter only on the main thread, with a notification.
		assertEquals(0, list.getAdapter().getCount());
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(Arrays.asList("Top Search (Unlimited)", "Heroines (2) *", "Heroes (1)",
				"Red Roses (3) *", "Bollywood Mix (4)"), rows(list));
		// A key without its own drawable falls back to the bollywood icon.
		ImageView icon = (ImageView) list.getAdapter().getView(3, null, list)
				.findViewById(R.id.imgIcon);
		assertEquals(R.drawable.bollywood, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}
}
