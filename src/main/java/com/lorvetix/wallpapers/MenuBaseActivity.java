/*
 * Base activity that sets up the main screen's action bar and options menu. Its items open the
 * rating dialog, share a promotional text, open the saved album in GrideViewActivity or start a
 * search. The album item reads every row of the Note content provider and rebuilds a full URL and
 * a thumbnail URL from each stored file name. It passes them with isurls set, so ImageAdapter
 * takes them as ready-made arrays instead of building a numbered range.
 */
package com.lorvetix.wallpapers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;

public class MenuBaseActivity extends SherlockActivity {

	private ShareActionProvider mShareActionProvider;
	private static final String TAG = "MenuBaseActivity";

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		// Hides the title, the up arrow and the logo on the action bar.
		ActionBar ab = getSupportActionBar();
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayHomeAsUpEnabled(false);
		ab.setDisplayUseLogoEnabled(false);
	}

	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.mainscreen_menu, menu);
		// The share item's provider receives its intent here, so the action bar can list share
		// targets without going through onOptionsItemSelected.
		mShareActionProvider = (ShareActionProvider) menu.findItem(R.id.share)
				.getActionProvider();

		Intent intent = getDefaultShareIntent();

		if (intent != null) {
			mShareActionProvider.setShareIntent(intent);
		}

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Builds a plain-text send intent with a subject and a promotional message. It never returns
	 * null, so the null check in onCreateOptionsMenu always passes.
	 */
	private Intent getDefaultShareIntent() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Hot Bollywood Wallpapers");
		intent.putExtra(
				android.content.Intent.EXTRA_TEXT,
				"Hi Guys, I am using "
						+ "Hot Bollywood Wallpapers App, you can download at "
						+ "https://play.google.com/store/apps/details?id=YOUR_APP_ID");
		return intent;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.askforrating:
			Intent rateIntent = new Intent(this, Dialog.class);
			rateIntent.putExtra("title", "Rate Our App");
			rateIntent.putExtra("button", "rate");
			rateIntent.putExtra("text",
					"If you like Hot Bollywood Wallpapers then please rate us in Android Market");
			startActivity(rateIntent);
			break;
		case R.id.share:
			try {
				Intent shareIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent
						.putExtra(
								android.content.Intent.EXTRA_TEXT,
								"Hi Guys, I am using "
										+ "Hot Bollywood Wallpapers App, you can download at "
										+ "https://play.google.com/store/apps/details?id=YOUR_APP_ID");
				startActivity(Intent.createChooser(shareIntent, "Share it with..."));
			} catch (Exception e1) {
				Toast.makeText(getBaseContext(), e1.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.myalbum:
			// Column 1 of this projection is the stored title, the file name saved by the favorite
			// action. Utility.getKeyFromFileName derives the folder part of the full URL from it.
			Uri u = Note.Notes.CONTENT_URI;
			String[] projection = { "_id", "title" };
			Cursor mCursor = getContentResolver().query(u, projection, null,
					null, null);
			// Both arrays are sized to the row count, so index k stays in bounds while each row is
			// written in cursor order.
			String urls[] = new String[mCursor.getCount()];
			String turls[] = new String[mCursor.getCount()];
			if (mCursor.getCount() != 0) {
				int k = 0;
				while (mCursor.moveToNext()) {
					urls[k] = "http://www.wallpaper-host.example/thumb/"
							+ Utility.getKeyFromFileName(mCursor.getString(1))
							+ "/" + mCursor.getString(1);
					turls[k] = "http://www.wallpaper-host.example/thumb/massuploader/server/php/thumbnails/"
							+ mCursor.getString(1);
					k += 1;
				}
				Intent i = new Intent(this, GrideViewActivity.class);
				i.putExtra("isurls", true);
				i.putExtra("urls", urls);
				i.putExtra("turls", turls);
				startActivity(i);
			} else {
				Intent i = new Intent(this,
						com.lorvetix.wallpapers.Dialog.class);
				i.putExtra("title", "My Album");
				i.putExtra(
						"text",
						"Currentlly your Album is empty. You can populate your"
								+ " album by pressing STAR button when viewing images");
				startActivity(i);
			}
			mCursor.close();
			break;
		case R.id.search:
			Log.e(TAG, "search option selected");
			// Starts the activity's search UI through onSearchRequested.
			onSearchRequested();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

}
