/*
 * Runs the game activity and sends interstitial, more-apps and StartApp ads between three ad
 * networks. onCreate shows a loading dialog, registers the activity, sets up StartApp, the online
 * config listener and Chartboost, and requests a full ad two seconds later. Lifecycle and focus
 * callbacks forward to Chartboost and StartApp and post numbered messages to messageHandler.
 * showInterstitial, showRandomAd and showMoreApps call one another when Chartboost has nothing
 * cached, and App's AdMob listener calls showRandomAd on failure. The back button shows an ad and
 * sets exitAfterAd, so the Chartboost dismiss callbacks open the exit dialog after the ad closes.
 */
package com.melnerix.erreirailk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.api.BaseActivity;
import com.startapp.android.publish.StartAppAd;

import java.util.Random;

import unnamed.Analytics;
import unnamed.ReadyCallback;

/**
 * Ad state lives in static fields shared with App and the functions in Functions. activity is
 * non-null only between onCreate and onDestroy.
 */
public class Main extends BaseActivity {

	/**
	 * These two flags decide whether messages 3 and 4 are posted; messageHandler takes no action
	 * on either code.
	 */
	public static boolean boardEnabled = false;
	public static boolean boardShown = false;
	public static boolean pendingFlag = false;
	/**
	 * When false, the next showInterstitial skips its showRandomAd fallback; that call sets it
	 * back to true, so false lasts for one call only.
	 */
	public static boolean backAdAllowed = true;
	/**
	 * Set by App when Chartboost had no cached interstitial or AdMob failed to load; this class
	 * never reads it.
	 */
	public static boolean forceAdNext = false;

	public static Handler uiHandler = null;
	public static App appInstance = null;
	public static Main activity = null;
	/**
	 * Shown in onCreate and dismissed and cleared by the AIR extension's createContext.
	 */
	public static ProgressDialog loadingDialog = null;

	public static StartAppAd startAppAd = null;
	
	public static Chartboost chartboost = null;
	
	/**
	 * Set only by onBackPressed when it shows a Chartboost ad; the dismiss callbacks clear it and
	 * then open the exit dialog.
	 */
	public static boolean exitAfterAd = false;
	
	/**
	 * Shows the cached Chartboost interstitial, or a random ad if none is cached and backAdAllowed
	 * is set, then requests the next interstitial so a later call finds one ready.
	 */
	public static void showInterstitial()
	{
		if (chartboost != null) {				
			
			if(chartboost.hasCachedInterstitial()){
				chartboost.showInterstitial();
			}
			else
			{
				if(backAdAllowed){
					showRandomAd();
				}
			}
			chartboost.cacheInterstitial();
		}
		backAdAllowed = true;
		
		
	}
	
	/**
	 * Each branch has a one-in-three chance: 0 shows more-apps, 1 shows the Chartboost
	 * interstitial, 2 goes to App.showFullAd. Example: a draw of 1 with an empty cache and
	 * backAdAllowed true lands back here for a new draw.
	 */
	public static void showRandomAd()
	{
		int val = new Random().nextInt(3);
		if(val==0)
		{
			showMoreApps();
		}
		else if(val==1){
			showInterstitial();
		}
		else
		{
			
			App.showFullAd();
		}
	}
	
