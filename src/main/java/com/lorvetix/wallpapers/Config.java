/*
 * Holds app-wide state in statics that the constructor fills: the preferences and their editor, a
 * cache folder, and an image loader built on that folder. The folder is the external cache when
 * external storage is mounted and the internal cache otherwise. Callers check isInit so that it is
 * built once.
 */
package com.lorvetix.wallpapers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.QqcEhbJT.mukUcZMP114111.Airpush;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * App-wide state, set up once by the first screen that needs it.
 */
public class Config {
	public static boolean isInit = false;
	public static boolean isProper = false;
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor editor;
	public static boolean mExternalStorageAvailable = false;
	/** The disc-cache folder, ending in "/". */
	public static String storageDir;
	/** True without external storage: images are then cached in memory only. */
	public static boolean noCache = false;
	public static boolean onlyThumb = false;
	public static ImageLoader imageLoader;
	public static Airpush airpush;

	public Config(Context context) {
		prefs = context.getSharedPreferences("wallpapers", Context.MODE_PRIVATE);
		editor = prefs.edit();
		mExternalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
		noCache = !mExternalStorageAvailable;
		File dir = noCache ? context.getCacheDir() : context.getExternalCacheDir();
		storageDir = dir.getAbsolutePath() + "/";
		imageLoader = new ImageLoader(storageDir);
		// isProper is true only when the chosen folder exists or could be created, and the loader
		// is already built before this check.
		isProper = dir.isDirectory() || dir.mkdirs();
		isInit = true;
	}
}
