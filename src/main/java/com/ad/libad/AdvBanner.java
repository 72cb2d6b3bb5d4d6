/*
 * Adds a banner view, bottom-centred and 50 dp tall, to the activity on the first show and
 * refreshes it on each show after that. When the banner reports a failure, the class hides it by
 * running itself on the UI thread. The configured banner value picks the type, and subclasses
 * supply the intent for the banner's ads.
 */
package com.ad.libad;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * the banner at the bottom of the game
 */
public abstract class AdvBanner implements BannerCallback, Runnable {
    final Activity activity;
    BannerView bannerView;

    public AdvBanner(Activity activity) {
        this.activity = activity;
    }

    public abstract Intent getAdsIntent();

    public static AdvBannerType getAdvBannerTypeConfigure(Activity activity) {
        // Only the exact string "0" turns the banner off; any other value, null included, gives
        // MYBANNER.
        if ("0".equals(ConfigStore.getBanner(activity))) {
            return AdvBannerType.NONE;
        }
        return AdvBannerType.MYBANNER;
    }

    public void show(AdvBannerType type) {
        if (type != AdvBannerType.MYBANNER) {
            return;
        }
        // The view is created and added only once, so later calls refresh the same view instead of
        // stacking new ones.
        if (bannerView == null) {
            bannerView = new BannerView(activity);
            bannerView.listener = this;
            activity.addContentView(bannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    AdUtils.dpToPx(activity, 50), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        bannerView.refresh();
    }

    @Override
    public void onBannerFailed() {
        // Hiding is handed to the UI thread, where Android requires view changes to be made.
        activity.runOnUiThread(this);
    }

    /** hides the banner */
    @Override
    public void run() {
        // Expects show to have created bannerView before any failure is reported.
        bannerView.setVisibility(View.GONE);
    }
}
