/*
 * A content provider over one SQLite file whose table is chosen by the URI's last path segment, so
 * the same insert, delete, update and query code serves both wallpapers and notes. The wallpapers
 * table is built only when the database file is first created. Every child of the catalogue root
 * except notop is a list, its children are entries, and each entry becomes one row tagged with its
 * list's name. The search-suggestion path runs a fixed LIKE query over titles instead.
 */
package com.lorvetix.wallpapers;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.lorvetix.wallpapers.WallpaperDb.WallpapersDb;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One SQLite database: "wallpapers", filled once from the catalogue (every root list but
 * "notop"), and "notes", the album. The path's last segment names the table; search suggestions
 * come from search_suggest_query/&lt;query&gt;.
 */
public class WallpaperDbProvider extends ContentProvider {
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		// Version 1 with an empty onUpgrade: the catalogue is read only in onCreate, so an
		// existing database keeps its rows as they are.
		helper = new SQLiteOpenHelper(getContext(), "wallpapers.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE wallpapers (_id INTEGER PRIMARY KEY, key TEXT, title TEXT,"
						+ " top TEXT, count INTEGER, new INTEGER)");
				db.execSQL("CREATE TABLE notes (_id INTEGER PRIMARY KEY, title TEXT)");
				try {
					NodeList lists = Utility.getDomElement(getContext()).getDocumentElement()
							.getChildNodes();
					for (int i = 0; i < lists.getLength(); i++) {
						if (lists.item(i).getNodeName().equals("notop"))
							continue;
						NodeList entries = lists.item(i).getChildNodes();
						for (int j = 0; j < entries.getLength(); j++) {
							Node n = entries.item(j);
							ContentValues v = new ContentValues();
							v.put(WallpapersDb.IMAGE_KEY, n.getNodeName());
							// The first attribute is the title, and any second attribute marks the
							// entry new. The entry's text, trimmed, is parsed as the image count.
							v.put(WallpapersDb.IMAGE_TITLE, n.getAttributes().item(0).getNodeValue());
							v.put(WallpapersDb.IMAGE_TOP, lists.item(i).getNodeName());
							v.put(WallpapersDb.IMAGE_COUNT, Integer.parseInt(n.getFirstChild()
									.getNodeValue().trim()));
							v.put(WallpapersDb.IMAGE_NEW, n.getAttributes().getLength() == 2 ? 1 : 0);
							db.insert("wallpapers", null, v);
						}
					}
				} catch (Exception e) {
					// Rethrown unchecked because onCreate cannot declare checked exceptions, so
					// database creation fails along with it.
					throw new RuntimeException("Catalogue not loaded", e);
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		SQLiteDatabase db = helper.getReadableDatabase();
		if (uri.getPathSegments().get(0).equals(SearchManager.SUGGEST_URI_PATH_QUERY)) {
			// A bare suggestion path uses an empty query, giving the pattern "%%", which matches
			// every title. A query of "hero" becomes "%hero%".
			String query = uri.getPathSegments().size() > 1 ? uri.getLastPathSegment() : "";
			// The aliases give the columns the names that the search framework reads for the
			// suggestion text and the extra data.
			return db.rawQuery("SELECT _id, title AS " + SearchManager.SUGGEST_COLUMN_TEXT_1
					+ ", key AS " + SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA
					+ " FROM wallpapers WHERE title LIKE ?", new String[] { "%" + query + "%" });
		}
		return db.query(uri.getLastPathSegment(), projection, selection, selectionArgs, null,
				null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insert(uri.getLastPathSegment(), null, values);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(uri.getLastPathSegment(), selection,
				selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(uri.getLastPathSegment(), values, selection,
				selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
