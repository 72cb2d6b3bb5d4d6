/*
 * Sets up AdColony for one zone when the object is built, and shows its video on the activity's UI
 * thread. The listener callbacks log each ad and set isShow once a video starts.
 */
package com.ad.libad;

import android.app.Activity;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

/**
 * AdColony videos of a zone, for a game that has AdColony ids
 */
public class AdColonyNetWork implements AdColonyAdListener {
    final Activity activity;
    final String zoneID;
    boolean isShow = false;

    /**
     * AdColony is configured here, so it is ready as soon as the object exists and before show is
     * first called.
     */
    public AdColonyNetWork(Activity activity, String appId, String zoneID) {
        this.activity = activity;
        this.zoneID = zoneID;
        AdColony.configure(activity, "version:1.0,store:google", appId, zoneID);
    }

    public void show() {
        // runOnUiThread runs the AdColonyShowTask at once when already on the UI thread; otherwise
        // it queues the task there.
        activity.runOnUiThread(new AdColonyShowTask(this));
    }

    @Override
    public void onAdColonyAdStarted(AdColonyVideoAd ad) {
        AdLog.log("AdColony", "started");
        isShow = true;
    }

    @Override
    public void onAdColonyAdAttemptFinished(AdColonyVideoAd ad) {
        AdLog.log("AdColony", "finished");
    }
}
