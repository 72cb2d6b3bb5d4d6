/*
 * Executor job that runs the ad download for the loader reached through its delay runnable.
 */
package com.ad.splash;

class AdLoadTask implements Runnable { 

	final AdLoadDelayRunnable task;
	
	AdLoadTask(AdLoadDelayRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.loader.loadAds();
	}
}
