package com.ad.splash;

import android.view.animation.Animation;

class AnimationEndReplayListenerAlt
    implements android.view.animation.Animation.AnimationListener
{

    public void onAnimationEnd(Animation animation1)
    {
        animationRunnable.adView.imageView.startAnimation(animation);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }

    final AdAnimationRunnable animationRunnable;
    private final Animation animation;

    AnimationEndReplayListenerAlt(AdAnimationRunnable runnable, Animation animation1)
    {
        animationRunnable = runnable;
        animation = animation1;
    }
}
