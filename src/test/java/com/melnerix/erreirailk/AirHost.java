/*
 * Drives the extension end to end under Robolectric. After the activity is fully set up, the main
 * looper runs three seconds of Robolectric's clock after startup and after every call, so that
 * posted work and delayed ads take place. Each call's return value is printed. The function map is
 * fetched again for every word, and each fetch builds a new map.
 */
package com.melnerix.erreirailk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.chartboost.sdk.api.e;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example host, no test: plays the AIR runtime. It launches Main as Android does, loads the
 * extension through e and calls the functions named in the system property calls, in order
 * ("name" with no argument, "name=value" with one), as the ActionScript side would.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {

	@Test
	public void play() {
		ShadowLog.stream = System.out;
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		runOn();
		e extension = new e();
		extension.initialize();
		FREContext context = extension.createContext("");
		// Attached before any call, so that getActivity in ad_SetAdPosition does not throw.
		context.setActivity(main);
		System.out.println("extension loaded, loading dialog dismissed: " + (Main.loadingDialog == null));
		// An unset or blank property splits into one empty word, which is skipped. For example,
		// -Dcalls="ad_SetAdPosition=2 handleActivate" gives two calls.
		for (String word : System.getProperty("calls", "").trim().split("\\s+")) {
			if (word.isEmpty()) {
				continue;
			}
			// The limit of 2 keeps any later '=' in the value, so "a=b=c" gives the name a and the
			// value "b=c".
			String[] nameValue = word.split("=", 2);
			FREFunction function = context.getFunctions().get(nameValue[0]);
			if (function == null) {
				System.out.println(nameValue[0] + ": not in the function map");
				continue;
			}
			FREObject[] args = {};
			if (nameValue.length == 2) {
				// An optional minus followed by digits becomes an int, and anything else stays a
				// string. So "=2" passes newObject(2) and "=top" passes the string "top".
				args = new FREObject[] { nameValue[1].matches("-?\\d+")
						? FREObject.newObject(Integer.parseInt(nameValue[1])) : FREObject.newObject(nameValue[1]) };
			}
			System.out.println("call " + word);
			System.out.println(nameValue[0] + " returned " + function.call(context, args));
			runOn();
		}
	}

	/** Runs the main looper on for a few seconds of Robolectric's clock. */
	private static void runOn() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}
}
