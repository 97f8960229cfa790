/*
 * Tests install these through @Config(shadows) and read the static fields after a menu action.
 * Nothing resets the fields between tests.
 */
package com.lorvetix.wallpapers;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Shadows for two framework calls that Robolectric 4.18.1 can't run at SDK 35: its own
 * WallpaperManager shadow names a class that SDK 35 lacks, and MediaStore's insertImage decodes
 * through an ImageDecoder that legacy graphics doesn't have. Each records what it was given.
 */
public class FrameworkShadows {

	@Implements(WallpaperManager.class)
	public static class Wallpaper {
		static Bitmap bitmap;

		@Implementation
		protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup,
				int which) {
			bitmap = fullImage;
			// Returns a nonzero id, as the framework does on success.
			return 1;
		}
	}

	@Implements(MediaStore.Images.Media.class)
	public static class Gallery {
		static String insertedPath;

		@Implementation
		protected static String insertImage(ContentResolver cr, String imagePath, String name,
				String description) {
			insertedPath = imagePath;
			// null is what the real call returns when no row is inserted.
			return null;
		}
	}
}
