package com.ad.libad;

public enum AdvBannerType {
    NONE, MYBANNER
}
