/*
 * Creates one Tracker on first use and hands the same instance to every caller.
 * sendScreenAnalytics sets the screen name on the tracker and then sends a screen-view hit, so
 * that name stays set for any later hit.
 */
package ads;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's one analytics tracker; each screen sends its name through it.
 */
public class AnalyticSingaltonClass {

	private static AnalyticSingaltonClass instance;
	private final Tracker tracker;

	private AnalyticSingaltonClass(Context context) {
		tracker = GoogleAnalytics.getInstance(context).newTracker("UA-00000000-0");
	}

	/**
	 * Synchronized, so two first calls on different threads still create only one instance.
	 */
	public static synchronized AnalyticSingaltonClass getInstance(Context context) {
		if (instance == null) {
			// Built from the application context, so the instance holds no activity.
			instance = new AnalyticSingaltonClass(context.getApplicationContext());
		}
		return instance;
	}

	public void sendScreenAnalytics(String screenName) {
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
