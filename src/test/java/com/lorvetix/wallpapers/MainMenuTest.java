/*
 * Exercises the main screen's options menu: My Album with and without favourites, the rate dialog
 * leading to the store, the plain information dialog, and the share action provider. The Dialog
 * activity is driven through Robolectric's latest alert dialog. The share test reaches into
 * ActionBarSherlock's chooser model by reflection to read the intent handed to the provider.
 */
package com.lorvetix.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.Window;
import android.widget.GridView;

import com.actionbarsherlock.internal.view.ActionProviderWrapper;
import com.actionbarsherlock.widget.ShareActionProvider;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppTestCase {

	static WallPaperActivity main() {
		return Robolectric.buildActivity(WallPaperActivity.class).setup().get();
	}

	@Test
	public void myAlbumOpensTheGridOfTheFavourites() throws Exception {
		WallPaperActivity main = main();
		ContentValues favourite = new ContentValues();
		// A favourite is stored by file name. The album maps it to a thumbnail URL under its key's
		// folder, the key being the name cut at the last underscore, so red_roses_2.jpg gives
		// red_roses/red_roses_2.jpg.
		favourite.put("title", "red_roses_2.jpg");
		main.getContentResolver().insert(Note.Notes.CONTENT_URI, favourite);
		shadowOf(main).clickMenuItem(R.id.myalbum);
		Intent album = shadowOf(main).getNextStartedActivity();
		assertArrayEquals(new String[] {
				"http://www.wallpaper-host.example/thumb/red_roses/red_roses_2.jpg" },
				album.getStringArrayExtra("urls"));
		GrideViewActivity grid = Robolectric.buildActivity(GrideViewActivity.class, album)
				.setup().get();
		// One favourite gives exactly one grid cell.
		assertEquals(1, ((GridView) grid.findViewById(R.id.grid_view)).getAdapter().getCount());
	}

	@Test
	public void emptyAlbumShowsTheMyAlbumDialog() {
		WallPaperActivity main = main();
		shadowOf(main).clickMenuItem(R.id.myalbum);
		// With no notes, the menu starts the information dialog titled My Album instead of a grid.
		assertEquals("My Album", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
	}

	/** Opens the Dialog activity that an intent names, and clicks one of its buttons. */
	static Dialog clickDialog(Intent intent, int button) throws Exception {
		Dialog dialog = Robolectric.buildActivity(Dialog.class, intent).setup().get();
		// The activity shows its alert in onCreate, so the latest alert is that one.
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(intent.getStringExtra("title"), shadowOf(alert).getTitle());
		assertEquals(intent.getStringExtra("text"), shadowOf(alert).getMessage());
		alert.getButton(button).performClick();
		// Waiting for finishing shows that the listener ran to its end.
		waitFor(dialog::isFinishing);
		return dialog;
	}

	@Test
	public void rateOpensTheStorePage() throws Exception {
		WallPaperActivity main = main();
		shadowOf(main).clickMenuItem(R.id.askforrating);
		Dialog dialog = clickDialog(shadowOf(main).getNextStartedActivity(),
				AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=com.lorvetix.wallpapers"), store.getData());
	}

	@Test
	public void infoDialogShowsItsTextAndOkClosesIt() throws Exception {
		Intent info = new Intent(main(), Dialog.class).putExtra("title", "For Your Information")
				.putExtra("text", "Click on thumbnail to see full size image");
		// Without a button extra only OK exists, and it starts nothing.
		assertNull(shadowOf(clickDialog(info, AlertDialog.BUTTON_POSITIVE))
				.getNextStartedActivity());
	}

	@Test
	public void shareGivesTheProviderTheShareIntentAndStartsTheChooser() throws Exception {
		WallPaperActivity main = main();
		// The framework's own menu: Robolectric's RoboMenu has no submenus, which the provider adds.
		Menu menu = (Menu) Class.forName("com.android.internal.view.menu.MenuBuilder")
				.getConstructor(Context.class).newInstance(main);
		// Building the options panel inflates the menu items, including the share provider.
		main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		ShareActionProvider provider = (ShareActionProvider) ((ActionProviderWrapper) menu
				.findItem(R.id.share).getActionProvider()).unwrap();
		assertTrue(provider != null);
		// The chooser model is reached by reflection, with setAccessible for its non-public
		// methods. Its static get returns the model kept for the default history file, whose
		// intent is the one the provider was given.
		Class<?> model = Class.forName("com.actionbarsherlock.widget.ActivityChooserModel");
		Method get = model.getDeclaredMethod("get", Context.class, String.class);
		Method getIntent = model.getDeclaredMethod("getIntent");
		get.setAccessible(true);
		getIntent.setAccessible(true);
		Intent given = (Intent) getIntent.invoke(get.invoke(null, main,
				ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
		assertTrue(given.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi Guys"));

		// Clicking the item starts a chooser whose wrapped send intent must carry the same text as
		// the provider's intent.
		shadowOf(main).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(given.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