	/**
	 * A draw of 0 goes straight to StartApp; draws 1 and 2 try Chartboost more-apps first and use
	 * StartApp only when nothing is cached. Those draws call chartboost directly, so onCreate must
	 * already have set it.
	 */
	public static void showMoreApps()
	{
		int val = new Random().nextInt(3);
		if(val==0){
		if (startAppAd != null) {
			startAppAd.showAd();
			startAppAd.loadAd();				
		}	
		}
		else
		{
			if(chartboost.hasCachedMoreApps()){
				chartboost.showMoreApps();
				chartboost.cacheMoreApps();
			}	
			else 
			{
				if (startAppAd != null) {
					startAppAd.showAd();
					startAppAd.loadAd();				
				}	
			}
		}
		
		
		
	}

	
	
	
	  /**
	   * Lets Chartboost request and display interstitials and more-apps everywhere, including the
	   * first session; only the two dismiss callbacks act.
	   */
	  public ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {

	        public boolean shouldRequestInterstitialsInFirstSession() {
	            return true;
	        }
	        
	        public boolean shouldRequestInterstitial(String location) {
	            return true;
	        } 

	        public boolean shouldDisplayInterstitial(String location) {
	            return true;
	            
	            
	        } 

	        public boolean shouldRequestMoreApps() {
	            return true;
	        }

	        public boolean shouldDisplayMoreApps() {
	            return true;
	        }

	        public void didShowMoreApps() {
	        } 

	        public void didClickMoreApps() {
	        }

	        public void didCloseMoreApps() {
	        }
	        
	        public boolean shouldDisplayLoadingViewForMoreApps() {
	            return true;
	        }

	        public void didCacheMoreApps() {
	        }
	        
	        public void didFailToLoadMoreApps() {
	        }


	        public void didFailToLoadInterstitial(String location) {
	        } 

	        public void didShowInterstitial(String location) {
	        }

	        // Caches the next interstitial and shows the exit dialog if the ad came from the back button.
	        public void didDismissInterstitial(String location) {
	        	// Re-caching here means the next back press or showInterstitial call can find an
	        	// ad ready.
	        	chartboost.cacheInterstitial();
	        	if(exitAfterAd)
	        	{
	        		exitAfterAd = false;
	        		showExitDialog();
	        	}
	        	
	        	
	        }

	        public void didCloseInterstitial(String location) {
	        } 



	        public void didClickInterstitial(String location) {
	        }

	        public void didCacheInterstitial(String location) {
	        } 

	        // Caches the next more apps page and shows the exit dialog if it came from the back button.
	        public void didDismissMoreApps() {
	        	chartboost.cacheMoreApps();
	        	if(exitAfterAd)
	        	{
	        		exitAfterAd = false;
	        		showExitDialog();
	        	}
	        	
	        	
	        }


	        public void didFailToLoadUrl(String url) {
	        } 

	    };
	    
	

