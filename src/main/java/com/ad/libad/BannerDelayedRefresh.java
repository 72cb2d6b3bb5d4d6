/*
 * Runs after the one-minute delay posted by BannerRefreshTask and queues the next refresh through
 * the banner's scheduleRefresh.
 */
package com.ad.libad;

class BannerDelayedRefresh implements Runnable {
    final BannerRefreshTask refreshTask;

    BannerDelayedRefresh(BannerRefreshTask refreshTask) {
        this.refreshTask = refreshTask;
    }

    public void run() {
        refreshTask.banner.scheduleRefresh();
    }
}
