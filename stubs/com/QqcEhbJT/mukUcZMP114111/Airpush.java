// Stand-in for the Airpush ad SDK's entry class: the calls the app makes, doing nothing.
package com.QqcEhbJT.mukUcZMP114111;

import android.content.Context;

public class Airpush {
	public Airpush(Context context) {
	}

	public void startSmartWallAd() {
	}

	public void startPushNotification(boolean test) {
	}

	public void startIconAd() {
	}
}
