// Stand-in for Universal Image Loader's ImageLoader: downloads over HTTP off the main thread,
// decodes, caches in memory and on disc (file name: the URL's hash code) and answers on the main
// thread.
package com.nostra13.universalimageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	private static final DisplayImageOptions LOAD_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory().cacheOnDisc().build();
	private final ExecutorService pool = Executors.newFixedThreadPool(3);
	private final Handler main = new Handler(Looper.getMainLooper());
	private final Map<String, Bitmap> memory = new ConcurrentHashMap<String, Bitmap>();
	private final String discCacheDir;

	/** discCacheDir: the folder of the disc cache, ending in "/". */
	public ImageLoader(String discCacheDir) {
		this.discCacheDir = discCacheDir;
	}

	public void displayImage(String url, ImageView view, DisplayImageOptions options,
			SimpleImageLoadingListener listener) {
		if (url == null || url.length() == 0) {
			view.setImageResource(options.emptyUriImage);
			return;
		}
		view.setImageResource(options.stubImage);
		load(url, options, view, listener);
	}

	public void loadImage(Context context, String url, SimpleImageLoadingListener listener) {
		// Ignores context and always caches in memory and on disc, unlike Universal Image Loader,
		// which uses the configured default options.
		load(url, LOAD_OPTIONS, null, listener);
	}

	private void load(final String url, final DisplayImageOptions options, final ImageView view,
			final SimpleImageLoadingListener listener) {
		pool.execute(() -> {
			Bitmap bitmap = memory.get(url);
			Exception error = null;
			try {
				if (bitmap == null) {
					bitmap = decode(url, options);
				}
			} catch (IOException e) {
				error = e;
			}
			final Bitmap result = bitmap;
			final FailReason reason = new FailReason(error);
			main.post(() -> {
				if (result == null) {
					listener.onLoadingFailed(reason);
					return;
				}
				if (view != null) {
					view.setImageBitmap(result);
				}
				listener.onLoadingComplete(result);
			});
		});
	}

	private Bitmap decode(String url, DisplayImageOptions options) throws IOException {
		File cached = new File(discCacheDir + String.valueOf(url.hashCode()));
		byte[] data;
		if (options.cacheOnDisc && cached.isFile()) {
			data = Files.readAllBytes(cached.toPath());
		} else {
			try (InputStream in = new URL(url).openStream()) {
				data = in.readAllBytes();
			}
			if (options.cacheOnDisc) {
				Files.write(cached.toPath(), data);
			}
		}
		// Decodes at full size, whereas Universal Image Loader scales the image down to fit the
		// target view.
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap != null && options.cacheInMemory) {
			memory.put(url, bitmap);
		}
		return bitmap;
	}
}
