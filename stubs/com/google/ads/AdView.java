// Stand-in for the Google Ads SDK's AdView: an empty view that takes loadAd and shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty here, unlike the Google Ads SDK, where loadAd requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
