package com.jirbo.adcolony;

/**
 * Stand-in for an AdColony video ad of a zone: it plays when its zone was configured,
 * and tells its listener that it started (only then) and that the attempt is over.
 */
public class AdColonyVideoAd {
	private final String zone;
	private AdColonyAdListener listener;

	public AdColonyVideoAd(String zone) {
		this.zone = zone;
	}

	public AdColonyVideoAd withListener(AdColonyAdListener adListener) {
		listener = adListener;
		return this;
	}

	public void show() {
		if (listener == null) {
			return;
		}
		if (AdColony.zones.contains(zone)) {
			listener.onAdColonyAdStarted(this);
		}
		listener.onAdColonyAdAttemptFinished(this);
	}
}
