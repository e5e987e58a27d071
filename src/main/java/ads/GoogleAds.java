package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * A screen's banner: loaded when the screen is made, then resumed, paused and destroyed with it.
 */
public class GoogleAds {

	private final AdView adView;

	public GoogleAds(Context context, AdView adView) {
		this.adView = adView;
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void startAdsCall() {
		adView.resume();
	}

	public void stopAdsCall() {
		adView.pause();
	}

	public void destroyAds() {
		adView.destroy();
	}
}
