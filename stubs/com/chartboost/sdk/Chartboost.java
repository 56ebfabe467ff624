// Stand-in for the Chartboost ad SDK (an ad service, not rebuilt): caches and "shows" ads in
// memory, asks the delegate as the SDK does, and logs under the tag Chartboost.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Chartboost {

	private static final String TAG = "Chartboost";
	private static final String LOCATION = "Default";
	private static Chartboost shared;

	private ChartboostDelegate delegate;
	private boolean interstitialCached;
	private boolean moreAppsCached;
	/** The ad on screen: "interstitial", "more apps" or null. */
	private String onScreen;

	public static Chartboost sharedChartboost() {
		if (shared == null) {
			shared = new Chartboost();
		}
		return shared;
	}

	/** Keeps the delegate; a new activity starts with nothing cached or on screen. */
	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
		interstitialCached = moreAppsCached = false;
		onScreen = null;
		Log.i(TAG, "onCreate " + appId);
	}

	public void startSession() {
		Log.i(TAG, "session started");
	}

	/**
	 * These lifecycle calls only log in this stub, while the SDK does its own session and view
	 * work in them.
	 */
	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	/**
	 * Caching here needs no network: when the delegate agrees, it always succeeds on the next
	 * main-looper turn, so no load can fail.
	 */
	public void cacheInterstitial() {
		if (delegate.shouldRequestInterstitial(LOCATION)) {
			new Handler(Looper.getMainLooper()).post(() -> {
				interstitialCached = true;
				Log.i(TAG, "interstitial cached");
				delegate.didCacheInterstitial(LOCATION);
			});
		}
	}

	public void cacheMoreApps() {
		if (delegate.shouldRequestMoreApps()) {
			new Handler(Looper.getMainLooper()).post(() -> {
				moreAppsCached = true;
				Log.i(TAG, "more apps cached");
				delegate.didCacheMoreApps();
			});
		}
	}

	public boolean hasCachedInterstitial() {
		return interstitialCached;
	}

	public boolean hasCachedMoreApps() {
		return moreAppsCached;
	}

	public void showInterstitial() {
		if (interstitialCached && delegate.shouldDisplayInterstitial(LOCATION)) {
			interstitialCached = false;
			onScreen = "interstitial";
			Log.i(TAG, "interstitial shown");
			delegate.didShowInterstitial(LOCATION);
		}
	}

	public void showMoreApps() {
		if (moreAppsCached && delegate.shouldDisplayMoreApps()) {
			moreAppsCached = false;
			onScreen = "more apps";
			Log.i(TAG, "more apps shown");
			delegate.didShowMoreApps();
		}
	}

	/** Closes the ad on screen and returns true, or returns false when there is none. */
	public boolean onBackPressed() {
		String closed = onScreen;
		if (closed == null) {
			return false;
		}
		onScreen = null;
		Log.i(TAG, closed + " dismissed");
		if (closed.equals("interstitial")) {
			delegate.didDismissInterstitial(LOCATION);
		} else {
			delegate.didDismissMoreApps();
		}
		return true;
	}
}
