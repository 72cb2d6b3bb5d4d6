/*
 * Builds server URLs for configuration files from a base URL, a host prefix, a folder name and the
 * stored category, and repairs the local ad cache on external storage. repairCache acts only when
 * the network is up. For each folder type it reads the cache file, and if that text is empty or
 * fails validation it tries each host in turn. The first valid download is written back to the
 * file.
 */
package com.ad.libad;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ad.myad.DataConstant;

import java.io.File;

/**
 * config
 */
public class AdConfigUrls {

    /**
     * url configure
     */
    public static String[] folderNames = new String[]{
            "VGame1.0",
    };
    public static int typeIndex = -1;


    public static int getDefaultType() {
        return 0;
    }

    /**
     * host indexes DataConstant.PREFIX_HOSTS, so it must be within that array's bounds; the result
     * always ends with a slash.
     */
    public static String getBaseUrl(int host) {
        String baseUrl = DataConstant.BASE_URL + DataConstant.PREFIX_HOSTS[host] + "/";
        return baseUrl;
    }

    public static String getLocalPath(Context context, int type, int host) {
        // Example: type 0 and category "x" give the base URL followed by "VGame1.0/x.json".
        String localPath = getBaseUrl(host) + folderNames[type] + "/" + ConfigStore.getCategory(context) + ".json";
        return localPath;
    }

    public static String getConfigUrl(Context context, int type, int host) {
        // Same path as getLocalPath except for the "_configure.json" suffix.
        String url = getBaseUrl(host) + folderNames[type] + "/" + ConfigStore.getCategory(context) + "_configure.json";
        return url;
    }

    public static String getStartAdUrl(Context context, int type, int host) {
        // Same path as getLocalPath except for the "_startad.json" suffix.
        String url = getBaseUrl(host) + folderNames[type] + "/" + ConfigStore.getCategory(context) + "_startad.json";
        return url;
    }

    /**
     * Every type gets the same dot-prefixed folder name, so all types share one cache directory.
     */
    public static String getCacheFolder(int type) {
        return ".moreandroidcached";
    }

    public static void repairCache(Context context) {
        try {
            if (!NetworkChecker.isNetworkAvailable(context)) {
                return;
            }
            for (int c = 0; c < folderNames.length; c++) {
                try {
                    String cacheFolder = AdConfigUrls.getCacheFolder(c);
                    AdLog.log("SDK_TEST", "fix data:" + cacheFolder);
                    String name = AdUtils.getCacheFileName(context);
                    File f = new File(Environment.getExternalStorageDirectory(), cacheFolder);
                    // Creating the folder first lets the later write succeed on a device that has
                    // no cache yet.
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    File ff = new File(f, name);
                    String d = AdUtils.readFile(ff);
                    // A download is attempted only when the cached text is empty or fails
                    // validation; valid cached data is left untouched.
                    if (TextUtils.isEmpty(d) || !AdUtils.isValidData(d)) {
                        // Hosts are tried in array order, and the loop stops at the first valid
                        // response; if none succeeds, the file stays as it was.
                        for (int ci = 0; ci < DataConstant.PREFIX_HOSTS.length; ci++) {
                            String url = AdConfigUrls.getLocalPath(context, c, ci);
                            AdLog.log("SDK_TEST", "fixing.... data:" + url);
                            String content = HttpUtils.getContent(url);
                            if (!TextUtils.isEmpty(content) && AdUtils.isValidData(content)) {
                                AdLog.log("ServiceEngenie", "fixed ...url more ok:" + url);
                                AdUtils.writeFile(ff, content);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