	/**
	 * Codes: 1 pauses ads, 2 resumes them, 3 to 5 do nothing, and 6 shows an interstitial only
	 * while an activity exists.
	 */
	public static Handler messageHandler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			if (msg.what == 1) {		
				App.pauseAds();				
			} else if (msg.what == 2) {		
				App.resumeAds();
			} else if (msg.what == 3) {
				
		
			} else if (msg.what == 4) {
				
		
			} else if (msg.what == 5) {
				
			} else if (msg.what == 6) {
				if (activity != null) {
					showInterstitial();
				}
			}

		}
	};
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		
		// Stays up until the extension creates its context.
		loadingDialog = ProgressDialog.show(Main.this, "Loading...", "",
				true, false);
		// Set before the config listener is registered, because App.updateAdId reads
		// Main.activity.
		activity = this;

		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
		appInstance = new App();


		Analytics.updateOnlineConfig(this);

		// Runs when the online config arrives; App.updateAdId may switch the AdMob id and drop the
		// interstitial built with the old one.
		Analytics.setConfigListener(new ReadyCallback() {

			@Override
			public final void onReady() {
				if (activity != null) {
					App.updateAdId();
				}
			}
		});
		
		
		chartboost = Chartboost.sharedChartboost();
	    String appId = "YOUR_CHARTBOOST_APP_ID";
	    String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
	    // onCreate has to come before startSession and the cache calls; caching both ad kinds now
	    // lets onBackPressed and showMoreApps find them ready.
	    chartboost.onCreate(this, appId,
	    appSignature
	    , chartboostDelegate);
	    chartboost.startSession();
	    chartboost.cacheInterstitial();
	    chartboost.cacheMoreApps();
		startAppAd = new StartAppAd(activity);
		startAppAd.loadAd();
		StartAppAd.showSlider(this);
		// After two seconds, shows an AdMob interstitial if admobId is longer than one character,
		// otherwise a cached Chartboost one.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				App.showFullAd();
			}
		}, 2000);

	}
	
	

	@Override
	public void onStart() {
		super.onStart();
		if (chartboost != null) {
			chartboost.onStart(this);
		}		
	}

	@Override
	public void onResume() {

		super.onResume();
		Analytics.onResume(this, "YOUR_ANALYTICS_APP_KEY");
		// A zero delay queues the message instead of running it now, so App.resumeAds runs after
		// onResume returns.
		messageHandler.sendEmptyMessageDelayed(2, 0);
		if (boardEnabled && boardShown) {
			messageHandler.sendEmptyMessageDelayed(4, 0);
		}
		if (startAppAd != null) {
			startAppAd.onResume();
		}
	}

	@Override
	public void onPause() {
		Analytics.onPause(this);
		super.onPause();
		if (startAppAd != null) {
			startAppAd.onPause();
		}

		
		messageHandler.sendEmptyMessageDelayed(1, 0);
		if (boardEnabled) {
			messageHandler.sendEmptyMessageDelayed(3, 0);
		}
	}

	@Override
	public void onStop() {
		
		super.onStop();
		if (boardEnabled && boardShown) {
			messageHandler.sendEmptyMessageDelayed(4, 0);
		}

		
		if (chartboost != null) {
			chartboost.onStop(this);
		}			
		
	}

	@Override
	public void onDestroy() {
		App.disposeAds();
		if (chartboost != null) {
			chartboost.onDestroy(this);
			
		}
		
		
		super.onDestroy();
		// Cleared last, so message 6 and the config listener, which both check activity, do
		// nothing after this.
		activity = null;
		
	}

	

	
	/**
	 * Tries a Chartboost interstitial, then Chartboost more-apps, then StartApp. Only the
	 * Chartboost paths set exitAfterAd, because their dismiss callbacks open the exit dialog; on
	 * the StartApp path the dialog opens at once.
	 */
	@Override
	public void onBackPressed() {
		// If an interstitial is on screen, close it.
		if (chartboost.onBackPressed())
			return;
		else
		{

			if(chartboost.hasCachedInterstitial()){
				exitAfterAd = true;
				chartboost.showInterstitial();
				chartboost.cacheInterstitial();
			}
			else
			{
				if(chartboost.hasCachedMoreApps()){
					exitAfterAd = true;
					chartboost.showMoreApps();
					chartboost.cacheMoreApps();
				}	
				else 
				{
					if (startAppAd != null) {
						startAppAd.showAd();
						startAppAd.loadAd();				
					}
					showExitDialog();
				}
			}
				
				
			}
		
			
		
	}

	/**
	 * Menu and back both return true, so the superclass never receives these keys.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = true;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			App.showFullAd();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;

	}

	/**
	 * Move, down and up return true without reaching the superclass; every other action goes to
	 * it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean res = true;
		int action = event.getAction();
		if (action == MotionEvent.ACTION_MOVE
				|| action == MotionEvent.ACTION_DOWN
				|| action == MotionEvent.ACTION_UP) {
			// move, down and up events are consumed here
		} else {
			res = super.onTouchEvent(event);
		}
		return res;
	}

	
	
	/**
	 * Mirrors onResume and onPause, so an ad or dialog that takes window focus also posts the
	 * pause message 1.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			messageHandler.sendEmptyMessageDelayed(2, 0);
			if (boardEnabled && boardShown) {
				messageHandler.sendEmptyMessageDelayed(4, 0);
			}
		} else {
			
			messageHandler.sendEmptyMessageDelayed(1, 0);
			if (boardEnabled) {
				messageHandler.sendEmptyMessageDelayed(3, 0);
			}
		}
	}

	
	/**
	 * YES lets StartApp handle the back press, then finishes the activity and calls KillSelf 2500
	 * ms later; More shows a more-apps ad; NO only closes the dialog.
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(Main.this);
		builder.setMessage("Exit Game");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				if (startAppAd != null) {
					startAppAd.onBackPressed();								
					
				}

				new Handler().postDelayed(new Runnable() {
					 public void run() {
						 
						 Main.activity.finish();
						 KillSelf();
					 }
				} , 2500);
				
				
			}
		});
		builder.setNeutralButton("More", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				showMoreApps();
				

			}
		});
		
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		builder.show();
	}

	

	
}
