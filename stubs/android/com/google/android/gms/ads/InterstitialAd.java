/*
 * Stand-in for the Google Mobile Ads full-screen ad: it logs each request, and no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "load");
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		Log.i("InterstitialAd", "show");
	}
}
