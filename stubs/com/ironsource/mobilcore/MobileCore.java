package com.ironsource.mobilcore;

import android.app.Activity;

import java.util.Arrays;

/**
 * Stand-in for the MobileCore SDK (an ad service, not rebuilt here): no server.
 * After init with a dev hash and the interstitial unit, an interstitial is ready, and
 * stays ready after a show, as the SDK loads the next one.
 */
public class MobileCore {
	public enum AD_UNITS {
		INTERSTITIAL
	}

	public enum LOG_TYPE {
		PRODUCTION
	}

	private static boolean interstitialReady;

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
		interstitialReady = devHash != null && Arrays.asList(adUnits).contains(AD_UNITS.INTERSTITIAL);
	}

	public static boolean isInterstitialReady() {
		return interstitialReady;
	}

	/** shows the interstitial; the callback may be null */
	public static void showInterstitial(Activity activity, Object callback) {
	}
}
