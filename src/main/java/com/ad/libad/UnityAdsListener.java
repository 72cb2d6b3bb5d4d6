/*
 * Receives Unity Ads events for one ad network object; only onShow acts, setting its isShow flag,
 * and every other event is ignored.
 */
package com.ad.libad;

import com.unity3d.ads.android.IUnityAdsListener;

// Unity Ads callbacks
class UnityAdsListener implements IUnityAdsListener {

    final AdUnityAdNetWork adNetwork;

    UnityAdsListener(AdUnityAdNetWork adNetwork) {
        this.adNetwork = adNetwork;
    }

    @Override
    public void onFetchCompleted() {
    }

    @Override
    public void onFetchFailed() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
        // Never cleared by this listener, e.g. onHide leaves isShow true.
        this.adNetwork.isShow = true;
    }

    @Override
    public void onVideoCompleted(String rewardItemKey, boolean skipped) {
    }

    @Override
    public void onVideoStarted() {
    }
}
