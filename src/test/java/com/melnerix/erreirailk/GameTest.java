/*
 * Tests Main and the extension under Robolectric against the logging SDK stubs. Each test builds a
 * fresh Main and drives it through lifecycle calls, keys, touches or extension functions. It then
 * advances the main looper's clock and counts the lines the stubs logged. Main's and App's statics
 * outlive an activity, so setUp resets them before each build. settle() lets the startup ad and
 * caching finish and clears the log, so later counts cover only the test's own steps.
 */
package com.melnerix.erreirailk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.api.e;
import com.chartboost.sdk.api.ExtensionContext;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** The jobs of ../shared/JOBS.md, through Main as Android starts it and the extension as AIR loads it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Has the ca-app-pub-digits/digits form that the InterstitialAd stub accepts, so loads with it
	 * succeed. "x", "bad id" and the default id do not have this form.
	 */
	private static final String ADMOB_ID = "ca-app-pub-1/2";

	private ActivityController<Main> controller;
	private Main main;
	private Chartboost chartboost;
	private FREContext context;

	@Before
	public void setUp() {
		// Reset before the activity is built, because values left by an earlier test would steer
		// this test's onCreate and first ad.
		Main.backAdAllowed = true;
		Main.forceAdNext = false;
		Main.exitAfterAd = false;
		App.interstitialAd = null;
		controller = Robolectric.buildActivity(Main.class).setup();
		// Set after setup to an id the stub rejects, so that only tests which assign an id of
		// ADMOB_ID's form get AdMob.
		App.admobId = "YOUR_ADMOB_AD_UNIT_ID";
		main = controller.get();
		// Kept so tests can close ads with onBackPressed and check the caches directly.
		chartboost = Main.chartboost;
	}

	/** Runs the first full ad and the caching, closes that ad, then forgets the log. */
	private void settle() {
		// 3000 ms covers the startup full ad, which the first test sees between 1900 and 2000 ms.
		idle(3000);
		chartboost.onBackPressed();
		idle(0);
		// The startup path may leave these set. Clearing them makes the next showFullAd start from
		// the beginning.
		Main.forceAdNext = false;
		App.interstitialAd = null;
		ShadowLog.clear();
	}

	/** Leaves Chartboost with nothing cached or on its way. */
	private void noCache() {
		idle(0);
		// The stub's onCreate clears both caches and the on-screen ad but keeps Main's delegate.
		// idle(0) runs first so that a pending cache post cannot refill a cache after the wipe.
		chartboost.onCreate(main, "", "", main.chartboostDelegate);
	}

	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static int logged(String tag, String msg) {
		// Counts exact message matches under one tag, so "interstitial shown" and "interstitial
		// shown " + id are counted apart.
		return (int) ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
	}

	private FREObject call(String name, FREObject... args) {
		// One context per test, made on first use. setActivity lets getActivity succeed until a
		// test clears it.
		if (context == null) {
			context = new e().createContext("");
			context.setActivity(main);
		}
		// An unknown name makes get return null, which throws NullPointerException here.
		return context.getFunctions().get(name).call(context, args);
	}

	private static void setConfig(String id) {
		// Writes the entry that the Analytics stub's getConfigParam reads under ADMOB_FULL_ID.
		RuntimeEnvironment.getApplication().getSharedPreferences("online_config", Context.MODE_PRIVATE)
				.edit().putString("ADMOB_FULL_ID", id).commit();
	}

	private static boolean exitDialogShown() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// String.valueOf turns a missing message into "null", so only a showing dialog with the
		// message "Exit Game" counts.
		return dialog.isShowing() && "Exit Game".equals(String.valueOf(shadowOf(dialog).getMessage()));
	}

	private static AlertDialog exitDialog() {
		assertTrue(exitDialogShown());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void startShowsLoadingSetsUpAdsAndShowsTheFirstFullAd() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog && loading.isShowing());
		assertFalse(shadowOf(loading).isCancelable());
		assertEquals("Loading...", shadowOf(loading).getTitle().toString());
		assertEquals(1, logged("StartAppAd", "slider shown"));
		assertEquals(1, logged("Chartboost", "session started"));
		assertEquals(1, logged("Analytics", "online config updated"));
		setConfig(ADMOB_ID);
		// The stub calls the config listener on the next looper turn, which is where App takes the
		// new id.
		unnamed.Analytics.updateOnlineConfig(main);
		// By 1900 ms the id is adopted and both caches are full, but the first AdMob ad only shows
		// by 2000 ms.
		idle(1900);
		assertEquals(ADMOB_ID, App.admobId);
		assertTrue(chartboost.hasCachedInterstitial() && chartboost.hasCachedMoreApps());
		assertEquals(0, logged("AdMob", "interstitial shown " + ADMOB_ID));
		idle(100);
		assertEquals(1, logged("AdMob", "interstitial shown " + ADMOB_ID));
	}

	@Test
	public void extensionLoadDismissesTheLoadingDialogOnceAndMapsTwelveNames() {
		Dialog loading = Main.loadingDialog;
		e extension = new e();
		// createContext is what dismisses the loading dialog. A second call finds the dialog
		// already null and still returns a new context.
		FREContext first = extension.createContext("");
		assertFalse(loading.isShowing());
		assertNull(Main.loadingDialog);
		FREContext second = extension.createContext("");
		assertTrue(first instanceof ExtensionContext && second instanceof ExtensionContext
				&& first != second);
		assertEquals(12, first.getFunctions().size());
	}

	@Test
	public void showFullAdLoadsAndShowsAdmobRebuiltOnlyForANewConfigId() {
		settle();
		App.admobId = ADMOB_ID;
		assertNull(call("ad_showFullAd"));
		idle(0);
		assertEquals(1, logged("AdMob", "interstitial shown " + ADMOB_ID));
		// Changing admobId alone does not rebuild the ad, so the menu key shows ADMOB_ID's
		// interstitial a second time.
		App.admobId = "ca-app-pub-3/4";
		main.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		idle(0);
		assertEquals(2, logged("AdMob", "interstitial shown " + ADMOB_ID));
		// Only a new id arriving through the online config rebuilds the interstitial, so the next
		// show uses ca-app-pub-5/6.
		setConfig("ca-app-pub-5/6");
		unnamed.Analytics.updateOnlineConfig(main);
		idle(0);
		main.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		idle(0);
		assertEquals(1, logged("AdMob", "interstitial shown ca-app-pub-5/6"));
	}

	@Test
	public void showFullAdFallsBackWhenAdmobFails() {
		settle();
		// This id loads nothing, so the failed AdMob load falls back to the cached Chartboost
		// interstitial and sets forceAdNext.
		App.admobId = "bad id";
		App.showFullAd();
		idle(0);
		assertEquals(1, logged("Chartboost", "interstitial shown"));
		assertTrue(Main.forceAdNext);
		// With both caches empty and forceAdNext set, the next showFullAd has no interstitial to
		// use.
		noCache();
		ShadowLog.clear();
		App.showFullAd();
		idle(0);
		// showRandomAd: StartApp, Chartboost or AdMob again, whichever it draws.
		assertTrue(logged("StartAppAd", "ad shown") + ShadowLog.getLogsForTag("AdMob").size() > 1);
	}

	@Test
	public void showFullAdWithAShortIdUsesChartboost() {
		settle();
		// With an id this short, the first call shows Chartboost at once and leaves forceAdNext
		// false. The second call finds the cache used up and sets forceAdNext. An interstitial is
		// then re-cached, and AdMob never logs.
		App.admobId = "x";
		App.showFullAd();
		assertEquals(1, logged("Chartboost", "interstitial shown"));
		assertFalse(Main.forceAdNext);
		App.showFullAd();
		assertTrue(Main.forceAdNext);
		idle(0);
		assertTrue(chartboost.hasCachedInterstitial());
		assertTrue(ShadowLog.getLogsForTag("AdMob").isEmpty());
	}

	@Test
	public void showHalfAdShowsACachedInterstitialElseARandomAd() {
		settle();
		assertNull(call("ad_showHalfAd"));
		assertEquals(1, logged("Chartboost", "interstitial shown"));
		noCache();
		// Message 6 is sent straight to Main's handler with nothing cached. Per the asserts below,
		// it re-caches an interstitial, sets backAdAllowed back to true and shows some ad from
		// another source.
		Main.messageHandler.sendEmptyMessage(6);
		idle(0);
		assertTrue(chartboost.hasCachedInterstitial());
		assertTrue(Main.backAdAllowed);
		assertTrue(ShadowLog.getLogsForTag("StartAppAd").size() + ShadowLog.getLogsForTag("AdMob").size()
				+ logged("Chartboost", "more apps shown") > 0);
	}

	@Test
	public void handleActivateShowsOnlyACachedInterstitialForOneCall() {
		settle();
		noCache();
		// With nothing cached, this call shows no other ad, and the flag is true again after idle.
		// The idle also re-caches, so the second call shows the interstitial.
		assertNull(call("handleActivate"));
		idle(0);
		assertTrue(Main.backAdAllowed);
		assertEquals(0, logged("StartAppAd", "ad shown") + ShadowLog.getLogsForTag("AdMob").size());
		call("handleActivate");
		assertEquals(1, logged("Chartboost", "interstitial shown"));
	}

	@Test
	public void showFeaturedGameShowsOneAd() {
		settle();
		App.admobId = ADMOB_ID;
		// Each round closes its ad with onBackPressed so the next round starts with nothing on
		// screen. Whichever network is drawn, exactly one ad counts per round.
		for (int i = 0; i < 5; i++) {
			ShadowLog.clear();
			assertNull(call("ShowFeaturedGame"));
			idle(0);
			chartboost.onBackPressed();
			assertEquals(1, logged("Chartboost", "interstitial shown") + logged("Chartboost", "more apps shown")
					+ logged("StartAppAd", "ad shown") + logged("AdMob", "interstitial shown " + ADMOB_ID));
		}
	}

	@Test
	public void setAdPositionReadsAnIntAndLogsFaults() {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// printStackTrace writes to System.err, so the captured text shows which exception was
		// caught. An int argument leaves it empty.
		System.setErr(new PrintStream(out, true));
		try {
			assertNull(call("ad_SetAdPosition", FREObject.newObject(2)));
			assertEquals("", out.toString());
			assertNull(call("ad_SetAdPosition", FREObject.newObject("top")));
			assertTrue(out.toString().contains("FRETypeMismatchException"));
			// Without an activity, getActivity throws IllegalStateException, which is logged like
			// the type mismatch.
			context.setActivity(null);
			assertNull(call("ad_SetAdPosition", FREObject.newObject(2)));
			assertTrue(out.toString().contains("IllegalStateException"));
		} finally {
			System.setErr(err);
		}
	}

	@Test
	public void virtualKeyboardKeepsTheContextAndPostsMessages() {
		// Clears queued messages so that hasMessages reflects only these two calls.
		Main.messageHandler.removeCallbacksAndMessages(null);
		assertNull(call("vk_ShowVirKeyBoard"));
		assertSame(context, Main.appInstance.freContext);
		assertTrue(Main.boardShown && Main.messageHandler.hasMessages(4));
		assertNull(call("vk_HideVirKeyBoard"));
		assertTrue(!Main.boardShown && Main.messageHandler.hasMessages(3));
	}

	@Test
	public void leaderboardAndDisposeCallsReturnNull() {
		for (String name : new String[] { "GC_commitScore", "GC_showLeaderboard", "GC_login", "GC_dispose", "vk_Dispose" }) {
			assertNull(call(name));
		}
	}

	@Test
	public void onlineConfigAdoptsOnlyANewNonEmptyIdWhileTheActivityExists() {
		setConfig("");
		// An empty id and the current id are both rejected, and only a different non-empty id is
		// adopted. After destroy, even a new id from the config listener leaves admobId unchanged.
		assertFalse(App.updateAdId());
		setConfig(App.admobId);
		assertFalse(App.updateAdId());
		setConfig(ADMOB_ID);
		assertTrue(App.updateAdId());
		assertEquals(ADMOB_ID, App.admobId);
		controller.pause().stop().destroy();
		setConfig("ca-app-pub-3/4");
		unnamed.Analytics.updateOnlineConfig(main);
		idle(0);
		assertEquals(ADMOB_ID, App.admobId);
	}

	@Test
	public void lifecycleReachesTheSdksAndPostsMessages() {
		// Pause and focus loss post message 1, and resume and focus gain post message 2.
		Main.messageHandler.removeCallbacksAndMessages(null);
		main.onPause();
		assertTrue(Main.messageHandler.hasMessages(1));
		main.onResume();
		assertTrue(Main.messageHandler.hasMessages(2));
		Main.messageHandler.removeCallbacksAndMessages(null);
		main.onWindowFocusChanged(false);
		assertTrue(Main.messageHandler.hasMessages(1));
		main.onWindowFocusChanged(true);
		assertTrue(Main.messageHandler.hasMessages(2));
		assertEquals(1, logged("Analytics", "session ended"));
		assertEquals(1, logged("StartAppAd", "onPause"));
		// Destroying the activity reaches Chartboost's onStop and onDestroy and clears
		// Main.activity.
		controller.pause().stop().destroy();
		assertEquals(1, logged("Chartboost", "onStop"));
		assertEquals(1, logged("Chartboost", "onDestroy"));
		assertNull(Main.activity);
	}

	@Test
	public void backShowsACachedInterstitialThenTheExitDialogOnDismissal() {
		settle();
		// Back with a cached interstitial shows the interstitial instead of the dialog. Only when
		// back closes that ad does its dismissal open Exit Game.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals(1, logged("Chartboost", "interstitial shown"));
		assertFalse(exitDialogShown());
		main.onBackPressed();
		exitDialog();
	}

	@Test
	public void backClosesAnAdOnScreenFirstAndTheExitDialogFollowsOnlyAdsFromBack() {
		settle();
		App.admobId = "x";
		App.showFullAd();
		// Back closes an ad that showFullAd put up, with no dialog. The more-apps ad shown from
		// back leads to the dialog once it is closed.
		main.onBackPressed();
		assertEquals(1, logged("Chartboost", "interstitial dismissed"));
		assertFalse(exitDialogShown());
		noCache();
		chartboost.cacheMoreApps();
		idle(0);
		main.onBackPressed();
		assertEquals(1, logged("Chartboost", "more apps shown"));
		assertFalse(exitDialogShown());
		main.onBackPressed();
		exitDialog();
	}

	@Test
	public void backWithNothingCachedShowsStartAppAndTheExitDialogWithItsButtons() {
		settle();
		noCache();
		// With nothing cached, back shows StartApp's ad and the exit dialog together.
		main.onBackPressed();
		assertEquals(1, logged("StartAppAd", "ad shown"));
		exitDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		main.onBackPressed();
		ShadowLog.clear();
		// The neutral button shows exactly one more ad, from StartApp or Chartboost more apps.
		exitDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0);
		assertEquals(1, logged("StartAppAd", "ad shown") + logged("Chartboost", "more apps shown"));
		main.onBackPressed();
		exitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(1, logged("StartAppAd", "exit ad shown"));
		// Finishing and the process kill come 2500 ms after the positive click: they have not
		// happened at 2400 ms and are done by 2500 ms.
		idle(2400);
		assertFalse(main.isFinishing() || ShadowProcess.wasKilled(Process.myPid()));
		idle(100);
		assertTrue(main.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void touchAndKeysAreConsumed() {
		// Down, move and up are consumed and cancel is not. Menu is consumed, while other keys
		// such as A get Activity's default of false.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			assertTrue(main.onTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0)));
		}
		assertFalse(main.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0)));
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_MENU, null));
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}
}
