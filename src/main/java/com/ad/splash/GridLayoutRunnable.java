/*
 * Builds the ad grid: a main ad across the top half of the screen and four half-width,
 * quarter-height ads filling the bottom half in random order. The four slot positions are stored
 * in the grid's gridParams, and getRandomLayoutParams hands them out one per ad. Ad data comes
 * from the stat config keys "main.png" and "0.png" through "3.png".
 */
package com.ad.splash;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.ad.libad.NetworkChecker;

import java.util.ArrayList;

class GridLayoutRunnable implements Runnable {

	final AdGridLayout grid;
	
	GridLayoutRunnable(AdGridLayout grid) {
		this.grid = grid;
	}
	
	@Override
	public void run() {
		// The cast requires the grid's context to be an Activity.
		DisplayMetrics metrics = NetworkChecker.getScreenMetrics((Activity)grid.context);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        grid.gridParams = new ArrayList();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width / 2, height / 4);
        // Slots are placed by top and left margins. On a 1080x1920 screen they are 540x480 at
        // (0,960), (0,1440), (540,960) and (540,1440).
        params.setMargins(0, height / 2, 0, 0);
        grid.gridParams.add(params);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width / 2, height / 4);
        params1.setMargins(0, height / 2 + height / 4, 0, 0);
        grid.gridParams.add(params1);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(width / 2, height / 4);
        params2.setMargins(width / 2, height / 2, 0, 0);
        grid.gridParams.add(params2);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(width / 2, height / 4);
        params3.setMargins(width / 2, height / 2 + height / 4, 0, 0);
        grid.gridParams.add(params3);
        // Added without params, so it keeps its own width by height/2 size at the top-left.
        AdView adView = new AdView(grid.context, width, height / 2, new AdItem("main.png"));
        grid.addView(adView, 0);
        AdView adView1 = new AdView(grid.context, width / 2, height / 4, new AdItem("0.png"));
        // Each call removes one slot, so the four small ads land in different slots.
        grid.addView(adView1, 1, grid.getRandomLayoutParams());
        AdView adView2 = new AdView(grid.context, width / 2, height / 4, new AdItem("1.png"));
        grid.addView(adView2, 2, grid.getRandomLayoutParams());
        AdView adView3 = new AdView(grid.context, width / 2, height / 4, new AdItem("2.png"));
        grid.addView(adView3, 3, grid.getRandomLayoutParams());
        AdView adView4 = new AdView(grid.context, width / 2, height / 4, new AdItem("3.png"));
        grid.addView(adView4, 4, grid.getRandomLayoutParams());
	}

}
