/*
 * Picks an interstitial from a configured network number and shows it, falling back to the own
 * InterstitialDialog when AdMob or Chartboost has nothing ready, or when MobileCore reports it is
 * not ready or has reached its limit. Chartboost is set up only when an app id is given, and AdMob
 * only after requestInterisAdmob has loaded an ad. disableShowMyInteristial turns off only the
 * fallback; choosing MYINTERISTITIAL directly still shows the dialog.
 */
package com.ad.libad;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * interstitials of the ad networks; the own one fills in where a network can't show
 */
public class AdvInteristitial implements MobileCoreCallback {
    final Activity activity;
    private ChartboostNetWork chartboost;
    InterstitialAd admob;
    private boolean showMyInteristial = true;

    public AdvInteristitial(Activity activity, String chartBoostAppId) {
        this.activity = activity;
        if (!TextUtils.isEmpty(chartBoostAppId)) {
            chartboost = new ChartboostNetWork(activity, chartBoostAppId);
        }
    }

    /**
     * Maps the number to the enum by position: "2" gives CHARTBOOST and "4" gives MOBILECORE.
     * Out-of-range numbers, text that is not a number, and null, which makes parseInt throw
     * NumberFormatException, all give MYINTERISTITIAL.
     */
    static AdvInteristitialType toType(String number) {
        try {
            int n = Integer.parseInt(number);
            if (n >= 0 && n < AdvInteristitialType.values().length) {
                return AdvInteristitialType.values()[n];
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return AdvInteristitialType.MYINTERISTITIAL;
    }

    public static AdvInteristitialType getAdvInteristitialStartTypeConfigure(Activity activity) {
        return toType(ConfigStore.getInterisStart(activity));
    }

    public void requestInterisAdmob() {
        // Without a unit id, admob is left as it was, so ADMOB falls back unless an earlier call
        // loaded an ad.
        String id = ConfigStore.getIdAdmobPopup(activity);
        if (!TextUtils.isEmpty(id)) {
            admob = new InterstitialAd(activity);
            admob.setAdUnitId(id);
            admob.loadAd(new AdRequest.Builder().build());
        }
    }

    /** show the configured interstitial */
    public void show() {
        // The type number comes from the interstitial-count setting, not from the start setting.
        show(toType(ConfigStore.getInterisCount(activity)));
    }

    public void show(AdvInteristitialType type) {
        switch (type) {
            case NONE:
                return;
            case MYINTERISTITIAL:
                new InterstitialDialog(activity).loadAndShow();
                return;
            case MOBILECORE:
                // MobileCore answers through onNotReady or onLimitReached, and both call fillIn.
                MobileCoreInterstitial.showInterstitial(activity, this);
                return;
            case ADMOB:
                // An ad that has not finished loading falls through to fillIn instead of waiting.
                if (admob != null && admob.isLoaded()) {
                    admob.show();
                    return;
                }
                break;
            case CHARTBOOST:
                if (chartboost != null && chartboost.show()) {
                    return;
                }
                break;
        }
        // Reached only when ADMOB or CHARTBOOST could not show.
        fillIn();
    }

    /** the own interstitial no longer fills in */
    public void disableShowMyInteristial() {
        showMyInteristial = false;
    }

    private void fillIn() {
        if (showMyInteristial) {
            new InterstitialDialog(activity).loadAndShow();
        }
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onNotReady() {
        fillIn();
    }

    @Override
    public void onLimitReached() {
        fillIn();
    }
}
