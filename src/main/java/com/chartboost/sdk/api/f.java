package com.chartboost.sdk.api;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class f extends FREContext {

	@Override
	public void dispose() {

	}


	/**
	 * Builds a new map on each call. Keys must exactly match the names the ActionScript side
	 * calls. Several map to functions that only return null.
	 */
	@Override
	public Map<String, FREFunction> getFunctions() {
		HashMap functions = new HashMap();
		functions.put("handleActivate", new c.NativeHandleBackFunction());
		functions.put("ad_showFullAd", new c.NativeADShowFullFunction());
		functions.put("ad_showHalfAd", new c.NativeADShowHalfFunction());
		functions.put("ad_SetAdPosition", new c.NativeADSetPositionFunction());
		functions.put("ShowFeaturedGame", new c.NativeUmengShowMoreFunction() );
		
		functions.put("GC_commitScore", new c.NativeGCCommitScoreFunction());   
		functions.put("GC_showLeaderboard", new c.NativeGCShowLeaderboardFunction());
		functions.put("GC_login", new c.NativeGCLoginFunction());  
		functions.put("GC_dispose", new c.NativeGCDisposeFunction());
		
		functions.put("vk_Dispose", new c.NativeVkDisposeFunction());
		functions.put("vk_ShowVirKeyBoard", new c.NativeVkShowBoardFunction());
		functions.put("vk_HideVirKeyBoard", new c.NativeVkHideBoardFunction());
	

		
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
