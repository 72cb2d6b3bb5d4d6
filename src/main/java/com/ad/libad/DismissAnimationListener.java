/*
 * Dismisses the interstitial when its slide-out animation ends, so hide() plays the animation
 * before the dialog actually closes.
 */
package com.ad.libad;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
    final InterstitialDialog dialog;

    DismissAnimationListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    public void onAnimationEnd(Animation animation) {
        dialog.dismiss();
    }

    /**
     * Repeat and start need no action.
     */
    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
