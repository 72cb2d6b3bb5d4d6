/*
 * Starts third-party ad SDKs for the game. It requests an AdMob interstitial when that object
 * exists, initializes MobileCore when a developer hash is set, and preloads a Chartboost
 * interstitial for the "Default" location when an app ID is set. A step is skipped when its
 * setting is empty.
 */
package com.ad.libad;

import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;
import com.ironsource.mobilcore.MobileCore;

class SdkInitTask implements Runnable {
    final GameSDKADV sdk;

    SdkInitTask(GameSDKADV sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        try {
            if (sdk.advInteristitial != null) {
                sdk.advInteristitial.requestInterisAdmob();
            }
            if (!TextUtils.isEmpty(sdk.absGameSDKADV.getDevHashMobileCore())) {
                MobileCore.init(sdk.activity,
                        sdk.absGameSDKADV.getDevHashMobileCore(),
                        sdk.absGameSDKADV.getLogTypeMobileCore(),
                        sdk.absGameSDKADV.getAdUnitsMobileCore());
            }
            // This inner try logs a Chartboost failure without undoing the steps already done.
            try {
                if (!TextUtils.isEmpty(sdk
                        .absGameSDKADV.getChartBoostAppId())) {
                    // chartboost
                    AdLog.log("SDK_TEST", "preloading chartboost:Default");
                    Chartboost.cacheInterstitial("Default");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
