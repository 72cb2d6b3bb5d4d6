/*
 * Click handler that, when online, opens the current ad's store page, or this app's page when
 * there is no current ad.
 */
package com.ad.libad;

import android.view.View;

class ShowClickListener implements View.OnClickListener {
    final AdManager manager;

    ShowClickListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.openCurrentAd();
    }
}
