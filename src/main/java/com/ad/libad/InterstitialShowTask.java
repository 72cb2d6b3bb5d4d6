/*
 * Shows the SDK's interstitial with the start type read from configuration for the activity, then
 * calls disableShowMyInteristial on it.
 */
package com.ad.libad;

class InterstitialShowTask implements Runnable {
    final GameSDKADV sdk;

    InterstitialShowTask(GameSDKADV sdk) {
        this.sdk = sdk;
    }

    public void run() {
        AdvInteristitialType startType = AdvInteristitial.getAdvInteristitialStartTypeConfigure(sdk.activity);
        sdk.advInteristitial.show(startType);
        sdk.advInteristitial.disableShowMyInteristial();
    }
}
