/*
 * Loads AdConfig.statConfig from a bundled asset on its own thread. After loading, it merges
 * cached downloaded ads through cacheAdImages, then reports success or failure to the callback
 * from this thread.
 */
package com.ad.splash;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

class StatConfigThread extends Thread
{
    private final SplashConfigCallback listener;
    private final Context context;

    StatConfigThread(Context context, SplashConfigCallback listener)
    {
        this.context = context;
        this.listener = listener;
    }

    public void run()
    {
        InputStream instream = null;
        if(AdConfig.statConfig == null)
        	AdConfig.statConfig = new Properties();
        try
        {
            instream = context.getAssets().open(AdConfig.getStatConfigPath());
            AdConfig.statConfig.load(instream);
            // Runs before the callback, so views built in response read the merged entries.
            AdConfig.cacheAdImages(context);
            if(listener != null)
                listener.onStatConfigLoaded();
        }
        catch(IOException e)
        {
            e.printStackTrace();
            // Reset to null so a later loadStatConfig tries again instead of treating a partial
            // set as loaded.
            AdConfig.statConfig = null;
            if(listener != null)
                listener.onStatConfigFailed();
        } finally {
        	if (instream != null)
				try {
					instream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        }
    }
}
