package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One full-screen ad for the whole app.
 */
public class InterstitialAdSingleton {

	private static InterstitialAdSingleton instance;
	private final InterstitialAd interstitialAd;

	private InterstitialAdSingleton(Context context) {
		interstitialAd = new InterstitialAd(context);
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public static synchronized InterstitialAdSingleton getInstance(Context context) {
		if (instance == null) {
			instance = new InterstitialAdSingleton(context.getApplicationContext());
		}
		return instance;
	}

	/** Shows the ad if one has loaded, else asks for one. */
	public void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}
}
