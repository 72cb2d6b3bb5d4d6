/*
 * Shows the SDK's interstitial, passing the stored type when one was given and calling the
 * no-argument show otherwise.
 */
package com.ad.libad;

class InterstitialShowRunnable implements Runnable {
    final GameSDKADV sdk;
    private final AdvInteristitialType type;

    InterstitialShowRunnable(GameSDKADV sdk, AdvInteristitialType type) {
        this.sdk = sdk;
        this.type = type;
    }

    public void run() {
        if (this.type != null) {
            this.sdk.advInteristitial.show(type);
        } else {
            this.sdk.advInteristitial.show();
        }
    }
}
