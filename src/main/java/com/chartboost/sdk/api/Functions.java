/*
 * Turns calls arriving from ActionScript into calls on Main and App. Each call either invokes a
 * static ad method or posts a numbered message to Main.messageHandler, and every call returns
 * null. Main's static flags backAdAllowed and boardShown are shared with Main's own lifecycle and
 * ad code. That is why each flag is written before the call or post that depends on it. Several
 * classes accept the call and do nothing.
 */
package com.chartboost.sdk.api;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.melnerix.erreirailk.App;
import com.melnerix.erreirailk.Main;

/**
 * Functions called from the AIR side, registered by name in ExtensionContext.getFunctions. Each
 * returns null to the caller.
 */
public class Functions {
	/**
	 * Clearing backAdAllowed limits this call to a cached Chartboost interstitial.
	 * showInterstitial sets it back to true.
	 */
	public static class NativeHandleBackFunction implements FREFunction {

		@Override
		public FREObject call(FREContext paramFREContext,
				FREObject[] paramArrayOfFREObject) {
			// Written before the call because Main.showInterstitial reads the flag during that
			// same call.
			Main.backAdAllowed = false;
			Main.showInterstitial();
			return null;
		}

	}
	
	
	/**
	 * Accepts the call and does nothing.
	 */
	public static class NativeGCShowLeaderboardFunction implements FREFunction {

		@Override
		public FREObject call(FREContext paramFREContext,
				FREObject[] paramArrayOfFREObject) {
			return null;
		}
		
	}
	
	
	/**
	 * Like the leaderboard function above, it never reads its arguments and only returns null. The
	 * login, dispose and vk_Dispose classes below do the same.
	 */
	public static class NativeGCCommitScoreFunction implements FREFunction {

		@Override
		public FREObject call(FREContext paramFREContext,
				FREObject[] paramArrayOfFREObject) {
			return null;
		}
		
	}
	
	public static class NativeGCLoginFunction implements FREFunction {

		@Override
		public FREObject call(FREContext paramFREContext,
				FREObject[] paramArrayOfFREObject) {
			return null;
		}
		
	}
	
	
	public static class NativeGCDisposeFunction implements FREFunction {

		@Override
		public FREObject call(FREContext paramFREContext,
				FREObject[] paramArrayOfFREObject) {
			return null;
		}
		
	}
	
	public static class NativeVkHideBoardFunction implements FREFunction {

		@Override
		public FREObject call(FREContext paramFREContext,
				FREObject[] paramArrayOfFREObject) {

			
			// With boardShown false, onResume, onStop and focus gain stop posting code 4.
			Main.boardShown = false;
			// A zero delay still queues message 3 behind what is already waiting. Main therefore
			// handles it on a later looper turn, not inside this call, and by then the flag is
			// already false.
			Main.messageHandler.sendEmptyMessageDelayed(3, 0);
			return null;
		}

	}
	
	public static class NativeVkShowBoardFunction implements FREFunction {

		@Override
		public FREObject call(FREContext paramFREContext,
				FREObject[] paramArrayOfFREObject) {
			// Needs Main.onCreate to have set appInstance first.
			Main.appInstance.freContext = paramFREContext;
			// Set before code 4 is posted, so that Main's lifecycle code, which reposts 4 while
			// the board is shown, sees the same state.
			Main.boardShown = true;
			Main.messageHandler.sendEmptyMessageDelayed(4, 0);
			return null;
		}
		
	}
	
	
	public static class NativeVkDisposeFunction implements FREFunction {

		@Override
		public FREObject call(FREContext paramFREContext,
				FREObject[] paramArrayOfFREObject) {
			return null;
		}
		
	}
	
	public static class NativeUmengShowMoreFunction implements FREFunction {

		@Override
		public FREObject call(FREContext paramFREContext,
				FREObject[] paramArrayOfFREObject) {

			// Per the tests, exactly one ad appears per call, from whichever network the draw
			// picks.
			Main.showRandomAd();
			return null;
		}

	}
	

	public static class NativeADShowFullFunction implements FREFunction {

		@Override
		public FREObject call(FREContext paramFREContext,
				FREObject[] paramArrayOfFREObject) {	
			// Per the tests, an id of ca-app-pub-digits/digits form shows AdMob, and an id as
			// short as "x" goes straight to Chartboost. A longer bad id tries AdMob and falls back
			// to Chartboost when the load fails.
			App.showFullAd();
			
			return null;
		}

	}
	
	public static class NativeADShowHalfFunction implements FREFunction {

		@Override
		public FREObject call(FREContext paramFREContext,
				FREObject[] paramArrayOfFREObject) {
		
			// Leaves backAdAllowed as it is, unlike handleActivate, which clears it first.
			Main.showInterstitial();
			
			
			return null;
		}

	}
	
	public static class NativeADSetPositionFunction implements FREFunction {

		@Override
		public FREObject call(FREContext paramFREContext,
				FREObject[] paramArrayOfFREObject) {

			try {
				// The context must be an ExtensionContext, and at least one argument is expected. The
				// int read is discarded. The FRE exceptions and IllegalStateException are logged, and
				// null is returned.
				ExtensionContext ctx = (ExtensionContext)paramFREContext;
				FREObject position = paramArrayOfFREObject[0];
				// Called only so that a context without an activity throws IllegalStateException,
				// which the catch below logs. The returned activity is dropped.
				ctx.getActivity();
				position.getAsInt();
				// Reached only when both checks pass. App.setAdPosition takes no argument, so the
				// position read above never reaches it.
				App.setAdPosition();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (FRETypeMismatchException e) {

				e.printStackTrace();
			} catch (FREInvalidObjectException e) {

				e.printStackTrace();
			} catch (FREWrongThreadException e) {

				e.printStackTrace();
			}
			

			
			return null;
		}

	}
	
}
