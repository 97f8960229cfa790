/*
 * Shows a list of image URLs full-screen in a swipeable pager and offers menu actions on the image
 * in view: set it as wallpaper, share it, save it to external storage, or toggle it in a favorites
 * table. onCreate copies the starting index and URL array from the launching intent into static
 * fields. The static adapter, the page fragments and the menu handlers all read those fields, so
 * only one pager's data is held at a time. Each page loads its image through the shared loader and
 * reports failures to its own handler. Menu work posts numbered messages to mHandler, which shows
 * progress dialogs and toasts only while isFore is true.
 */
package com.lorvetix.wallpapers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.lorvetix.customview.MyViewPager;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class FragmentPagerSupport extends SherlockFragmentActivity {
	private static final String TAG = "FragementPagerSupport";
	/**
	 * Page count; onCreate resets it to the URL array length, and page positions are reduced
	 * modulo it.
	 */
	static int NUM_ITEMS = 10;
	/**
	 * Image URLs from the launching intent, indexed by page; most readers trim an entry before
	 * use, the download path does not.
	 */
	static String[] httpUrls;
	private ProgressDialog dialog;
	static MyViewPager mPager;
	MyAdapter mAdapter;
	/**
	 * Offset added to a page position before the modulo; onCreate sets it to 0, so a page's index
	 * equals its position.
	 */
	static int drift;
	/**
	 * True between onResume and onPause; both handlers ignore their messages while it is false, so
	 * no dialog or toast is shown over a paused activity.
	 */
	static boolean isFore = false;
	/**
	 * Index into httpUrls of the image on screen; seeded from the intent, kept current by
	 * MyPageChangeListener, and read by every menu action.
	 */
	static int mPosition;
	/**
	 * The running activity, held statically so the static fragment classes can build dialogs and
	 * finish it.
	 */
	static Context mContext;
	/**
	 * Shared connection-error dialog; it is only assigned while still null, so at most one is ever
	 * built.
	 */
	static AlertDialog alertDialog;
	/**
	 * Cleared by ArrayListFragment.onTouch while the image is zoomed, and reset to true on each
	 * resume.
	 */
	public static boolean swipe = true;

	/**
	 * Holds the ad view of the most recently created page, since each page's onCreateView
	 * overwrites it.
	 */
	private static AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Config is built on first use so imageLoader, prefs and storage settings exist before
		// anything below reads them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_pager);
		if (!Config.isInit) {
			new Config(this);
		}
		imageLoader = Config.imageLoader;
		mContext = this;
		Intent i = getIntent();
		try {
			// Missing extras or a null URL array throw here and reach the catch, which finishes
			// the activity rather than showing an empty pager.
			mPosition = i.getExtras().getInt("id");
			httpUrls = i.getExtras().getStringArray("urls");
			NUM_ITEMS = httpUrls.length;
			drift = 0;
			mAdapter = new MyAdapter(getSupportFragmentManager());
			mPager = (MyViewPager) findViewById(R.id.pager);
			// setCurrentItem comes after setAdapter so the starting page exists to be selected.
			mPager.setAdapter(mAdapter);
			mPager.setCurrentItem(mPosition);
			mPager.setOnPageChangeListener(new MyPageChangeListener());
		} catch (Exception e) {
			finish();
			e.printStackTrace();
		}
		// The "pinch" preference defaults to true and is written false at once, so the gesture
		// hint opens only on the first visit.
		if (Config.prefs.getBoolean("pinch", true)) {
			Config.editor.putBoolean("pinch", false).commit();
			Intent intent = new Intent(this, Dialog.class);
			intent.putExtra("title", "For Your Information");
			intent.putExtra(
					"text",
					"Pinch / Double tap to zoom image. Swipe left and right to change to next image");
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isFore = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume re-enables paging, dropping any zoom lock left from before the pause.
		swipe = true;
		isFore = true;
	}

	static ImageViewTouch ivt;

	/**
	 * Supplies one ArrayListFragment per URL, reading the page count live from the static
	 * NUM_ITEMS.
	 */
	public static class MyAdapter extends FragmentPagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// The page object is a fragment: it is detached, not removed as a view.
			super.destroyItem((ViewGroup) container, position, object);
		}

		@Override
		public int getCount() {
			return NUM_ITEMS;
		}

		@Override
		public Fragment getItem(int position) {
			// The fragment receives only its position and resolves its URL from the static array
			// itself.
			return ArrayListFragment.newInstance(position);
		}
	}

	/**
	 * One zoomable full-screen page: loads the image at its index, carries an ad, and reports its
	 * zoom level back through swipe.
	 */
	public static class ArrayListFragment extends SherlockFragment implements
			View.OnTouchListener {
		int mNum;

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// The listener is only registered on the ImageViewTouch, so the cast holds. A scale of
			// 1.5 clears swipe, while 1.0, or exactly 1.25, sets it.
			ImageViewTouch ivt = (ImageViewTouch) view;
			// Paging is disabled while the image is zoomed in
			if (ivt.mCurrentScaleFactor > 1.25) {
				swipe = false;
			} else {
				swipe = true;
			}
			// Returning false leaves the event unconsumed, so the image view still performs its
			// own pinch and double-tap zoom.
			return false;
		}

		/**
		 * The position travels in the arguments bundle under "num", which the framework keeps when
		 * it re-creates the fragment.
		 */
		static ArrayListFragment newInstance(int num) {
			ArrayListFragment f = new ArrayListFragment();
			Bundle args = new Bundle();
			args.putInt("num", num);
			f.setArguments(args);
			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// With Config's noCache or onlyThumb set, full images are cached neither in memory nor
			// on disk; otherwise both caches are used. The result goes into the static options
			// shared by all pages, so the fragment created last decides for every page.
			if (Config.noCache || Config.onlyThumb) {
				options = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.placard)
						.showImageForEmptyUri(R.drawable.placard).build();
			} else {
				options = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.placard)
						.showImageForEmptyUri(R.drawable.placard).cacheInMemory().cacheOnDisc().build();
			}
			// Maps the position to an array index: position 3 with drift 0 and 10 items gives 3.
			// Without arguments it falls back to index 1.
			mNum = ((getArguments() != null) ? ((getArguments().getInt("num") + drift) % NUM_ITEMS)
					: 1);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.full_image, container, false);
			setHasOptionsMenu(true);
			// A new AdRequest is loaded for each page created.
			adView = (AdView)v.findViewById(R.id.adView);
		      AdRequest adRequest = new AdRequest();
		      adView.loadAd(adRequest);
			ImageViewTouch iv = (ImageViewTouch) v
					.findViewById(R.id.full_image_view);
			iv.setOnTouchListener(this);
			// mNum stays below httpUrls.length because onCreate reduced it modulo NUM_ITEMS, which
			// onCreate of the activity set to that length.
			setImage(iv, httpUrls[mNum].trim(), v);
			iv.setVisibility(View.VISIBLE);
			return v;
		}

		/**
		 * Loads asynchronously with the shared options. Only failure is handled, by posting
		 * message 1 to this fragment's handler.
		 */
		private void setImage(ImageView iv, String url, View v) {
			imageLoader.displayImage(url, iv, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingFailed(FailReason failReason) {
							handler.sendEmptyMessage(1);
						}
					});
		}

		/**
		 * Handles message 1 only when the activity is in front and no dialog is visible. The inner
		 * null test then limits it to the first failure: alertDialog is never set back to null, so
		 * later failures show nothing.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					if (isFore
							&& (alertDialog == null || !alertDialog.isShowing())) {
						if (alertDialog == null) {

							if (alertDialog != null)
								alertDialog.cancel();
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									mContext);
							// The dialog cannot be cancelled by back or outside touch, so only its
							// Yes or No buttons close it.
							alertDialogBuilder
									.setTitle("Please check your internet connection");
							alertDialogBuilder
									.setMessage("Click yes to exit!")
									.setCancelable(false)
									.setPositiveButton(
											"Yes",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int id) {
													// Yes closes the dialog and finishes the pager
													// activity through the static context.
													dialog.cancel();
													alertDialog.dismiss();
													((FragmentPagerSupport) mContext)
															.finish();
												}
											})
									.setNegativeButton(
											"No",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													// No only closes the dialog and leaves the pager
													// open.
													alertDialog.dismiss();
													dialog.cancel();
												}
											});
							alertDialog = alertDialogBuilder.create();
							Log.e("Fragmentpagersupport",
									"Alert Dialog Builder");
							alertDialog.show();
						}
					}
				}
			}
		};
	}

	/**
	 * Keeps mPosition on the page in view so menu actions act on the visible image: page 4 of 10
	 * with drift 0 gives index 4.
	 */
	private class MyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			mPosition = (drift + position) % NUM_ITEMS;
		}
	}

	/** All code for menu */
	private void setWallpaper() throws IOException {
		
		 
		  BitmapFactory.Options options = new BitmapFactory.Options();
		  options.inScaled = false;
		  options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		  options.inDither = false;
		  options.inJustDecodeBounds = true;
		 // Fetches the current image through the loader, then scales and installs it on an
		 // AsyncTask. Every outcome, success or failure, is posted as message 3 carrying a text
		 // for mHandler to toast.
		 imageLoader.loadImage(mContext, httpUrls[mPosition].trim(),new SimpleImageLoadingListener(){
		      @Override
		      public void onLoadingFailed(FailReason failReason) {
		          Message msg=mHandler.obtainMessage();
		          msg.obj="Got Some Error";
		          msg.what=3;
		          mHandler.sendMessage(msg);
		      }
		      
		      @Override
		      public void onLoadingComplete(final Bitmap mBitmap) {
		          new AsyncTask<Void, Void, Void>(){
		                @Override
		                protected Void doInBackground(Void... params) {
		                     // A null bitmap is only logged here and is answered with an error
		                     // message in the else branch below.
		                     if(mBitmap==null){
		                   Log.e("FragementPagerSupport", "wallpaper on bitmap loaded");
		    		    
		                Log.e("FragmentPagerSupport", "Bitmap is null!!!");
		      		  }
		      		  if (mBitmap != null) {
		      			int width = mBitmap.getWidth();
		      			int height = mBitmap.getHeight();

		      			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
		      					.getDefaultDisplay();
		      			Configuration config = FragmentPagerSupport.this
		      					.getResources().getConfiguration();
		      			// Keep 10% margin
		      			int targetHeight = (display.getHeight());
		      			targetHeight -= targetHeight / 10;
		      			int targetWidth = display.getWidth();
		      			float factor;
		      			// In portrait the image height is fitted to the reduced display height, in
		      			// landscape to the display width. A 480x800 portrait screen and a 600x400
		      			// image give 720/400 = 1.8, so the wallpaper is 1080x720.
		      			if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
		      				factor = (float) targetHeight / (float) height;
		      			} else {
		      				factor = (float) targetWidth / (float) height;
		      			}
		      			// Upscaling is capped: a 200-pixel-high image on that screen would get 3.6
		      			// and is limited to 2.25, becoming 450 high.
		      			if (factor > 2.25f) {
		      				factor = 2.25f;
		      			}
		      			Matrix matrix = new Matrix();
		      			matrix.postScale(factor, factor);
		      			
		      			// Scales the whole source from its origin with filtering on.
		      			Bitmap resizedBitmap = Bitmap.createBitmap(mBitmap, 0, 0,
		      					width, height, matrix, true);
		      			WallpaperManager wallpaperManager = WallpaperManager
		      					.getInstance(mContext);

		      			try {
		      				// The current wallpaper is cleared first; a failure here is only
		      				// logged and the set is still attempted.
		      				wallpaperManager.clear();
		      			} catch (IOException e) {
		      				e.printStackTrace();
		      			}
		      			// The text starts as success and is replaced only if setBitmap throws.
		      			String result = "Successfully set wallpaper";
		      			try {
		      				wallpaperManager.setBitmap(resizedBitmap);
		      			} catch (IOException e) {
		      				e.printStackTrace();
		      				result = "Got Some Error";
		      			}
		      			// The message is handled on mHandler's thread, and its toast appears only
		      			// if the progress dialog from message 2 is still showing.
		      			Message msg=mHandler.obtainMessage();
		      	        msg.obj=result;
		      	        msg.what=3;
		      	        mHandler.sendMessage(msg);
		      		  }else{
		          		Message msg=mHandler.obtainMessage();
		                msg.obj="Got Some Error";
		                msg.what=3;
		                mHandler.sendMessage(msg);
		          	}
		                    
		                     return null;
		                }
		          }.execute();
				  
		          
		      }
		  });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Favorites are keyed by file name, the last path segment of the current URL, so URLs
		// ending in the same name share one entry.
		getSupportMenuInflater().inflate(R.menu.fullscreen_menu, menu);
		MenuItem menuItem = menu.findItem(R.id.favorite);
		String[] images = httpUrls[mPosition].trim().split("/");
		String fname = images[images.length - 1];
		String[] projection;
		String selection;
		String[] selectionArgs;
		Uri uri = Note.Notes.CONTENT_URI;
		ContentValues values = new ContentValues();
		values.put("title", fname);
		selection = "title=?";
		selectionArgs = new String[] { fname };
		projection = new String[] { "title" };
		Cursor c = mContext.getContentResolver().query(uri, projection,
				selection, selectionArgs, null);
		// Any matching row turns the star on; no match leaves it off.
		if (c.getCount() == 0) {
			menuItem.setIcon(android.R.drawable.star_big_off);
		} else {
			menuItem.setIcon(android.R.drawable.star_big_on);
		}
		c.close();
		return true;
	}

	/**
	 * Created with the activity on the UI thread, so background tasks report their results through
	 * it. Message 2 replaces any progress dialog with the wallpaper one. Message 3 toasts msg.obj
	 * as a String and dismisses the dialog, but only if a dialog is showing. Message 4 opens the
	 * download dialog, and 1 does nothing. Each code acts only while isFore is true, and anything
	 * thrown is swallowed.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.e(TAG, "We have got the dialoog with what " + msg.what);
			try {
				if (msg.what == 1 && isFore) {
				} else if (msg.what == 2 && isFore) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					dialog = ProgressDialog.show(FragmentPagerSupport.this,
							"WallPaper Progress", "Setting WallPaper...", true);
				} else if (msg.what == 3 && isFore) {
					if (dialog != null && dialog.isShowing()) {
						String text = (String) msg.obj;
						Toast.makeText(getApplicationContext(), text,
								Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				} else if (msg.what == 4 && isFore) {
					dialog = ProgressDialog.show(FragmentPagerSupport.this,
							"Image Download", "Downloading Image...", true);
				}
			} catch (Exception e) {

			}
		}
	};
	/**
	 * Display options shared by every page and rebuilt by each fragment's onCreate.
	 */
	private static DisplayImageOptions options;
	/**
	 * Read from Config when the class loads, and read again in onCreate once Config is known to be
	 * initialized.
	 */
	protected static ImageLoader imageLoader = Config.imageLoader;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.set_wall:
			// Message 2 is queued ahead of the delayed runnable, so the progress dialog is up
			// before setWallpaper starts. Its result toast depends on that dialog showing.
			mHandler.sendEmptyMessage(2);
			try {
				Log.e(TAG, "sleeping");
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						try {
							setWallpaper();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				},100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.facebook:
			try {
				// Starts an asynchronous load of the current image with a no-op listener; the call
				// returns before the load finishes.
				imageLoader.loadImage(mContext, httpUrls[mPosition].trim(),
						new SimpleImageLoadingListener() {
						});
				// The share uses the file named by the URL's hashCode under storageDir. If no file
				// exists there, the action logs and ends without sharing.
				File myFile = new File(Config.storageDir
						+ String.valueOf(httpUrls[mPosition].trim().hashCode()));
				if (!myFile.exists()) {
					Log.e(TAG,"File does not exists file namee is" + myFile.toString());
					break;
				}
				Log.e("FragmentPagerSupport", "URL IS " + httpUrls[mPosition]);
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				Uri phototUri = Uri.fromFile(myFile);
				shareIntent.setData(phototUri);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, phototUri);
				mContext.startActivity(Intent.createChooser(shareIntent,
						"Share Wallpaper"));
			} catch (Exception e) {
				// Any exception is shown to the user as a toast of its message.
				Toast.makeText(getBaseContext(), e.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.downImage:
			// Saving needs external storage; without it the user gets a toast and nothing is
			// downloaded.
			if (!Config.mExternalStorageAvailable) {
				Toast.makeText(mContext, "Please Insert SD Card",
						Toast.LENGTH_LONG).show();
				break;
			}
			// As with the wallpaper, message 4 opens the progress dialog ahead of the delayed
			// work. Here the index is taken modulo NUM_ITEMS and the URL is not trimmed.
			mHandler.sendEmptyMessage(4);
			mHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
                    try {
                          imageLoader.loadImage(mContext, httpUrls[mPosition % NUM_ITEMS],
                                      new SimpleImageLoadingListener() {
                                            @Override
                                            public void onLoadingFailed(
                                                        FailReason failReason) {
                                                  // Failure sends message 3 with no text, so msg.obj
                                                  // is null when the handler reads it.
                                                  mHandler.sendEmptyMessage(3);
                                            }
                     
                                            @Override
                                            public void onLoadingComplete(
                                                        final Bitmap mBitmap) {
                                                  new AsyncTask<Void, Void, Void>() {
                                                        @Override
                                                        protected Void doInBackground(
                                                                    Void... params) {
                                                              // Config is rebuilt from the static context if it is
                                                              // not yet initialized.
                                                              if (!Config.isInit) {
								  new Config(mContext);
								}
                                                              // Saving Image
                                                              File myDir = new File(
                                                                          "/sdcard/Hot Bollywood Wallpapers");
                                                              // Images go into a fixed directory under /sdcard;
                                                              // mkdirs does nothing if the directory already
                                                              // exists.
                                                              myDir.mkdirs();
                                                              Random generator = new Random();
                                                              String[] images = httpUrls[mPosition]
                                                                          .trim().split("/");
                                                              String fname = images[images.length - 1];
                                                              int n = 10000;
                                                              n = generator.nextInt(n);
                                                              File filename = new File(
                                                                          myDir, fname);
                                                              // The file takes the URL's last segment as its name,
                                                              // and any existing file with that name is deleted so
                                                              // the new save replaces it.
                                                              if (filename.exists())
                                                                    filename.delete();
                                                              try {
		                                                        FileOutputStream out = new FileOutputStream(
		                                                                    filename);
		                                                        // Saves as JPEG at quality 90 whatever the source
		                                                        // format. A null bitmap throws here and lands in the
		                                                        // catch, which reports an error.
		                                                        mBitmap.compress(
		                                                                    Bitmap.CompressFormat.JPEG,
		                                                                    90, out);
		                                                        out.flush();
		                                                        out.close();
		                                                        // Registers the saved file in the system image
		                                                        // gallery, with its name as both title and
		                                                        // description.
		                                                        MediaStore.Images.Media.insertImage(
		                                                                    getContentResolver(),
		                                                                    filename.getAbsolutePath(),
		                                                                    filename.getName(),
		                                                                    filename.getName());
		                                                        Message msg = mHandler
		                                                                    .obtainMessage();
		                                                        // The success text includes the full path of the
		                                                        // saved file.
		                                                        msg.obj = "File is Saved in  "
		                                                                    + filename;
		                                                        msg.what = 3;
		                                                        mHandler.sendMessage(msg);
		                                                  } catch (Exception e) {
		                                                        e.printStackTrace();
		                                                        Message msg = mHandler
		                                                                    .obtainMessage();
		                                                        msg.obj = "Error in download image";
		                                                        msg.what = 3;
		                                                        mHandler.sendMessage(msg);
		                                                  }
                                                              return null;
                                                        }
                                                  }.execute();

                                            }
                                      });
                    } catch (Exception e) {
                    }
              }
		}, 100);
			break;

		case R.id.favorite:
			// Toggles the current image by file name: with no matching row it inserts one,
			// otherwise it deletes every row with that title.
			String URL = httpUrls[mPosition].trim();
			String[] images = URL.split("/");
			String fname = images[images.length - 1];
			String[] projection;
			String selection;
			String[] selectionArgs;
			Uri uri = Note.Notes.CONTENT_URI;
			ContentValues values = new ContentValues();
			values.put("title", fname);
			selection = "title=?";
			selectionArgs = new String[] { fname };
			projection = new String[] { "title", "_id" };
			Cursor c = mContext.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (c.getCount() == 0) {
				mContext.getContentResolver().insert(uri, values);
				Toast.makeText(getBaseContext(), "Added to  Your Album",
						Toast.LENGTH_LONG).show();
				Log.i(TAG, "Added to album");
			} else {
				mContext.getContentResolver().delete(uri, selection,
						selectionArgs);
				Toast.makeText(getBaseContext(), "Removed from Your Album",
						Toast.LENGTH_LONG).show();
				Log.i(TAG, "Removed from album");
			}
			c.close();
			// Asks for the menu to be rebuilt so onCreateOptionsMenu can set the star for the new
			// state.
			FragmentPagerSupport.this.invalidateOptionsMenu();
			break;

		default:
			// Unhandled items go to the base class, and its return value is passed through.
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
