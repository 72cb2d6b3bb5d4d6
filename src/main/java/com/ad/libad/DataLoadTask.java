/*
 * Loads the ad list in the background, on AdManager's executor, from the local cache file. If the
 * file exists, it parses it into the shared list and updates the count, rotation and stored ad,
 * and it marks the manager ready once an ad is picked. If the file is missing, it clears the
 * stored configuration.
 */
package com.ad.libad;

import java.io.File;

class DataLoadTask implements Runnable {
    final AdManager manager;

    DataLoadTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            File f = AdUtils.getCacheFile(manager.context, AdUtils.getCacheFileName(manager.context));
            if (f != null && f.exists()) {
                String data = AdUtils.readFile(f);
                AdManager.ads = AdUtils.parseApps(manager.context, data);
                AdManager.updateAdCount(manager.context);
                AdManager.selectNextAd(manager.context);
                AdManager.prepareAd(manager.context);
                if (AdManager.currentAd != null) {
                    manager.adReady = true;
                }
            } else {
                ConfigStore.clearConfigure(manager.context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
