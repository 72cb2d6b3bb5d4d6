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
    public static Properties statConfig;
    public static Properties mainConfig;
    
    public static String resolveAdPath(String icon)
    {
        return (new StringBuilder(String.valueOf(String.valueOf("moread".hashCode())))).append("/").append(mainConfig.getProperty(icon)).toString();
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
                String s = AdUtils.readFile(file);
                ArrayList arraylist = AdLoader.parseAdList(s);
                if(arraylist != null && !arraylist.isEmpty())
                {
                    AdUtils.initImageLoader(context);
                    ImageLoader imgloader = ImageLoader.getInstance();
                    int i = 0;
                    Iterator iterator = arraylist.iterator();
                    do
                    {
                        if(!iterator.hasNext())
                            break;
                        AdItem item = (AdItem)iterator.next();
                        String s1 = (new StringBuilder(String.valueOf(String.valueOf(i)))).append(".png").toString();
                        if(imgloader.getDiscCache().get(item.getImageUrl()).exists())
                        {
                            String s2 = (new StringBuilder(String.valueOf(String.valueOf(item.getImageUrl())))).append(";").append(item.getTarget()).append(";").append(item.getType()).toString();
                            statConfig.put(s1, s2);
                        }
                        i++;
                    } while(true);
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
        return (new StringBuilder(String.valueOf(String.valueOf("moread".hashCode())))).append("/").append("moreconfig".hashCode()).toString();
    }
    
    static String getStatConfigPath()
    {
        return (new StringBuilder(String.valueOf(String.valueOf("startad".hashCode())))).append("/").append("statconfig".hashCode()).toString();
    }
}
