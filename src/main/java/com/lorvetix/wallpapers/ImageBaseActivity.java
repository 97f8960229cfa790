/*
 * Base activity for image screens whose options menu downloads, sets as wallpaper, bookmarks or
 * shares the image at getCurrentUrl(). The work runs in callbacks from the Config image loader,
 * which report back by posting messages to mHandler. Codes 2 and 4 open a progress dialog, and
 * code 3 shows msg.obj as a toast and closes the dialog. Every handler branch also requires
 * getFore() to be true, and this class's getFore() returns false. onCreate must run before any
 * menu action, because it copies the loader into the static field those actions use.
 */
package com.lorvetix.wallpapers;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ImageBaseActivity extends SherlockFragmentActivity {
	
	/**
	 * One progress dialog shared by all handler branches; each new dialog replaces the reference
	 * held here.
	 */
	private ProgressDialog dialog;
	private Context mContext;

	private final static String TAG = "ImageBaseActivity";

	private static ImageLoader imageLoader;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		mContext = this;
		imageLoader = Config.imageLoader;
	}

	/**
	 * Created while the activity is being constructed, so it is bound to the main looper, and
	 * loader callbacks that post here have their dialog and toast work run on that thread.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
			// Code 2 first dismisses any dialog still showing, so only one progress dialog is on
			// screen at a time.
			if (msg.what == 2 && getFore()) {
				if (dialog != null) {
					if (dialog.isShowing())
						dialog.dismiss();
				}
				dialog = ProgressDialog.show(ImageBaseActivity.this, "WallPaper Progress",
						"Setting WallPaper...", true);
			} else if (msg.what == 3 && getFore()) {
				// Code 3 shows its toast only while a dialog is showing, so a result that arrives
				// after the dialog has gone is dropped without notice.
				if (dialog != null) {
					if (dialog.isShowing()) {
						String message = (String) msg.obj;
						Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				}
			} else if (msg.what == 4 && getFore()) {
				dialog = ProgressDialog.show(ImageBaseActivity.this, "Image Download",
						"Downloading Image...", true);
			}
			} catch (Exception e ) {
				
			}

		}
	};

	/**
	 * Gate for every handler branch; because this class returns false, its own handler shows no
	 * dialog or toast.
	 */
	public boolean getFore() {
		return false;
	}

	/**
	 * Every menu action reads its image address from here; this class returns a fixed string.
	 */
	public String getCurrentUrl() {
		return "SampleUrl";
	}

	/**
	 * Fetches the image at getCurrentUrl(), and in onLoadingComplete scales it to the screen and
	 * hands it to WallpaperManager. The outcome text reaches the handler as code 3.
	 */
	private void setWallpaper() throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inDither = false;
		options.inJustDecodeBounds = true;

		imageLoader.loadImage(mContext, getCurrentUrl().trim(),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingFailed(final FailReason failReason) {
						Message msg = mHandler.obtainMessage();
						msg.obj = "Got Some Error";
						msg.what = 3;
						mHandler.sendMessage(msg);
					}

					@Override
					public void onLoadingComplete(Bitmap mBitmap) {
						if (mBitmap == null) {
							Log.e("FragementPagerSupport",
									"wallpaper on bitmap loaded");
							Log.e("FragmentPagerSupport", "Bitmap is null!!!");
						}
						if (mBitmap != null) {
							int outWidth = mBitmap.getWidth();
							int outHeight = mBitmap.getHeight();
							float scaleWidth;
							float scaleHeight;
							Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
									.getDefaultDisplay();
							Configuration config = getResources()
									.getConfiguration();
							int screenHeight = display.getHeight();
							// The target height keeps nine tenths of the display, using integer
							// division: a 1280-pixel display gives 1280 - 128 = 1152.
							screenHeight = screenHeight - screenHeight / 10;
							int screenWidth = display.getWidth();
							// Width and height share one factor, so the aspect ratio is kept. For
							// a 768-pixel-high image on that display the factor is 1152 / 768 =
							// 1.5, which turns a 1024x768 image into 1536x1152.
							scaleHeight = ((float) (screenHeight)) / outHeight;
							scaleWidth = scaleHeight;
							// Outside portrait, the factor is the screen width divided by the
							// image height.
							if (config.orientation != Configuration.ORIENTATION_PORTRAIT) {
								scaleWidth = ((float) (screenWidth)) / outHeight;
								scaleHeight = scaleWidth;
							}
							// cap the upscaling factor
							if (scaleWidth > 2.25) {
								// For example, a 400-pixel-high image on a 1280-pixel-wide
								// landscape screen gives 3.2, which is cut to 2.25.
								scaleWidth = 2.25f;
								scaleHeight = scaleWidth;
							}
							Matrix matrix = new Matrix();
							matrix.postScale(scaleWidth, scaleHeight);
							Bitmap resizedBitmap = Bitmap.createBitmap(mBitmap,
									0, 0, outWidth, outHeight, matrix, true);
							WallpaperManager wallpaperManager = WallpaperManager
									.getInstance(mContext);
							try {
								// The current wallpaper is cleared first. If that fails, the error
								// is only logged and the new bitmap is still set.
								wallpaperManager.clear();
							} catch (IOException e) {
								e.printStackTrace();
							}
							// Becomes the toast text; only a setBitmap failure changes it.
							String result = "Successfully set wallpaper";
							try {
								wallpaperManager.setBitmap(resizedBitmap);
							} catch (IOException e) {
								e.printStackTrace();
								result = "Got Some Error";
							}
							Message msg = mHandler.obtainMessage();
							msg.obj = result;
							msg.what = 3;
							mHandler.sendMessage(msg);
						}
					}
				});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.downImage:
			// Without external storage, nothing is loaded and nothing is shown except this toast.
			if (!Config.mExternalStorageAvailable){
				Toast.makeText(mContext, "Please Insert SD Card", Toast.LENGTH_LONG).show();
				break;
			}
			// Opens the download progress dialog before the load starts; a code 3 message from the
			// callbacks closes it.
			mHandler.sendEmptyMessage(4);
			try {
				imageLoader.loadImage(mContext, getCurrentUrl(),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingFailed(
									final FailReason failReason) {
								mHandler.sendEmptyMessage(3);
							}

							@Override
							public void onLoadingComplete(Bitmap mBitmap) {
								if (!Config.isInit)
									new Config(mContext);
								// The image is saved in a fixed folder on external storage under
								// the last path segment of its URL. An existing file with that
								// name is deleted and written again.
								File myDir = new File(
										"/sdcard/Hot Bollywood Wallpapers");
								myDir.mkdirs();
								Random generator = new Random();
								String images[] = getCurrentUrl().split("/");

								String fname = images[images.length - 1];

								int n = 10000;
								n = generator.nextInt(n);
								File filename = new File(myDir, fname);
								if (filename.exists()) {
									filename.delete();
								}
								try {
									FileOutputStream out = new FileOutputStream(
											filename);
									// Re-encoded as JPEG at quality 90 whatever the source format,
									// then registered with MediaStore so gallery apps can list it.
									mBitmap.compress(Bitmap.CompressFormat.JPEG,
											90, out);
									out.flush();
									out.close();
									MediaStore.Images.Media.insertImage(
											getContentResolver(),
											filename.getAbsolutePath(),
											filename.getName(),
											filename.getName());
									Message msg = mHandler.obtainMessage();
									msg.obj = "File is Saved in  " + filename;
									msg.what = 3;
									mHandler.sendMessage(msg);
								} catch (Exception e) {
									e.printStackTrace();
									Message msg = mHandler.obtainMessage();
									msg.obj = "Error in download image";
									msg.what = 3;
									mHandler.sendMessage(msg);
								}

							}
						});
			} catch (Exception e) {
			}
			break;
		case R.id.set_wall:
			// Shows the wallpaper progress dialog, which the code 3 message from setWallpaper
			// later closes.
			mHandler.sendEmptyMessage(2);
			try {
				setWallpaper();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		// Toggles the image in the album provider, keyed by file name: a row with a matching title
		// is deleted, and no match inserts one.
		case R.id.favorite:
			String url = getCurrentUrl().trim();
			String images[] = url.split("/");
			String fname = images[images.length - 1];
			Uri u = Note.Notes.CONTENT_URI;
			ContentValues values = new ContentValues();
			values.put("title", fname);
			String[] selectionArgs = { fname };
			String[] projection = { "title", "_id" };
			Cursor mCursor = mContext.getContentResolver().query(u, projection,
					"title=?", selectionArgs, null);
			if (mCursor.getCount() == 0) {
				mContext.getContentResolver().insert(u, values);
				Toast.makeText(getBaseContext(), "Added to  Your Album",
						Toast.LENGTH_LONG).show();
				Log.i("FragmentPagerSupport", "Added to album");
			} else {
				mContext.getContentResolver().delete(u, "title=?",
						selectionArgs);
				Toast.makeText(getBaseContext(), "Removed from Your Album",
						Toast.LENGTH_LONG).show();
				Log.i("FragmentPagerSupport", "Removed from album");
			}
			mCursor.close();
			// Asks for the options menu to be rebuilt now that the album has changed.
			invalidateOptionsMenu();
			break;
		// Shares a file in Config.storageDir named by the hashCode of the URL. loadImage returns
		// before the load finishes, so the share goes ahead only if that file already exists.
		// Otherwise the case ends with no share and no message.
		case R.id.facebook:
			try {
				imageLoader.loadImage(mContext, getCurrentUrl(),
						new SimpleImageLoadingListener() {
							} );

				File myFile = new File(Config.storageDir + String.valueOf(getCurrentUrl().hashCode()));
				if (!myFile.exists()) {
					Log.e(TAG, "File does not exists file namee is"+myFile.toString());
					break;
				}
				Log.e("FragmentPagerSupport", "URL IS " + getCurrentUrl());
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				Uri phototUri = Uri.fromFile(myFile);
				shareIntent.setData(phototUri);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, phototUri);
				mContext.startActivity(Intent.createChooser(shareIntent, "Share Wallpaper"));
			} catch (Exception e1) {
				Toast.makeText(getBaseContext(), e1.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			// Items not handled here go to the superclass; handled cases return true.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

}
