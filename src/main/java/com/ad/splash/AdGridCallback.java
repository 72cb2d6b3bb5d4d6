/*
 * Splash config callback that builds the grid of its AdGridLayout once the stat config has loaded;
 * the other three events take no step.
 */
package com.ad.splash;

class AdGridCallback implements SplashConfigCallback {

	final AdGridLayout grid;
	
	AdGridCallback(AdGridLayout grid) {
		this.grid = grid;
	}
	
	@Override
	public void onMainConfigLoaded() {
	}

	@Override
	public void onStatConfigLoaded() {
		grid.setupGrid();
	}

	@Override
	public void onMainConfigFailed() {
	}

	@Override
	public void onStatConfigFailed() {
	}

}
