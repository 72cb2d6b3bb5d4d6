/*
 * Connects config loading to the splash screen. A stat config success shows the ad grid, a stat
 * config failure finishes the activity, and main config events are ignored.
 */
package com.ad.splash;

class SplashActivityCallback implements SplashConfigCallback {

	final SplashActivity activity;
	
	SplashActivityCallback(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMainConfigLoaded() {
	}

	@Override
	public void onStatConfigLoaded() {
		// May run on StatConfigThread; showContent posts to the activity's handler so the UI work
		// happens on its thread.
		activity.showContent();
	}

	@Override
	public void onMainConfigFailed() {
	}

	@Override
	public void onStatConfigFailed() {
		activity.finish();
	}

}
