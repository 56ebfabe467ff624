/*
 * An Activity subclass whose only addition ends the app by killing its own process id, which stops
 * the whole process rather than finishing this one activity.
 */
package com.chartboost.sdk.api;

import android.app.Activity;
import android.os.Process;

/**
 * The activity that Main extends.
 */
public class BaseActivity extends Activity {

	/**
	 * Ends the app's own process.
	 */
	public void KillSelf() {
		Process.killProcess(Process.myPid());
	}

}
