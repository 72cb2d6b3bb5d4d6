/*
 * Reports why an interstitial was not shown: failure or the three-show limit.
 */
package com.ad.libad;

public interface InterstitialListener {

	void onFailed();
	
	void onLimitReached();
}
