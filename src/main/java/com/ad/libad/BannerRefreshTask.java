/*
 * Runs on the banner's UI handler to show one ad: it hides the banner when offline, otherwise
 * advances the shared current ad, sets background, title and image, and re-posts itself through
 * BannerDelayedRefresh after 60000 ms, one minute. A missing ad, a missing image loader or any
 * exception is reported through the banner's listener when one is set.
 */
package com.ad.libad;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ad.splash.AdConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

class BannerRefreshTask implements Runnable {
    final BannerView banner;

    BannerRefreshTask(BannerView banner) {
        this.banner = banner;
    }

    public void run() {
        try {
            // here just check network
            if (!NetworkChecker.isNetworkAvailable(banner.context)) {
                banner.setVisibility(View.GONE);
            } else {
                // Shown again in case an earlier offline pass hid it.
                banner.setVisibility(View.VISIBLE);
                // update view by selecting a ad from loaded ads
                // go to the next ad
                AdManager.selectNextAd(banner.context);
                // selectNextAd updates the shared AdManager.currentAd, so each refresh rotates the
                // ad that the click handler also opens.
                final InfApp ad = AdManager.currentAd;

                // With no ad the method returns before the next refresh is posted, ending the
                // cycle.
                if (ad == null)  {
                    if (banner.listener != null) {
                        banner.listener.onBannerFailed();
                    }
                  return;
                }
                // setup background
                if (banner.container != null) {
                    Drawable contentBg = AdUtils.loadDrawable(banner.context, AdConfig.resolveAdPath("bg_item.png"));
                    banner.container.setBackgroundDrawable(contentBg);
                }

                banner.titleView.setText(ad.title);
                // set image view
                // load image using universal-image-loader so that it can cache the image
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .build();
                // The one-minute re-post still happens after this branch when no loader exists, so
                // failure can be reported once a minute.
                if (banner.imageLoader != null) {
                    banner.imageLoader.displayImage(ad.imageUrl, banner.imageView, options);
                } else {
                    if (banner.listener != null) {
                        banner.listener.onBannerFailed();
                    }
                }

                // refresh again in a minute
                banner.handler.postDelayed(new BannerDelayedRefresh(this), 60000L);
            }
        } catch (Exception e) {
            // An exception skips the re-post, so the refresh cycle ends here.
            if (banner.listener != null) {
                banner.listener.onBannerFailed();
            }
        }
    }
}
