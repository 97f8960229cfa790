/*
 * Turns a search or suggestion intent into a key and looks up that key's image count in Utility's
 * DOM document. It then opens GrideViewActivity for images 1 to that count and closes itself
 * afterwards.
 */
package com.lorvetix.wallpapers;

import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import org.w3c.dom.DOMException;

public class SearchActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		// "ak" marks that no key was found. It survives only when the search returns no rows, and
		// then the activity just finishes.
		String innerKey = "ak";
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			Uri uri = Uri
					.withAppendedPath(WallpaperDb.WallpapersDb.SEARCH_URI, query);
			String[] projection = {
					"_id", "key",
					"title" };
			Cursor c = getApplicationContext().getContentResolver().query(uri,
					projection, null, null, null);

			if (c.getCount() == 0) {
				finish();
			} else {
				c.moveToFirst();
				c.getString(0);
				// The provider answers the suggestion columns whatever the projection: column 2 is
				// suggest_intent_extra_data, the key.
				innerKey = c.getString(2);

			}
			c.close();
		} else {
			// Any other action reads the key straight from the intent_extra_data_key extra.
			innerKey = intent.getStringExtra("intent_extra_data_key");
		}
		if (innerKey.equals("ak")) {
			finish();
		} else {
			Intent i = new Intent(SearchActivity.this, GrideViewActivity.class);

			int length = 0;
			// The key names an XML element whose text is the image count. Any parse or lookup
			// failure leaves length at 0, so the grid opens with no images.
			try {
				length = Integer.parseInt(Utility.getDomElement(this)
						.getElementsByTagName(innerKey).item(0).getFirstChild()
						.getNodeValue().trim());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (DOMException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			i.putExtra("key", innerKey);
			CharSequence[] arr = new CharSequence[(length / 100) + 1];

			i.putExtra("length", length);
			// ImageAdapter raises a start of 0 to 1, so the grid covers images 1 to length.
			i.putExtra("start", 0);
			startActivity(i);
			finish();
		}
	}
}
