/*
 * Splash screen that loads the stat config, shows the ad grid through showContent, and starts
 * ServiceStartAd. The first back press shows a hint and opens a two-second window. A second press
 * inside that window starts the activity named by the "main.png" target and closes the splash.
 */
package com.ad.splash;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

public class SplashActivity extends Activity
{
	/**
	 * Set to this in onCreate and null before it.
	 */
	Activity activity;
	/**
	 * Created when the activity is constructed, so runnables posted from config loader threads run
	 * on that thread.
	 */
	private Handler handler = new Handler();
	SplashConfigCallback callback = new SplashActivityCallback(this);
	int backPressCount = 0;
	
	final void showContent()
	{
		handler.post(new ShowContentRunnable(this));
	}
	
	@Override
	public void onBackPressed()
	{	
		backPressCount += 1;
		// Two presses within 2000 ms give a count of 2 and leave the screen; a press after the
		// reset counts as the first again.
		if(backPressCount > 1)
		{
			AdItem adItem = new AdItem("main.png");
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(getPackageName(), adItem.getTarget()));
			startActivity(intent);
			this.finish();
		}
		else if(backPressCount <= 1)
		{
			Toast.makeText(activity, "more back Press to exit", Toast.LENGTH_SHORT).show();
			// After two seconds the counter returns to zero.
			handler.postDelayed(new ResetBackPressRunnable(this), 2000);
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
		AdConfig.loadStatConfig(this, callback);	
		this.startService(new Intent(activity, ServiceStartAd.class));
	}
}
