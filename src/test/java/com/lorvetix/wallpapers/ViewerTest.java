/*
 * Robolectric tests of the full-screen viewer, FragmentPagerSupport, started with an index and a
 * list of image URLs, the way the grid starts it. openViewer builds the activity, image finds the
 * zoomable view inside one page's fragment, and touch and dragLeft feed it made-up motion events.
 * The first test checks the starting page, a swipe to the next page, that a double tap zooms the
 * image and then stops paging, and that the "For Your Information" hint appears only on the first
 * opening. The second checks that a failed load raises a connection dialog whose positive button
 * finishes the activity.
 */
package com.lorvetix.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorvetix.customview.MyViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest extends AppTestCase {
	/**
	 * Index 1 is red_roses_2 and index 2 is red_roses_1, the two paths the first test passes to
	 * startHost.
	 */
	static final String[] URLS = {
			"http://www.wallpaper-host.example/thumb/red_roses/red_roses_3.jpg",
			"http://www.wallpaper-host.example/thumb/red_roses/red_roses_2.jpg",
			"http://www.wallpaper-host.example/thumb/red_roses/red_roses_1.jpg" };

	/** The viewer as the grid opens it, at the second image. */
	static FragmentPagerSupport openViewer() {
		// id 1 selects URLS[1], so the pager is expected to open at item 1.
		Intent i = new Intent().putExtra("id", 1).putExtra("urls", URLS);
		// setup() runs create, start, postCreate, resume and visible, so the pager and its first
		// fragments exist when this returns.
		return Robolectric.buildActivity(FragmentPagerSupport.class, i).setup().get();
	}

	static ImageViewTouch image(FragmentPagerSupport viewer, int page) {
		// FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
		// so a page is found only once its fragment has been created.
		return (ImageViewTouch) viewer.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView()
				.findViewById(R.id.full_image_view);
	}

	static void touch(View view, int action, long downTime, float x) {
		// A single-pointer event at (x, 100) with meta state 0. All events of one gesture carry
		// the downTime of their ACTION_DOWN.
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 100, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A slow drag from right to left across the view. */
	static void dragLeft(View view) {
		long down = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, down, 300);
		// Fourteen moves, from 280 down to 20 in steps of 20, for a leftward drag of 280 px
		// counted from the down at 300.
		for (int x = 280; x >= 20; x -= 20) {
			// Spaces the moves 20 ms apart on the clock the events read, which keeps the drag
			// slow.
			SystemClock.sleep(20);
			touch(view, MotionEvent.ACTION_MOVE, down, x);
		}
		touch(view, MotionEvent.ACTION_UP, down, 20);
	}

	@Test
	public void opensAtTappedImageSwipesAndStopsPagingWhileZoomed() throws Exception {
		startHost("red_roses/red_roses_2.jpg", "red_roses/red_roses_1.jpg");
		FragmentPagerSupport viewer = openViewer();
		assertEquals(Arrays.asList("For Your Information"), startedTitles(viewer));
		MyViewPager pager = (MyViewPager) viewer.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		waitFor(() -> shownWidth(image(viewer, 1)) == 40);

		dragLeft(pager);
		waitFor(() -> pager.getCurrentItem() == 2);
		// mPosition is static, so it is read from the class and not from this viewer instance.
		assertEquals(2, FragmentPagerSupport.mPosition);

		ImageViewTouch zoomed = image(viewer, 2);
		long down = SystemClock.uptimeMillis();
		touch(zoomed, MotionEvent.ACTION_DOWN, down, 100);
		touch(zoomed, MotionEvent.ACTION_UP, down, 100);
		// A 60 ms gap lies between GestureDetector's 40 ms minimum and its 300 ms double-tap
		// timeout, so the second tap counts as a double tap and zooms from 1 to 2.
		SystemClock.sleep(60);
		down = SystemClock.uptimeMillis();
		touch(zoomed, MotionEvent.ACTION_DOWN, down, 100);
		touch(zoomed, MotionEvent.ACTION_UP, down, 100);
		assertEquals(2f, zoomed.mCurrentScaleFactor, 0f);
		touch(zoomed, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 100);
		assertFalse(FragmentPagerSupport.swipe);
		// Action 0 is ACTION_DOWN. While the page is zoomed, the pager must decline to intercept
		// and leave the gesture to the image.
		assertFalse(pager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, 0, 100, 100, 0)));
		// The hint shows once.
		openViewer();
		assertTrue(startedTitles(viewer).isEmpty());
	}

	@Test
	public void failedLoadAsksForConnectionAndYesClosesViewer() throws Exception {
		// The host is started and then stopped at once, so nothing is listening and every image
		// load fails.
		startHost().stop();
		FragmentPagerSupport viewer = openViewer();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please check your internet connection", shadowOf(alert).getTitle());
		// Clicking the positive button is expected to finish the viewer, and waitFor polls for
		// that.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(viewer::isFinishing);
	}
}
