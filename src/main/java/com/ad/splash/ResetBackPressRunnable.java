/*
 * Clears the back-press counter, which ends the window in which a second press leaves the splash
 * screen.
 */
package com.ad.splash;

class ResetBackPressRunnable implements Runnable {

	final SplashActivity activity;
	
	ResetBackPressRunnable(SplashActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.backPressCount = 0;
	}
}
