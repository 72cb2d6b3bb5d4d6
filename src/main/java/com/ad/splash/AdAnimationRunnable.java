/*
 * Makes the image of an AdView pulse: a 500 ms scale from 1 to 1.1 about its centre and a 500 ms
 * scale back. Each animation is given an AnimationEndReplayListener holding the other one.
 */
package com.ad.splash;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * grows and shrinks an animated tile, over and over
 */
class AdAnimationRunnable implements Runnable {

	final AdView adView;

	AdAnimationRunnable(AdView adView) {
		this.adView = adView;
	}

	@Override
	public void run() {
		// A pivot of 0.5 relative to the view scales about its centre: a 100 px tile grows to 110
		// px, 5 px on each side.
		Animation grow = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		grow.setDuration(500);
		Animation shrink = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		shrink.setDuration(500);
		grow.setAnimationListener(new AnimationEndReplayListener(this, shrink));
		shrink.setAnimationListener(new AnimationEndReplayListener(this, grow));
		adView.imageView.startAnimation(grow);
	}
}
