/*
 * Stand-in for the Facebook SDK's app events: it logs each activation, nothing is sent.
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

	public static void activateApp(Context context) {
		Log.i("AppEventsLogger", "activate " + context.getClass().getSimpleName());
	}

	public static void deactivateApp(Context context) {
		Log.i("AppEventsLogger", "deactivate " + context.getClass().getSimpleName());
	}
}
