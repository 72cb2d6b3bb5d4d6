/*
 * Callbacks of a Unity Ads listener.
 */
package com.unity3d.ads.android;

/**
 * Stand-in for Unity Ads' listener.
 */
public interface IUnityAdsListener {
	void onFetchCompleted();

	void onFetchFailed();

	void onHide();

	void onShow();

	void onVideoCompleted(String rewardItemKey, boolean skipped);

	void onVideoStarted();
}
