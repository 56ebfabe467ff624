/*
 * Exposes the extension's native functions to the AIR runtime, which looks up each ActionScript
 * call by its key in the map that getFunctions returns. Every key leads to a nested class of
 * Functions. Those classes act on Main's and App's statics, so the context keeps no state of its
 * own. Status events go up unchanged through FREContext.
 */
package com.chartboost.sdk.api;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ExtensionContext extends FREContext {

	/**
	 * Nothing to release here, since the context holds no fields or resources.
	 */
	@Override
	public void dispose() {

	}


	/**
	 * Builds a new map on each call. Keys must exactly match the names the ActionScript side
	 * calls. Several map to functions that only return null.
	 */
	@Override
	public Map<String, FREFunction> getFunctions() {
		// Twelve entries in all, a count the tests check, so adding or removing a key changes that
		// expectation.
		HashMap<String, FREFunction> functions = new HashMap<>();
		functions.put("handleActivate", new Functions.NativeHandleBackFunction());
		functions.put("ad_showFullAd", new Functions.NativeADShowFullFunction());
		functions.put("ad_showHalfAd", new Functions.NativeADShowHalfFunction());
		functions.put("ad_SetAdPosition", new Functions.NativeADSetPositionFunction());
		// This key goes to the class that calls Main.showRandomAd, not to a cached Chartboost ad.
		functions.put("ShowFeaturedGame", new Functions.NativeUmengShowMoreFunction() );
		
		// The four GC_ keys and vk_Dispose map to functions that ignore their arguments and return
		// null.
		functions.put("GC_commitScore", new Functions.NativeGCCommitScoreFunction());   
		functions.put("GC_showLeaderboard", new Functions.NativeGCShowLeaderboardFunction());
		functions.put("GC_login", new Functions.NativeGCLoginFunction());  
		functions.put("GC_dispose", new Functions.NativeGCDisposeFunction());
		
		functions.put("vk_Dispose", new Functions.NativeVkDisposeFunction());
		functions.put("vk_ShowVirKeyBoard", new Functions.NativeVkShowBoardFunction());
		functions.put("vk_HideVirKeyBoard", new Functions.NativeVkHideBoardFunction());
	

		
		return functions;
	}

	/**
	 * Passes straight through to FREContext.
	 */
	@Override
	public void dispatchStatusEventAsync(String code, String level)
			throws IllegalArgumentException, IllegalStateException {
		super.dispatchStatusEventAsync(code, level);
	}

}
