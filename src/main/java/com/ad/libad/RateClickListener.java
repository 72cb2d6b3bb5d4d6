/*
 * Rate button: notifies the listener, opens this app's own store page using the package name
 * stored during initialize, then dismisses the dialog.
 */
package com.ad.libad;

import android.view.View;

class RateClickListener implements View.OnClickListener {
    final AdManager manager;

    RateClickListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        if (manager.listener != null) {
            manager.listener.onRate();
        }
        AdUtils.openStore(manager.context, AdUtils.packageName);
        manager.dialog.dismiss();
    }
}
