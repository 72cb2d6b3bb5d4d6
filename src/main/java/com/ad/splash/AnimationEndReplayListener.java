/*
 * Chains animations on an ad's image. When one animation ends, it starts the animation given at
 * construction on the ImageView reached through the runnable's adView.
 */
package com.ad.splash;

import android.view.animation.Animation;

class AnimationEndReplayListener
    implements Animation.AnimationListener
{

    public void onAnimationEnd(Animation animation)
    {
        animationRunnable.adView.imageView.startAnimation(nextAnimation);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }

    final AdAnimationRunnable animationRunnable;
    private final Animation nextAnimation;

    AnimationEndReplayListener(AdAnimationRunnable runnable, Animation nextAnimation)
    {
        animationRunnable = runnable;
        this.nextAnimation = nextAnimation;
    }
}
