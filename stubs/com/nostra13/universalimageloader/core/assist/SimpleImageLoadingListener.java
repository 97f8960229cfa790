// Stand-in for Universal Image Loader's SimpleImageLoadingListener: callbacks on the main thread.
package com.nostra13.universalimageloader.core.assist;

import android.graphics.Bitmap;

public class SimpleImageLoadingListener {
	public void onLoadingFailed(FailReason failReason) {
	}

	public void onLoadingComplete(Bitmap loadedImage) {
	}
}
