/*
 * Stand-in for Google Analytics' tracker: each hit sent is logged with the screen set, not sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i("Tracker", hit.get("&t") + ": " + screenName);
	}
}
