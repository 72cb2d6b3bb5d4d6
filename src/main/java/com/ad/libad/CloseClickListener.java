/*
 * Close button handler; dismissing goes through ExitDialog.dismiss, which also notifies the ad
 * listener.
 */
package com.ad.libad;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final AdManager manager;

    CloseClickListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.dialog.dismiss();
    }
}
