/*
 * Runs on the loader's handler once the delay ends and passes the actual loading to the loader's
 * single-thread executor.
 */
package com.ad.splash;

class AdLoadDelayRunnable implements Runnable {

	final AdLoader loader;
	
	AdLoadDelayRunnable(AdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.executor.execute(new AdLoadTask(this));
	}
}
