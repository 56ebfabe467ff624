package com.melnerix.erreirailk;

import android.app.Application;
import android.widget.FrameLayout;

import com.adobe.fre.FREContext;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import unnamed.Analytics;

public class App extends Application {

	public static InterstitialAd interstitialAd = null;

	// AdMob interstitial ad unit id, may be replaced by the online config value
	public static String admobId = "YOUR_ADMOB_AD_UNIT_ID";
	

	@Override
	public void onCreate() {
		super.onCreate();
		
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		
	}

	public static void pauseAds() {

	}

	public static void resumeAds() {

	}

	public static void disposeAds() {

	}

	public static void setAdPosition() {
		
		
	}

	/**
	 * Adopts the "ADMOB_FULL_ID" online config value. An empty value or the current id leaves
	 * admobId as it is. Returns true only when the id changes, and then drops the interstitial built
	 * with the old id.
	 */
	public static boolean updateAdId() {
		
		String admob_id=Analytics.getConfigParam(Main.activity, "ADMOB_FULL_ID");
		if(admob_id.length()!=0&&!admobId.equals(admob_id))
		{
			admobId	= admob_id;
			interstitialAd = null;
			return true;
		}
		return false;
		
	}

	
	public FrameLayout adLayout = null;
	public FREContext freContext = null;
	
	/**
	 * Shows only the shared interstitial. On failure it falls back to Chartboost, and showRandomAd
	 * may call showFullAd again.
	 */
	public static AdListener adListener = new AdListener() {
		@Override
		public final void onAdLoaded(Ad ad) {
			if(ad==App.interstitialAd)
			{
				App.interstitialAd.show();
				
			}
		}

		@Override
		public final void onAdFailed() {
			
			if (Main.chartboost != null) {				
				if(Main.chartboost.hasCachedInterstitial()){
					Main.chartboost.showInterstitial();
				}
				else
				{
					Main.showRandomAd();
				}
				Main.forceAdNext = true;
				Main.chartboost.cacheInterstitial();
				
			}
			
		}
	}; 
	
	
	
	/**
	 * An admobId longer than one character selects AdMob. Otherwise a cached Chartboost
	 * interstitial is shown, or forceAdNext is set when none is cached.
	 */
	public static void showFullAd() {
		if (admobId.length() > 1) {
			// Created once and reused by later calls, until updateAdId adopts a new id.
			if (interstitialAd == null) {
				interstitialAd = new InterstitialAd(Main.activity,admobId);
			
			}

			if (interstitialAd != null) {
				
				interstitialAd.loadAd(new AdRequest());
				interstitialAd.setAdListener(adListener);
			}
		} else {
			if (Main.chartboost != null) {
				
				if(Main.chartboost.hasCachedInterstitial()){
					Main.chartboost.showInterstitial();
				}
				else
				{
					Main.forceAdNext = true;
					
				}	
				Main.chartboost.cacheInterstitial();
			}
		}

	}

	
	
}
