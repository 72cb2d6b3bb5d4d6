/*
 * Stops ServiceStartAd once the ad load reports done or error.
 */
package com.ad.splash;

class AdServiceCallback implements AdLoadCallback {

	final ServiceStartAd service;
	
	AdServiceCallback(ServiceStartAd service) {
		this.service = service;
	}
	
	@Override
	public void onDone() {
		this.service.stopSelf();
	}

	@Override
	public void onError() {
		this.service.stopSelf();
	}

}
