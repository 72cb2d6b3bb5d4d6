/*
 * Saves in AdPrefs that an interstitial was shown and raises the stored count only from 0 to 1, so
 * it never exceeds 1 here.
 */
package com.ad.libad;

class ShowRecorder implements Runnable {
    final InterstitialDialog dialog;

    ShowRecorder(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        AdPrefs.setShown(dialog.context, true);
        int count = AdPrefs.getShowCount(dialog.context);
        if (count < 1) {
            AdPrefs.setShowCount(dialog.context, ++count);
        }
        AdLog.log("MyInteristital", "sava show................");
    }
}
