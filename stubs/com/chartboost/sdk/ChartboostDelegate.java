// Stand-in for the Chartboost ad SDK (an ad service, not rebuilt): the app's callbacks.
package com.chartboost.sdk;

/**
 * The SDK's delegate also has load-failure callbacks, which are left out here.
 */
public interface ChartboostDelegate {

	boolean shouldRequestInterstitial(String location);

	boolean shouldDisplayInterstitial(String location);

	boolean shouldRequestMoreApps();

	boolean shouldDisplayMoreApps();

	void didCacheInterstitial(String location);

	void didCacheMoreApps();

	void didShowInterstitial(String location);

	void didShowMoreApps();

	void didDismissInterstitial(String location);

	void didDismissMoreApps();
}
