/*
 * Forwards each click on the banner to BannerView.onBannerClick, which opens the current ad's
 * link.
 */
package com.ad.libad;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerView banner;

    BannerClickListener(BannerView banner) {
        this.banner = banner;
    }

    public void onClick(View v) {
        banner.onBannerClick();
    }
}
