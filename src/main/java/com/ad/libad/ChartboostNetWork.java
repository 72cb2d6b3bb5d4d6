package com.ad.libad;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

/**
 * Chartboost interstitials, capped like MobileCore's
 */
public class ChartboostNetWork {
	public static String networkName = "CHARTBOOST";
	public static int showCount = 0;

	final Activity activity;
	InterstitialCallback listener;

	public ChartboostNetWork(Activity activity, String appId) {
		this.activity = activity;
		Chartboost.startWithAppId(activity, appId);
		Chartboost.setDelegate(new ChartboostLogListener(this));
	}

	public static void resetShowCount() {
		if (showCount >= 6) {
			showCount = 0;
		}
	}

	/**
	 * show the Default interstitial
	 * @return false when it is not cached or over the cap
	 */
	public boolean show() {
		if (showCount < 6 && Chartboost.hasInterstitial("Default")) {
			Chartboost.showInterstitial("Default");
			return true;
		}
		return false;
	}
}
