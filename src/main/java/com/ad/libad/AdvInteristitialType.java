package com.ad.libad;

/**
 * interstitial networks, in the order of their numbers in the configure
 */
public enum AdvInteristitialType {
    NONE, ADMOB, CHARTBOOST, MYINTERISTITIAL, MOBILECORE
}
