/*
 * Stand-in for the Google Mobile Ads banner, which can't be had here: an empty frame that logs
 * what is asked of it. No ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "load");
	}

	public void resume() {
		Log.i("AdView", "resume");
	}

	public void pause() {
		Log.i("AdView", "pause");
	}

	public void destroy() {
		Log.i("AdView", "destroy");
	}
}
