/*
 * Animation listener that keeps the interstitial dialog it was made for; none of its three
 * callbacks takes any step.
 */
package com.ad.libad;

import android.view.animation.Animation;

class SlideInAnimationListener implements Animation.AnimationListener {
    final InterstitialDialog dialog;

    SlideInAnimationListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
