// Stand-in for the AdMob ad SDK (an ad service, not rebuilt): the answer to a load.
package com.google.ads;

public interface AdListener {

	void onAdLoaded(Ad ad);

	void onAdFailed();
}
