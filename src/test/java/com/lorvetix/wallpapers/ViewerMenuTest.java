/*
 * Exercises the image viewer's menu (set as wallpaper, save to SD card, favourite and share), with
 * the framework recorders installed as shadows and a local host serving one image. External
 * storage is not mounted unless viewerWithSdCard mounts it, which the save-without-card test
 * relies on.
 */
package com.lorvetix.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Window;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { FrameworkShadows.Wallpaper.class, FrameworkShadows.Gallery.class })
public class ViewerMenuTest extends AppTestCase {
	// The image served for these tests, under the host's thumb root.
	static final String IMAGE = "red_roses/red_roses_2.jpg";

	static FragmentPagerSupport viewerWithSdCard() {
		// Mounting comes before the viewer opens because Config reads the storage state only when
		// it is built.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return ViewerTest.openViewer();
	}

	@Test
	public void setWallScalesTheImageIntoWallpaperManager() throws Exception {
		startHost(IMAGE);
		FragmentPagerSupport viewer = ViewerTest.openViewer();
		shadowOf(viewer).clickMenuItem(R.id.set_wall);
		waitFor(() -> "Successfully set wallpaper".equals(ShadowToast.getTextOfLatestToast()));
		// 40 x 30 scaled by the cap of 2.25.
		assertEquals(90, FrameworkShadows.Wallpaper.bitmap.getWidth());
	}

	@Test
	public void saveAsksForSdCardWithoutOne() throws Exception {
		shadowOf(ViewerTest.openViewer()).clickMenuItem(R.id.downImage);
		assertEquals("Please Insert SD Card", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveWritesTheJpegToSdCard() throws Exception {
		startHost(IMAGE);
		// The save lands in a folder on /sdcard, outside the temporary tree, hence the cleanup
		// below.
		File saved = new File("/sdcard/Hot Bollywood Wallpapers/red_roses_2.jpg");
		shadowOf(viewerWithSdCard()).clickMenuItem(R.id.downImage);
		try {
			// The toast has two spaces before the path, and the gallery shadow must have recorded
			// the same path.
			waitFor(() -> ("File is Saved in  " + saved).equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(saved.length() > 0);
			assertEquals(saved.getPath(), FrameworkShadows.Gallery.insertedPath);
		} finally {
			// File, then folder, then /sdcard, since a folder is removed only once it is empty.
			saved.delete();
			saved.getParentFile().delete();
			new File("/sdcard").delete();
		}
	}

	@Test
	public void favoriteTogglesTheAlbumAndTheStar() throws Exception {
		FragmentPagerSupport viewer = ViewerTest.openViewer();
		shadowOf(viewer).clickMenuItem(R.id.favorite);
		assertEquals("Added to  Your Album", ShadowToast.getTextOfLatestToast());
		assertEquals(android.R.drawable.star_big_on, starIcon(viewer));
		shadowOf(viewer).clickMenuItem(R.id.favorite);
		assertEquals("Removed from Your Album", ShadowToast.getTextOfLatestToast());
		assertEquals(android.R.drawable.star_big_off, starIcon(viewer));
	}

	static int starIcon(FragmentPagerSupport viewer) {
		// A fresh menu is built so the favourite item's icon reflects the viewer's current state.
		RoboMenu menu = new RoboMenu(viewer);
		viewer.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return shadowOf(menu.findItem(R.id.favorite).getIcon()).getCreatedFromResId();
	}

	@Test
	public void shareSendsTheCachedImage() throws Exception {
		startHost(IMAGE);
		FragmentPagerSupport viewer = viewerWithSdCard();
		// Page 1's image must be in the view before sharing, since the share sends the cached
		// file.
		waitFor(() -> ViewerTest.image(viewer, 1).getDrawable() != null
				&& shownWidth(ViewerTest.image(viewer, 1)) == 40);
		// Drains earlier starts such as the hint dialog, so the next started intent is the
		// share's.
		startedTitles(viewer);
		shadowOf(viewer).clickMenuItem(R.id.facebook);
		Intent send = shadowOf(viewer).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The stream is the disc-cache file named by the URL's hashCode inside Config.storageDir.
		// The full class name is needed because the imported Robolectric Config annotation hides
		// the app's class.
		assertEquals(Uri.fromFile(new File(com.lorvetix.wallpapers.Config.storageDir
				+ ViewerTest.URLS[1].hashCode())), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareStartsNothingWhenTheImageIsNotCached() throws Exception {
		// With a stopped host nothing gets cached, so the share starts no activity.
		startHost().stop();
		FragmentPagerSupport viewer = viewerWithSdCard();
		startedTitles(viewer);
		shadowOf(viewer).clickMenuItem(R.id.facebook);
		assertEquals(Collections.emptyList(), startedTitles(viewer));
	}
}
