// Stand-in for the AIR runtime's Java API (the runtime is the host): an extension's context.
package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public abstract class FREContext {

	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	/** Called by the host when it hands the context its activity. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() throws IllegalStateException {
		if (activity == null) {
			throw new IllegalStateException("no activity");
		}
		return activity;
	}

	/** Hands the event to the ActionScript side: here, the log. */
	public void dispatchStatusEventAsync(String code, String level)
			throws IllegalArgumentException, IllegalStateException {
		Log.i("FREContext", "status event " + code + " " + level);
	}
}
