/*
 * Outcome hooks for AdConfig loads, called either at once on the caller's thread or later on the
 * loader thread.
 */
package com.ad.splash;

public interface SplashConfigCallback {
	void onMainConfigLoaded();
	void onStatConfigLoaded();
	void onMainConfigFailed();
	void onStatConfigFailed();
}
