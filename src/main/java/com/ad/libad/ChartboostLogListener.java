/*
 * Receives Chartboost SDK delegate callbacks for interstitials, rewarded videos and More Apps, and
 * logs each one under ChartboostNetWork.networkName, writing a null location as "null". Every
 * should-request and should-display hook returns true, so nothing here ever vetoes the SDK. Three
 * callbacks also touch state of the owning ChartboostNetWork. The should-display-interstitial hook
 * calls the network's listener, a More Apps load failure shows a toast on its activity, and each
 * displayed interstitial increments the shared static showCount.
 */
package com.ad.libad;

import android.util.Log;
import android.widget.Toast;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

/**
 * Bound to one ChartboostNetWork for its whole life, because the reference is final and is set
 * only by the package-private constructor.
 */
class ChartboostLogListener extends ChartboostDelegate {
	final ChartboostNetWork network;
	ChartboostLogListener(ChartboostNetWork network){
		this.network = network;
	}
	/**
	 * Fires the listener's onDisplay when the SDK asks whether to show, which comes before
	 * didDisplayInterstitial. A null listener just skips the call, and the true result lets the
	 * interstitial be shown.
	 */
	@Override
	public boolean shouldDisplayInterstitial(String location) {
		Log.i(ChartboostNetWork.networkName, "SHOULD DISPLAY INTERSTITIAL '" + (location != null ? location : "null"));
		if(network.listener != null){
			network.listener.onDisplay();
		}
		return true;
	}
	
	@Override
	public void didFailToLoadInterstitial(String location,
			CBError.CBImpressionError error) {
		// Expects a non-null error, because the enum constant's name is read to build the message.
		Log.i(ChartboostNetWork.networkName, "DID FAIL TO LOAD INTERSTITIAL '" + (location != null ? location : "null") + " Error: " + error.name());
	}
	
	@Override
	public boolean shouldDisplayRewardedVideo(String location) {
		Log.i(ChartboostNetWork.networkName, "SHOULD DISPLAY REWARDED VIDEO: '" + (location != null ? location : "null") + "'");
		return true;
	}

	@Override
	public boolean shouldRequestInterstitial(String location) {
		Log.i(ChartboostNetWork.networkName, "SHOULD REQUEST INTERSTITIAL '" + (location != null ? location : "null"));
		// Returning true lets every interstitial request go ahead.
		return true;
	}

	@Override
	public void didCloseInterstitial(String location) {
		Log.i(ChartboostNetWork.networkName, "DID CLOSE INTERSTITIAL: " + (location != null ? location : "null"));
	}
	
	@Override
	public boolean shouldRequestMoreApps(String location) {
		Log.i(ChartboostNetWork.networkName, "SHOULD REQUEST MORE APPS: " + (location != null ? location : "null"));
		// True lets More Apps be requested, and shouldDisplayMoreApps below likewise always allows
		// display.
		return true;
	}

	@Override
	public boolean shouldDisplayMoreApps(String location) {
		Log.i(ChartboostNetWork.networkName, "SHOULD DISPLAY MORE APPS: " + (location != null ? location : "null"));
		return true;
	}

	@Override
	public void didDismissMoreApps(String location) {
		Log.i(ChartboostNetWork.networkName, "DID DISMISS MORE APPS " + (location != null ? location : "null"));
	}
	
	@Override
	public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
		Log.i(ChartboostNetWork.networkName, "DID FAIL TO LOAD MOREAPPS " + (location != null ? location : "null") + " Error: " + error.name());
		// This is the only callback with a user-visible effect: a short toast on network.activity
		// that names the error. The activity must therefore be set before More Apps is requested.
		Toast.makeText(network.activity, "MORE APPS REQUEST FAILED - " + error.name(),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void didCloseMoreApps(String location) {
		Log.i(ChartboostNetWork.networkName, "DID CLOSE MORE APPS: " + (location != null ? location : "null"));
	}

	@Override
	public void didClickMoreApps(String location) {
		Log.i(ChartboostNetWork.networkName, "DID CLICK MORE APPS: " + (location != null ? location : "null"));
	}
	
	@Override
	public void didCacheInterstitial(String location) {
		Log.i(ChartboostNetWork.networkName, "DID CACHE INTERSTITIAL '" + (location != null ? location : "null"));
	}

	@Override
	public void didClickInterstitial(String location) {
		Log.i(ChartboostNetWork.networkName, "DID CLICK INTERSTITIAL: " + (location != null ? location : "null"));
	}

	@Override
	public void didDismissInterstitial(String location) {
		Log.i(ChartboostNetWork.networkName, "DID DISMISS INTERSTITIAL: " + (location != null ? location : "null"));
	}

	@Override
	public void didDisplayInterstitial(String location) {
		Log.i(ChartboostNetWork.networkName, "DID DISPLAY INTERSTITIAL: " + (location != null ? location : "null"));
		// This is the only place showCount grows. It is static and reached through the class, so
		// displays from every delegate instance add to one total; for example, two displayed
		// interstitials take it from 0 to 2.
		ChartboostNetWork.showCount++;
	}

	@Override
	public void didCacheRewardedVideo(String location) {
		Log.i(ChartboostNetWork.networkName, String.format("DID CACHE REWARDED VIDEO: '%s'", location != null ? location : "null"));
	}

	@Override
	public void didDismissRewardedVideo(String location) {
		Log.i(ChartboostNetWork.networkName, String.format("DID DISMISS REWARDED VIDEO '%s'", location != null ? location : "null"));

	}

	@Override
	public void didCloseRewardedVideo(String location) {
		Log.i(ChartboostNetWork.networkName, String.format("DID CLOSE REWARDED VIDEO '%s'", location != null ? location : "null"));
	}

	@Override
	public void didClickRewardedVideo(String location) {
		Log.i(ChartboostNetWork.networkName, String.format("DID CLICK REWARDED VIDEO '%s'", location != null ? location : "null"));
	}

	@Override
	public void didCompleteRewardedVideo(String location, int reward) {
		// The reward amount is only logged; nothing here credits it to the user.
		Log.i(ChartboostNetWork.networkName, String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", location != null ? location : "null", reward));
	}

	@Override
	public void didFailToLoadRewardedVideo(String location,
			CBError.CBImpressionError error) {
		Log.i(ChartboostNetWork.networkName, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", location != null ? location : "null", error.name()));
	}

	@Override
	public void didFailToRecordClick(String location,
			CBError.CBClickError error) {
		Log.i(ChartboostNetWork.networkName, "DID FAILED TO RECORD CLICK " + (location != null ? location : "null") + ", error: " + error.name());
	}

	@Override
	public void willDisplayVideo(String location) {
		// Unlike most callbacks, the location is not null-checked here. Even so, %s prints a null
		// argument as "null", so the logged text still reads the same way.
		Log.i(ChartboostNetWork.networkName, String.format("WILL DISPLAY VIDEO '%s", location));
	}

	@Override
	public void didDisplayMoreApps(String location) {
		Log.i(ChartboostNetWork.networkName, "DID DISPLAY MORE APPS: " + (location != null ? location : "null"));
	}

	@Override
	public void didDisplayRewardedVideo(String location) {
		Log.i(ChartboostNetWork.networkName, String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD", location));
	}

	@Override
	public void didCacheMoreApps(String location) {
		Log.i(ChartboostNetWork.networkName, "DID CACHE MORE APPS: " + (location != null ? location : "null"));
	}}
