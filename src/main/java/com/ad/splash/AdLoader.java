/*
 * Downloads the splash ad list, stores it in a cache file and prefetches every ad image into
 * Universal Image Loader's disc cache. loadAdsDelayed posts to a Handler, and after the delay the
 * work moves to a single-thread executor. There, loadAds tries each configured host in turn,
 * rewrites the cache file when the version changed, parses the list and loads the images
 * synchronously. AdConfig.cacheAdImages later reads the cache file and the disc cache to refresh
 * the stat config.
 */
package com.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ad.libad.AdConfigUrls;
import com.ad.libad.AdLog;
import com.ad.libad.HttpUtils;
import com.ad.libad.NetworkChecker;
import com.ad.libad.AdUtils;
import com.ad.myad.DataConstant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdLoader
{

	/**
	 * Single worker thread, so queued loads run one after another.
	 */
	ExecutorService executor;
    private DisplayImageOptions imageOptions;
    private Context context;
    /**
     * Bound to the looper of the thread that constructs the loader, which must have one.
     */
    private Handler handler;
    private AdLoadCallback listener;
	
	public AdLoader(Context context, AdLoadCallback listener) {
		this.context = context;
		this.listener = listener;
		init();
	}
	
	public static File getCacheFile(Context context)
    {
        return AdUtils.getFile(context, AdUtils.getCacheFileName(context));
    }
	
    /**
     * Returns null when "liststartad" is missing or parsing fails before the list is created. A
     * parse error partway through returns the items read so far, and fields absent from an entry
     * stay null.
     */
    public static ArrayList parseAdList(String jsonStr) {
        ArrayList list = null;
        JSONObject json;
        try
        {
            json = new JSONObject(jsonStr);
            if (!json.has("liststartad"))
            {
                return null;
            }
            JSONArray jarray = json.getJSONArray("liststartad");
            JSONObject jobject = null;
            int length = jarray.length();
            list = new ArrayList();
            for(int i = 0; i < length; i++) {
                jobject = jarray.getJSONObject(i);
                AdItem item = new AdItem();
                if(jobject.has("icon"))
                    item.setImage(jobject.getString("icon"));
                if(jobject.has("link"))
                    item.setTarget(jobject.getString("link"));
                if(jobject.has("type"))
                    item.setType(jobject.getString("type"));
                list.add(item);
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }  
        return list;
    }
    
    private void init() {
    	if(executor == null || executor.isShutdown() || executor.isTerminated()) {
    		executor = Executors.newSingleThreadExecutor();
    	}
    	AdUtils.initImageLoader(context);
    	// Disc caching here is what lets cacheAdImages find the images later.
    	imageOptions = (new DisplayImageOptions.Builder())
        .cacheOnDisc(true)
        .build();
		handler = new Handler();
    }
    
    /**
     * Returns null when there is no cache file, no "version" field, or the file is not valid JSON.
     */
    private String readCachedVersion(Context context)
    {
        String version = null;
        try
        {
            File file = getCacheFile(context);
            if(file.exists())
            {
                String text = AdUtils.readFile(file);
                JSONObject jsonobject = new JSONObject(text);
                if(jsonobject.has("version"))
                    version = jsonobject.getString("version");
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        return version;
    }
    
    final void loadAds() {
        try {
            if(NetworkChecker.isNetworkAvailable(context)) {
                String response = null;
                // Fetch the config until a valid response arrives; the last response is kept either way
                for(int i = 0; i < DataConstant.PREFIX_HOSTS.length; i++)
                {
                    // The host index i selects the URL. With three hosts, an invalid reply from
                    // index 0 moves on to index 1, and a valid reply ends the loop.
                    String configUrl = AdConfigUrls.getStartAdUrl(context, AdConfigUrls.getDefaultType(), i);
                    String json = HttpUtils.getContent(configUrl);
                    response = json;
                    if(!TextUtils.isEmpty(json) && AdUtils.isValidConfig(json))
                    {
                        AdLog.log("SDK_TEST", "ok url:" + configUrl);
                        break;
                    }
                }
                
                // If no host replied validly, the last response is still parsed here; a null or
                // malformed one throws into the catch below.
                JSONObject jsonobject = new JSONObject(response);
                String version = null;
                if(jsonobject.has("version"))
                    version = jsonobject.getString("version");
                String cachedVersion = readCachedVersion(this.context);
                // The cache is rewritten when nothing is cached or the versions differ. Cached "3"
                // with new "4" writes; both "4" skips; a response without a version against cached
                // "3" also writes.
                if(TextUtils.isEmpty(cachedVersion) || !cachedVersion.equals(version))
                {
                    File cacheFile = getCacheFile(this.context);
                    AdUtils.writeFile(cacheFile, response);
                }
                ArrayList<AdItem> list = parseAdList(response);
                if(list != null && !list.isEmpty())
                {
                    // loadImageSync blocks this worker thread until each image is fetched and
                    // stored on disc.
                    for(AdItem item : list)
                        ImageLoader.getInstance().loadImageSync(item.getImageUrl(), imageOptions);

                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            if(listener != null)
            	listener.onError();
        }
        // Runs after the try block finishes, whichever path it took.
        if(listener != null)
        	listener.onDone();
    }
    
    /**
     * The delay is in milliseconds; the load itself then runs on the executor, not on the
     * handler's thread.
     */
    public void loadAdsDelayed(long delay) {
		handler.postDelayed(new AdLoadDelayRunnable(this), delay);
    }
    
}
