/*
 * On a tap on the ad image, slides the interstitial out and opens its click URL in the dialog's
 * context.
 */
package com.ad.libad;

import android.view.View;

class InterstitialClickListener implements View.OnClickListener {
    final InterstitialDialog dialog;

    InterstitialClickListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.hide();
        AdUtils.openUrl(dialog.context, dialog.clickUrl);
    }
}
