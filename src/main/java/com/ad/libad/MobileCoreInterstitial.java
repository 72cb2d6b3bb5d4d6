/*
 * Shows a MobileCore interstitial at most six times until resetShowCount clears the counter,
 * reporting shown, not ready or limit reached through an optional callback.
 */
package com.ad.libad;

import android.app.Activity;

import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.OnReadyListener;

public class MobileCoreInterstitial implements OnReadyListener {

	public static String adNetworkName = "MOBILE_CORE";
	public static String showKey = "KEY_SHOW";
	public static String devHashKey = "KEY_DEVHASH";
	public static String devHash = null;
	public static boolean enabled = true;
	/**
	 * Static, so the limit of 6 is shared across the whole process.
	 */
	public static int showCount = 0;
	
	public static void resetShowCount() {
		// Resets only at the limit: a count of 6 returns to 0, while 5 stays.
		if (showCount >= 6) {
		    showCount = 0;                               
		}
	}
	
	public static void showInterstitial(Activity activity, MobileCoreCallback callback) {
		if (showCount < 6) {
			try {
				if (MobileCore.isInterstitialReady()) {
					// Counted before showing, so a show that throws still uses up one of the six
					// and then reports onNotReady.
					showCount++;
					MobileCore.showInterstitial(activity, null);
					if (callback != null) {
						callback.onShown();
					}
				} else {
					if (callback != null) {
						callback.onNotReady();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (callback != null) {
					callback.onNotReady();
				}
			}
		} else {
			if (callback != null) {
				callback.onLimitReached();
			}
		}
	}

	/**
	 * Readiness is polled in showInterstitial, so this callback does nothing.
	 */
	@Override
	public void onReady(MobileCore.AD_UNITS adUnit) {
		
	}
	
	
}
