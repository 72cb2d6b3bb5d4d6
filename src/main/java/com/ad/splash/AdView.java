/*
 * Single ad tile: an ImageView that fills a frame of the given size, shows the item's image
 * stretched to fit, and handles taps through AdViewClickListener. Items of type "1" also get an
 * AdAnimationRunnable posted one second after the image request.
 */
package com.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ad.libad.AdUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class AdView extends FrameLayout {
    
	Context context;
	AdItem item;
	/**
	 * Field initializers run before the constructor body, so the listener exists when setupView
	 * attaches it.
	 */
	private View.OnClickListener clickListener = new AdViewClickListener(this);
	ImageView imageView;
	
	public AdView(Context context, int width, int height, AdItem item) {
		super(context);
		this.context = context;
		this.item = item;
		// The size is fixed here, and a parent that adds this view without its own params uses
		// these.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		setLayoutParams(params);
		setupView();
	}
	
	private void setupView() {
		imageView = new ImageView(context);
		this.addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(clickListener);
        loadImage();
	}
	
	private void loadImage() {
		// Called here so the loader is configured even when this view is the first to use it.
		AdUtils.initImageLoader(context);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .build();
        // displayImage returns before the image arrives, so the type check below does not wait for
        // it.
        ImageLoader.getInstance().displayImage(this.item.getImageUrl(), imageView, options);
        if ("1".equals(item.getType())) {
			scheduleAnimation();
		}
	}
	
	public void scheduleAnimation() {
		// The new Handler is bound to the looper of the calling thread.
		Handler handler = new Handler();
		handler.postDelayed(new AdAnimationRunnable(this), 1000);
	}
}
