/*
 * Defines constants for a wallpaper content provider: the list URI, a search-suggestion URI, a
 * MIME type and column names. The private constructor leaves the inner class as a holder of
 * constants only. BaseColumns supplies _ID, which matches IMAGE_ID.
 */
package com.lorvetix.wallpapers;

import android.net.Uri;
import android.provider.BaseColumns;

public class WallpaperDb {
    public static final class WallpapersDb implements BaseColumns {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.jwei512.wallpapersDb";
        public static final Uri CONTENT_URI = Uri
                .parse("content://com.lorvetix.wallpapers.WallpaperDbProvider/wallpapers");

        public static final Uri SEARCH_URI = Uri
                .parse("content://com.lorvetix.wallpapers.WallpaperDbProvider/search_suggest_query");

        public static final String IMAGE_KEY = "key";
        public static final String IMAGE_ID = "_id";
        public static final String IMAGE_TITLE = "title";
        public static final String IMAGE_TOP = "top";
        public static final String IMAGE_COUNT = "count";
        public static final String IMAGE_NEW = "new";
        private WallpapersDb() {
        }
    }
}
