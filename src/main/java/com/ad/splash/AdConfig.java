/*
 * Holds two process-wide property sets read from bundled asset files and loads each one on a
 * background thread. loadStatConfig and loadMainConfig report through SplashConfigCallback. When
 * the set is already in memory, the callback runs at once on the caller's thread; otherwise it
 * runs from the loader thread. After the stat set loads, cacheAdImages overrides its numbered
 * entries with ads from the downloaded list whose images are already in the disc cache, so views
 * built from those keys show the downloaded ads.
 */
package com.ad.splash;

import android.content.Context;

import com.ad.libad.AdUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

public class AdConfig
{
    /**
     * Null until StatConfigThread loads it. Values are "image;target;type" strings under keys such
     * as "main.png" or "0.png".
     */
    public static Properties statConfig;
    public static Properties mainConfig;
    
    /**
     * Maps a main-config key to an asset path under a folder named after a string's hash code.
     * Throws if mainConfig has not been loaded yet.
     */
    public static String resolveAdPath(String icon)
    {
        return "moread".hashCode() + "/" + mainConfig.getProperty(icon);
    }

    public static void loadMainConfig(Context context, SplashConfigCallback callback)
    {
        if(mainConfig != null)
        {
            if(callback != null)
                callback.onMainConfigLoaded();
        } else
        {
            (new MainConfigThread(context, callback)).start();
        }
    }
    
    static void cacheAdImages(Context context)
    {
        if(statConfig != null)
        {
            File file = AdLoader.getCacheFile(context);
            if(file.exists())
            {
                String text = AdUtils.readFile(file);
                // Reads the ad list that AdLoader saved to the cache file.
                ArrayList items = AdLoader.parseAdList(text);
                if(items != null && !items.isEmpty())
                {
                    AdUtils.initImageLoader(context);
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    // Keys follow list positions. The item at index 2 writes "2.png" even when
                    // items 0 and 1 were skipped, so a skipped position keeps its bundled entry.
                    int i = 0;
                    Iterator iterator = items.iterator();
                    while(iterator.hasNext())
                    {
                        AdItem item = (AdItem)iterator.next();
                        String key = i + ".png";
                        // An entry is replaced only when its image is already on disc, so the
                        // replaced entries point at downloaded images.
                        if(imageLoader.getDiscCache().get(item.getImageUrl()).exists())
                        {
                            String value = item.getImageUrl() + ";" + item.getTarget() + ";" + item.getType();
                            statConfig.put(key, value);
                        }
                        i++;
                    }
                }
            }
        }
    }

    public static void loadStatConfig(Context context, SplashConfigCallback callback)
    {
        if(statConfig != null)
        {
            if(callback != null)
                callback.onStatConfigLoaded();
        } else
        {
            (new StatConfigThread(context, callback)).start();
        }
    }

    static String getMainConfigPath()
    {
        return "moread".hashCode() + "/" + "moreconfig".hashCode();
    }
    
    static String getStatConfigPath()
    {
        return "startad".hashCode() + "/" + "statconfig".hashCode();
    }
}
