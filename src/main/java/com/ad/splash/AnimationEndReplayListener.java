package com.ad.splash;

import android.view.animation.Animation;

class AnimationEndReplayListener
    implements android.view.animation.Animation.AnimationListener
{

    public void onAnimationEnd(Animation animation)
    {
        animationRunnable.adView.imageView.startAnimation(animation1);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }

    final AdAnimationRunnable animationRunnable;
    private final Animation animation1;

    AnimationEndReplayListener(AdAnimationRunnable runnable, Animation animation)
    {
        animationRunnable = runnable;
        animation1 = animation;
    }
}
