package com.ad.libad;

import android.content.Context;
import android.os.Handler;

/**
 * every period, gives capped ads back and lets the next interstitial ad be chosen
 */
class Ticker implements Runnable {
    private final Context context;
    private final Handler handler = new Handler();
    private long period;

    Ticker(Context context) {
        this.context = context;
    }

    /**
     * @param seconds the period
     */
    void start(long seconds) {
        period = seconds * 1000L;
        handler.postDelayed(this, period);
    }

    @Override
    public void run() {
        InterstitialDialog.resetShowCount();
        MobileCoreInterstitial.resetShowCount();
        ChartboostNetWork.resetShowCount();
        AdPrefs.setUpdateAllowed(context, true);
        handler.postDelayed(this, period);
    }
}
