/*
 * Shows image thumbnails in a grid and opens FragmentPagerSupport on the tapped one. It passes the
 * position as "id" and the adapter's URL array as "urls", the two extras that activity reads. The
 * adapter is rebuilt on every resume; if building it throws, the user is told to wait and the
 * activity goes back. isFore records whether the activity is in front, and getFore exposes it.
 */
package com.lorvetix.wallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class GrideViewActivity extends MenuBaseActivity {
	private static final String TAG = "GrideViewActivity";
	/**
	 * Static, so it holds a single flag shared by every instance of this activity.
	 */
	private static boolean isFore = false;
	private ImageAdapter ia;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview);
		isFore = true;
		// Config is built first because the preferences read in onResume come from it.
		if (!Config.isInit) {
			new Config(this);
		}
		AdView adView = (AdView)findViewById(R.id.adView);
	      AdRequest adRequest = new AdRequest();
	      adView.loadAd(adRequest);

	}

	@Override
	protected void onPause() {
		super.onPause();
		isFore = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		GridView gridView = (GridView) findViewById(R.id.grid_view);
		try {
			// A fresh adapter is built on each resume, so the grid reflects the adapter's current
			// URLs.
			ia = new ImageAdapter(this, null);

			gridView.setAdapter(ia);
		} catch (Exception e) {
			e.printStackTrace();
			Toast
					.makeText(
							this,
							"Wait, while we setup, on slow connection, it may take upto 45 seconds",
							Toast.LENGTH_LONG).show();
			// After the toast the activity leaves as if back were pressed.
			super.onBackPressed();
		}
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Open the full-size pager at the clicked thumbnail
				Intent i = new Intent(getApplicationContext(),
						FragmentPagerSupport.class);
				i.putExtra("id", position);
				i.putExtra("urls", ia.imageURLs);
				startActivity(i);
			}
		});
		// The "thumb" preference defaults to true and is cleared at once, so the hint shows only
		// on the first visit.
		if (Config.prefs.getBoolean("thumb", true)) {
			Config.editor.putBoolean("thumb", false).commit();
			Intent intent = new Intent(this, Dialog.class);
			intent.putExtra("title", "For Your Information");
			intent.putExtra("text", "Click on thumbnail to see full size image");
			startActivity(intent);
		}
		GrideViewActivity.isFore = true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
		Log.e(TAG, "Got the result");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public static boolean getFore() {
		return isFore;
	}

}
