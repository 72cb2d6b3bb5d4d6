package com.ad.libad;

/**
 * MobileCore callbacks
 */
public interface MobileCoreCallback {

	/**
	 * Advertisements sent
	 */
	void onShown();
	
	/**
	 * Advertisements is not ready to show
	 */
	void onNotReady();
	
	/**
	 * Advertisements meet the upper limit
	 */
	void onLimitReached();
}
