/*
 * Receives the ad list broadcast with action ACTION_ENGINESDK, which carries a "data_engine"
 * bundle holding a "data" list. It then does the same steps DataLoadTask does with a cached file.
 * Intents without the bundle are ignored.
 */
package com.ad.libad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class EngineReceiver extends BroadcastReceiver {
    final AdManager manager;

    EngineReceiver(AdManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getAction().equals("ACTION_ENGINESDK")) {
            Bundle bundle = intent.getBundleExtra("data_engine");
            if (bundle == null) {
                return;
            }
            // Replaces the shared list outright; if the dialog's adapter already exists, it is
            // pointed at the new list.
            AdManager.ads = bundle.getParcelableArrayList("data");
            AdManager.updateAdCount(context);
            AdManager.selectNextAd(context);
            AdManager.prepareAd(context);
            if (AdManager.currentAd != null) {
                manager.adReady = true;
            }
            if (manager.adapter != null) {
                manager.adapter.setData(AdManager.ads);
            }
        }
    }
}
