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
	
	ArrayList gridParams;
	
	public AdGridLayout(Context context) {
		super(context);
		this.context = context;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
		setLayoutParams(params);
		AdConfig.loadStatConfig(context, callback);
	}

	final void setupGrid()
	{
		handler.post(new GridLayoutRunnable(this));
	}
	
	final android.widget.FrameLayout.LayoutParams getRandomLayoutParams()
	{
		Random random = new Random();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)gridParams.remove(random.nextInt(gridParams.size()));
		return params;
	}
	
}
