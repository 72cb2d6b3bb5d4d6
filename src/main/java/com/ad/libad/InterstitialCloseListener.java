/*
 * Closes the interstitial from its close button by starting the slide-out animation, which
 * dismisses it when done.
 */
package com.ad.libad;

import android.view.View;

class InterstitialCloseListener implements View.OnClickListener {
    final InterstitialDialog dialog;

    InterstitialCloseListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.hide();
    }
}
