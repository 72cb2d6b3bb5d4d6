package com.ad.libad;

/**
 * Callback functions of banner ad
 */
public interface BannerCallback {
    /**
     * Banner load failed
     */
    void onBannerFailed();
}
