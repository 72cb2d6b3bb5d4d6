/*
 * Full-screen frame that shows the ad grid. It asks for the stat config through AdGridCallback,
 * and setupGrid posts GridLayoutRunnable to build the ad views.
 */
package com.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Random;

public class AdGridLayout extends FrameLayout {

	Context context;
	
	private Handler handler = new Handler();
	
	SplashConfigCallback callback = new AdGridCallback(this);
	
	/**
	 * Filled with four slot LayoutParams by GridLayoutRunnable and null before that.
	 */
	ArrayList gridParams;
	
	public AdGridLayout(Context context) {
		super(context);
		this.context = context;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(params);
		AdConfig.loadStatConfig(context, callback);
	}

	final void setupGrid()
	{
		// Posting defers the build to the handler of the thread that created this view.
		handler.post(new GridLayoutRunnable(this));
	}
	
	final FrameLayout.LayoutParams getRandomLayoutParams()
	{
		Random random = new Random();
		// Removing the chosen slot means each slot is handed out once. After four calls the list
		// is empty, and a further call throws because nextInt rejects zero.
		return (FrameLayout.LayoutParams)gridParams.remove(random.nextInt(gridParams.size()));
	}
	
}
