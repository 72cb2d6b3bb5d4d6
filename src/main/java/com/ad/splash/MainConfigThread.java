/*
 * Loads AdConfig.mainConfig from a bundled asset on its own thread and reports onMainConfigLoaded
 * or onMainConfigFailed from that thread.
 */
package com.ad.splash;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

class MainConfigThread extends Thread
{
    private final SplashConfigCallback listener;
    private final Context context;

    MainConfigThread(Context context, SplashConfigCallback listener)
    {
        this.context = context;
        this.listener = listener;
    }

    public void run()
    {
        InputStream instream = null;
        if(AdConfig.mainConfig == null)
        	AdConfig.mainConfig = new Properties();
        try {
            instream = context.getAssets().open(AdConfig.getMainConfigPath());
            AdConfig.mainConfig.load(instream);
            if(listener != null)
                listener.onMainConfigLoaded();
        } catch(IOException e) {
            e.printStackTrace();
            // Reset to null so the next loadMainConfig starts a new thread instead of reporting a
            // half-filled set as loaded.
            AdConfig.mainConfig = null;
            if(listener != null)
                listener.onMainConfigFailed();
        } finally {
        	// The stream is closed whether loading succeeded or not.
        	if (instream != null)
				try {
					instream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        }
    }
}
