/*
 * Runnable that logs, then shows a video ad for the network's zone ID, passing the network object
 * as the ad's listener.
 */
package com.ad.libad;

import com.jirbo.adcolony.AdColonyVideoAd;

class AdColonyShowTask implements Runnable {
    final AdColonyNetWork network;

    AdColonyShowTask(AdColonyNetWork adColonyNetWork) {
        this.network = adColonyNetWork;
    }

    @Override
    public void run() {
        AdLog.log("AdColony", "show..........");
        new AdColonyVideoAd(network.zoneID).withListener(network).show();
    }
}
