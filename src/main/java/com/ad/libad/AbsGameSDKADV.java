package com.ad.libad;

import android.content.Intent;

import com.ironsource.mobilcore.MobileCore;

/**
 * what the game gives to the ads: ids and the banner's screen
 */
public abstract class AbsGameSDKADV {
    public abstract Intent getBannerIntent();

    public abstract String getDevHashMobileCore();

    public abstract MobileCore.LOG_TYPE getLogTypeMobileCore();

    public abstract MobileCore.AD_UNITS getAdUnitsMobileCore();

    public abstract String getChartBoostAppId();
}
