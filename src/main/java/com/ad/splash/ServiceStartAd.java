/*
 * On each start, creates an AdLoader with a callback tied to this service and asks it to load ads
 * after a 2000 ms delay. The service does not support binding and is not restarted if killed.
 */
package com.ad.splash;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * downloads the next splash ads
 */
public class ServiceStartAd extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new AdLoader(this, new AdServiceCallback(this)).loadAdsDelayed(2000L);
		return START_NOT_STICKY;
	}
}
