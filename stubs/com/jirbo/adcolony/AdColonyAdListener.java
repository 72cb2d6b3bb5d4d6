package com.jirbo.adcolony;

/**
 * Stand-in for AdColony's video ad listener.
 */
public interface AdColonyAdListener {
	void onAdColonyAdStarted(AdColonyVideoAd ad);

	void onAdColonyAdAttemptFinished(AdColonyVideoAd ad);
}
