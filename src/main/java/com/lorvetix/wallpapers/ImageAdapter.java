/*
 * Supplies the grid's image views from two parallel URL arrays. The constructor fills them from
 * the launching GrideViewActivity's intent, either as ready-made arrays or as numbered URLs built
 * from a key and a range. getView loads only the thumbnail array into each cell through the shared
 * Config image loader, and the first load failure opens the Dialog activity with a connectivity
 * message.
 */
package com.lorvetix.wallpapers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

public class ImageAdapter extends BaseAdapter {
	private static String TAG="ImageAdapter";
	public String[] imageURLs;
	public String[] timageURLs;
	private Context myContext;
	protected ImageLoader imageLoader = Config.imageLoader;
	private DisplayImageOptions options;
	/**
	 * Static, so every instance reports from getCount the count set by the adapter built most
	 * recently.
	 */
	private static int image_count ;
	/**
	 * Static, and nothing in this class sets it back to false, so at most one error dialog is
	 * launched no matter how many cells fail to load.
	 */
	public static boolean isShown=false;
	static int[] pos;
	String path;
	
	public ImageAdapter(Context c,Object previousList) throws Exception {
		this.myContext = c;
		if (!Config.isInit) new Config(c);
		imageLoader = Config.imageLoader;
		// Both option sets use memory caching and the placard stub image; only the non-noCache
		// branch also caches to disc.
		if (Config.noCache)
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.placard)
					.showImageForEmptyUri(R.drawable.placard).cacheInMemory()
					.build();
		else
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.placard)
					.showImageForEmptyUri(R.drawable.placard).cacheInMemory()
					.cacheOnDisc().build();
		
		// The context must be a GrideViewActivity, or this cast throws ClassCastException.
		Intent i = ((GrideViewActivity)c).getIntent();
		if (i.getBooleanExtra("isurls", false)) {
			imageURLs=i.getStringArrayExtra("urls");
			timageURLs=i.getStringArrayExtra("turls");
			image_count=imageURLs.length;
		} else {
		
		String key=i.getExtras().getString("key");
		int start = i.getExtras().getInt("start");
		int end = i.getExtras().getInt("length");
		// A start of 0 is treated as 1, so the range runs from 1 to length. With start 0 and
		// length 5, image_count is 5 and the files are numbered 5, 4, 3, 2, 1 in that order. With
		// length 0 the count is 0 and the grid is empty.
		if (start==0) start=1;
		Log.e("KeyIs", "key is"+ key);

		image_count = end-start+1;
		Log.e("Image ", "adapter " + image_count);
		imageURLs = new String[image_count];
		timageURLs = new String[image_count];
		int j=0;
		for (int i1 = end ; i1 >= start; i1--)
			{
				imageURLs[j] ="http://www.wallpaper-host.example/thumb/"+key+"/"+key+"_"+i1+".jpg";
				timageURLs[j] ="http://www.wallpaper-host.example/thumb/massuploader/server/php/thumbnails/"+key+"_"+i1+".jpg";
				j++;
			}
		}
	}

	@Override
	public int getCount() {
		return image_count;
	}

	@Override

	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imgView;
		if (convertView == null) {
			imgView = (ImageView) ((GrideViewActivity)myContext).getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
		} else {
			imgView = (ImageView) convertView;
		}
		
		// Cells always show the timageURLs entry at the same index.
		imageLoader.displayImage(timageURLs[position],imgView,options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingFailed(final FailReason failReason) {
						if(isShown==false) {
							isShown=true;
					Intent i = new Intent(myContext,
							com.lorvetix.wallpapers.Dialog.class);
					i.putExtra("title", "Sorry, Some Error");
					i.putExtra("text", "Please check your internet connection");
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					myContext.startActivity(i);
						}
					}
				});
		return imgView;
	}

}
