// Stand-in for the StartApp ad SDK (an ad service, not rebuilt): one ad at a time, logged under
// the tag StartAppAd.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class StartAppAd {

	private static final String TAG = "StartAppAd";

	private boolean ready;

	public StartAppAd(Context context) {
	}

	public static void init(Context context, String devId, String appId) {
		Log.i(TAG, "init " + devId + " " + appId);
	}

	public static void showSlider(Activity activity) {
		Log.i(TAG, "slider shown");
	}

	/**
	 * Ready at once here, with no network load and no callback, unlike the StartApp SDK.
	 */
	public void loadAd() {
		ready = true;
		Log.i(TAG, "ad loaded");
	}

	/** Shows the ready ad and uses it up; shows nothing when none is ready. */
	public void showAd() {
		if (ready) {
			ready = false;
			Log.i(TAG, "ad shown");
		}
	}

	public void onBackPressed() {
		Log.i(TAG, "exit ad shown");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}
}
