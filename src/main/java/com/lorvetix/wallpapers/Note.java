/*
 * Gives the content URI of the provider's notes table, which the provider picks by the last path
 * segment, "notes".
 */
package com.lorvetix.wallpapers;

import android.net.Uri;
import android.provider.BaseColumns;

/** The album: file names of the favourite images, a table of WallpaperDbProvider. */
public class Note {
	public static final class Notes implements BaseColumns {
		public static final Uri CONTENT_URI = Uri
				.parse("content://com.lorvetix.wallpapers.WallpaperDbProvider/notes");
	}
}
