// Stand-in for the analytics service's SDK (not rebuilt): its online parameters are the entries of
// the app's SharedPreferences file online_config; sessions are logged under the tag Analytics.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Analytics {

	private static final String TAG = "Analytics";
	private static ReadyCallback listener;

	public static void updateOnlineConfig(Context context) {
		new Handler(Looper.getMainLooper()).post(() -> {
			Log.i(TAG, "online config updated");
			if (listener != null) {
				listener.onReady();
			}
		});
	}

	public static void setConfigListener(ReadyCallback callback) {
		listener = callback;
	}

	public static String getConfigParam(Context context, String key) {
		return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, "");
	}

	public static void onResume(Context context, String appKey) {
		Log.i(TAG, "session started");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "session ended");
	}
}
