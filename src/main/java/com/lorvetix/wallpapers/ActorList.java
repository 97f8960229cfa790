/*
 * Lists the catalogue entries whose top column equals the static key, read through the content
 * provider, and opens the thumbnail grid for a tapped entry. Each cursor row fills three lists in
 * the same order, so one list position indexes keys, counts and adapter rows alike.
 */
package com.lorvetix.wallpapers;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvetix.wallpapers.WallpaperDb.WallpapersDb;

import java.util.ArrayList;

/**
 * The entries stored under {@link #key} (set by the caller); a tap opens their thumbnail grid.
 */
public class ActorList extends MenuBaseActivity {
	/**
	 * Must be set before this activity starts, as it is the only selection argument of the query.
	 */
	public static String key;
	public static int posType;

	private final ArrayList<String> keys = new ArrayList<String>();
	private final ArrayList<Integer> counts = new ArrayList<Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ArrayList<Wallpaper> rows = new ArrayList<Wallpaper>();
		Cursor c = getContentResolver().query(WallpapersDb.CONTENT_URI,
				new String[] { WallpapersDb.IMAGE_KEY, WallpapersDb.IMAGE_TITLE,
						WallpapersDb.IMAGE_COUNT, WallpapersDb.IMAGE_NEW },
				WallpapersDb.IMAGE_TOP + "=?", new String[] { key }, null);
		while (c.moveToNext()) {
			keys.add(c.getString(0));
			counts.add(c.getInt(2));
			// The icon is the drawable whose name equals the key, and getIdentifier gives 0 when
			// none exists. The star is set only when the new column is 1, otherwise 0 leaves the
			// star view empty.
			rows.add(new Wallpaper(getResources().getIdentifier(c.getString(0), "drawable",
					getPackageName()), c.getString(1), c.getString(2),
					c.getInt(3) == 1 ? android.R.drawable.star_big_on : 0));
		}
		c.close();
		ListView list = (ListView) findViewById(R.id.listView1);
		list.setAdapter(new WallpaperAdapter(this, R.layout.listview_item_row, rows));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(ActorList.this, GrideViewActivity.class);
				i.putExtra("key", keys.get(position));
				// The grid gets the entry's key and image count and always starts at 0.
				i.putExtra("length", counts.get(position).intValue());
				i.putExtra("start", 0);
				startActivity(i);
			}
		});
	}
}
