package com.ad.libad;

import android.app.Activity;
import android.os.Handler;

/**
 * the ads of a game: banner, interstitials, ad data and exit dialog
 */
public class GameSDKADV {
    final Activity activity;
    final AbsGameSDKADV absGameSDKADV;
    AdvBanner advBanner;
    AdvInteristitial advInteristitial;
    GameAdManager engineSDK;
    private final Handler handler = new Handler();

    public GameSDKADV(Activity activity, AbsGameSDKADV absGameSDKADV) {
        this.activity = activity;
        this.absGameSDKADV = absGameSDKADV;
        advInteristitial = new AdvInteristitial(activity, absGameSDKADV.getChartBoostAppId());
        engineSDK = new GameAdManager(this);
        engineSDK.initDelayed(activity, 1000L);
        handler.post(new SdkInitTask(this));
    }

    /** banner and start interstitial */
    public void showAds() {
        handler.post(new BannerShowTask(this));
        handler.post(new InterstitialShowTask(this));
    }

    /**
     * @param type the network, null for the configured one
     */
    public void showInteristitial(AdvInteristitialType type) {
        handler.post(new InterstitialShowRunnable(this, type));
    }

    /** the exit dialog */
    public void onBackPressed() {
        handler.post(new EngineShowTask(this));
    }
}
