/*
 * Replaces the splash activity's content with a new AdGridLayout; it is posted through the
 * activity's handler so the view is built on that handler's thread.
 */
package com.ad.splash;

class ShowContentRunnable implements Runnable {

	final SplashActivity activity;
	
	ShowContentRunnable(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		AdGridLayout layout = new AdGridLayout(activity.activity);
		activity.setContentView(layout);
	}
	
}
