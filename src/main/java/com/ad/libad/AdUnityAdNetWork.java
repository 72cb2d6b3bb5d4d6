package com.ad.libad;

import android.app.Activity;

import com.unity3d.ads.android.UnityAds;

/**
 * Unity Ads videos, for a game that has a Unity Ads game id
 */
public class AdUnityAdNetWork {
    boolean isShow = false;

    public AdUnityAdNetWork(Activity activity, String gameId) {
        UnityAds.init(activity, gameId, new UnityAdsListener(this));
    }

    public void show() {
        if (UnityAds.canShow()) {
            UnityAds.show();
        }
    }
}
