/*
 * Shows a banner on the SDK's activity and skips a missing or finishing activity. The banner is
 * created once and kept on the SDK, with its ads intent supplied by the SDK's delegate. Each run
 * reads the configured banner type again before showing.
 */
package com.ad.libad;

import android.content.Intent;

class BannerShowTask implements Runnable {
    final GameSDKADV sdk;

    BannerShowTask(GameSDKADV sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        if (sdk.activity == null || sdk.activity.isFinishing()) {
            return;
        }
        if (sdk.advBanner == null) {
            sdk.advBanner = new AdvBanner(sdk.activity) {
                @Override
                public Intent getAdsIntent() {
                    return sdk.absGameSDKADV.getBannerIntent();
                }
            };
        }
        final AdvBannerType type = AdvBanner.getAdvBannerTypeConfigure(sdk.activity);
        sdk.advBanner.show(type);
    }
}
