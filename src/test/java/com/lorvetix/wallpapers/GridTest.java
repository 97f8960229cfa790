/*
 * Drives the thumbnail grid from the main screen's Red Roses row against a local image host. One
 * test checks the one-time hint, a loaded thumbnail, and the viewer intent with its URL list. The
 * other points the app at a stopped host so every thumbnail fails.
 */
package com.lorvetix.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import wallpaperhost.WallpaperHost;

@RunWith(RobolectricTestRunner.class)
public class GridTest extends AppTestCase {
	/**
	 * The folder under the host's thumb root that the served thumbnail is written to.
	 */
	static final String THUMBS = "massuploader/server/php/thumbnails/";

	/** Taps the main screen's "Red Roses" row and returns the grid it opens. */
	static ActivityController<GrideViewActivity> openRedRoses() throws Exception {
		WallPaperActivity main = Robolectric.buildActivity(WallPaperActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.listView1);
		waitFor(() -> list.getAdapter().getCount() > 0);
		// Row 3 of the main list is Red Roses, in the order MainScreenTest checks.
		list.performItemClick(null, 3, 3);
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(GrideViewActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
	}

	@Test
	public void generalRowOpensGridOfThumbnailsAndThumbnailOpensViewer() throws Exception {
		WallpaperHost host = startHost(THUMBS + "red_roses_3.jpg");
		ActivityController<GrideViewActivity> controller = openRedRoses();
		GrideViewActivity grid = controller.get();
		// The first start of a new grid is the information dialog carrying the hint text.
		Intent hint = shadowOf(grid).getNextStartedActivity();
		assertEquals("Click on thumbnail to see full size image", hint.getStringExtra("text"));
		GridView gridView = (GridView) grid.findViewById(R.id.grid_view);
		assertEquals(3, gridView.getAdapter().getCount());
		ImageView first = (ImageView) gridView.getAdapter().getView(0, null, gridView);
		// A width of 40 means the host's JPEG was decoded into the view rather than a placeholder.
		waitFor(() -> shownWidth(first) == 40);

		gridView.performItemClick(null, 1, 1);
		Intent viewer = shadowOf(grid).getNextStartedActivity();
		assertEquals(FragmentPagerSupport.class.getName(), viewer.getComponent().getClassName());
		assertEquals(1, viewer.getIntExtra("id", -1));
		// The URLs run from the highest number down, 3 to 1, and id 1 is the tapped position.
		assertArrayEquals(new String[] {
				"http://www.wallpaper-host.example/thumb/red_roses/red_roses_3.jpg",
				"http://www.wallpaper-host.example/thumb/red_roses/red_roses_2.jpg",
				"http://www.wallpaper-host.example/thumb/red_roses/red_roses_1.jpg" },
				viewer.getStringArrayExtra("urls"));
		// The hint shows once.
		controller.pause().resume();
		// Running onPause and onResume again starts nothing this time.
		assertNull(shadowOf(grid).getNextStartedActivity());
		host.stop();
	}

	@Test
	public void failedThumbnailsOpenTheErrorDialogOnce() throws Exception {
		// Starting and stopping a host leaves the proxy set to a closed port, so every image
		// request fails.
		startHost().stop();
		GrideViewActivity grid = openRedRoses().get();
		GridView gridView = (GridView) grid.findViewById(R.id.grid_view);
		gridView.getAdapter().getView(0, null, gridView);
		gridView.getAdapter().getView(1, null, gridView);
		// The sleep gives the loader threads time to fail before the looper drains once.
		Thread.sleep(500);
		waitFor(() -> true);
		// Titles come newest first: one error dialog for two failed views, started after the hint.
		assertEquals(Arrays.asList("Sorry, Some Error", "For Your Information"),
				startedTitles(grid));
	}
}
