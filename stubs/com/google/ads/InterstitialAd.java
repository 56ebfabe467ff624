// Stand-in for the AdMob ad SDK (an ad service, not rebuilt): an interstitial that loads only for
// an ad unit id of AdMob's form, answers on the main looper and logs under the tag AdMob.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

	private static final String TAG = "AdMob";

	private final String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Success here depends only on the id's form, whereas AdMob decides by a network request.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = adUnitId.matches("ca-app-pub-\\d+/\\d+");
			Log.i(TAG, (loaded ? "loaded " : "failed to load ") + adUnitId);
			if (listener != null) {
				if (loaded) {
					listener.onAdLoaded(this);
				} else {
					listener.onAdFailed();
				}
			}
		});
	}

	public void show() {
		if (loaded) {
			loaded = false;
			Log.i(TAG, "interstitial shown " + adUnitId);
		}
	}
}
