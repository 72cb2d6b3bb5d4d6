/*
 * Static entry points that the game calls. onCreate must run first, because it stores the activity
 * and builds the GameSDKADV that the other methods use. The anonymous AbsGameSDKADV supplies the
 * list screen intent for the banner, MobileCore production logging with interstitial units, and
 * the Chartboost id read from ConfigStore.
 */
package com.gamemenu.engine;

import android.app.Activity;
import android.content.Intent;

import com.ad.libad.AbsGameSDKADV;
import com.ad.libad.AdManager;
import com.ad.libad.AdUtils;
import com.ad.libad.ConfigStore;
import com.ad.libad.GameSDKADV;
import com.ad.libad.MobileCoreInterstitial;
import com.ad.myad.ListApp2DActivity;
import com.ironsource.mobilcore.MobileCore;

/**
 * the game's side of the ads
 */
public class SDK {
	/**
	 * Set by onCreate; the other methods expect it to be set already.
	 */
	private static Activity activity;
	private static GameSDKADV gameSDKADV;

	public static void onCreate(final Activity gameActivity) {
		activity = gameActivity;
		gameSDKADV = new GameSDKADV(gameActivity, new AbsGameSDKADV() {
			@Override
			public Intent getBannerIntent() {
				return new Intent(gameActivity, ListApp2DActivity.class);
			}

			@Override
			public String getDevHashMobileCore() {
				return MobileCoreInterstitial.devHash;
			}

			@Override
			public MobileCore.LOG_TYPE getLogTypeMobileCore() {
				return MobileCore.LOG_TYPE.PRODUCTION;
			}

			@Override
			public MobileCore.AD_UNITS getAdUnitsMobileCore() {
				return MobileCore.AD_UNITS.INTERSTITIAL;
			}

			@Override
			public String getChartBoostAppId() {
				// Read when GameSDKADV is built; an empty id means AdvInteristitial never sets up
				// Chartboost.
				return ConfigStore.getChartboost(gameActivity);
			}
		});
	}

	/** banner and start interstitial */
	public static void onShowAds() {
		gameSDKADV.showAds();
	}

	/** the configured interstitial */
	public static void onShowInteristitial() {
		gameSDKADV.showInteristitial(null);
	}

	public static void onShowMore() {
		// Opens the list with whatever ads AdManager holds at the time of the call.
		AdManager.startListActivity(activity, AdManager.ads);
	}

	/** the game's store page */
	public static void onRate() {
		// Whether this is a market link or a web link depends on the Google Play flag stored by
		// AdUtils.initDeviceInfo.
		AdUtils.openStore(activity, activity.getPackageName());
	}

	/** the exit dialog */
	public static void onBackPressed() {
		gameSDKADV.onBackPressed();
	}
}
