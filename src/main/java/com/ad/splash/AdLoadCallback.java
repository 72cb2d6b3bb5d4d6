/*
 * Completion hooks for AdLoader.loadAds, called on the executor thread that ran the load.
 */
package com.ad.splash;

public interface AdLoadCallback
{
	void onDone();
	void onError();
}
