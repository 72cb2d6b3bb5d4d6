/*
 * Runs on the banner's single-thread executor to fill the shared ad list from the cached ad file,
 * pick the next ad, and then either schedule a display refresh or report failure to the banner's
 * listener.
 */
package com.ad.libad;

import java.io.File;
import java.util.ArrayList;

class BannerLoadTask implements Runnable {
    final BannerView banner;

    BannerLoadTask(BannerView banner) {
        this.banner = banner;
    }

    public void run() {
        try {

            File file = AdUtils.getCacheFile(banner.context, AdUtils.getCacheFileName(banner.context));
            // With no cache file nothing is reported at all; only a read or parse error or a
            // missing current ad reaches onBannerFailed.
            if (file != null && file.exists()) {
                String text = AdUtils.readFile(file);
                ArrayList<InfApp> firstList = AdUtils.parseApps(banner.context, text);
                // The cached list is installed only when no list is loaded yet, so an existing
                // shared list is kept and the file only seeds the first load.
                if (AdManager.ads == null) {
                    AdManager.ads = firstList;
                    AdManager.updateAdCount(banner.context);
                }
                // select the next ad
                AdManager.selectNextAd(banner.context);
                if (AdManager.currentAd != null) {
                    banner.contentReady = true;
                    banner.scheduleRefresh();
                }
                // check if content is ready
                if (!banner.contentReady && banner.listener != null) {
                    banner.listener.onBannerFailed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (banner.listener != null) {
                banner.listener.onBannerFailed();
            }
        }
    }
}
