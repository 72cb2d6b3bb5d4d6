/*
 * On each start, runs one background pass. If ConfigStore.updateConfigure reports an update, it
 * tries each host prefix in turn and saves the first valid ad list to both the internal data file
 * and the external cache file. It then repairs the cache, parses the cached list and broadcasts it
 * within this app as ACTION_ENGINESDK, with the apps under "data" in a "data_engine" bundle,
 * before stopping.
 */
package com.ad.myad;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.ad.libad.AdConfigUrls;
import com.ad.libad.AdLog;
import com.ad.libad.AdUtils;
import com.ad.libad.ConfigStore;
import com.ad.libad.HttpUtils;
import com.ad.libad.InfApp;

import java.util.ArrayList;

/**
 * updates the configure and the ad list, then hands the list to the app
 */
public class ServiceEngenie extends Service implements Runnable {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Network and file work run on a new thread so onStartCommand returns at once;
        // START_NOT_STICKY means a killed service is not restarted to finish the pass.
        new Thread(this).start();
        return START_NOT_STICKY;
    }

    @Override
    public void run() {
        try {
            if (ConfigStore.updateConfigure(this)) {
                // Stops at the first host whose content has a listapp array; if none has one, the
                // files saved earlier stay as they are.
                for (int i = 0; i < DataConstant.PREFIX_HOSTS.length; i++) {
                    String url = AdConfigUrls.getLocalPath(this, AdConfigUrls.getDefaultType(), i);
                    String content = HttpUtils.getContent(url);
                    if (!TextUtils.isEmpty(content) && AdUtils.isValidData(content)) {
                        AdLog.log("ServiceEngenie", "url data ok:" + url);
                        AdUtils.writeFile(AdUtils.getFile(this, AdUtils.getDataFileName(this)), content);
                        AdUtils.writeFile(AdUtils.getCacheFile(this, AdUtils.getCacheFileName(this)), content);
                        break;
                    }
                }
            }
            AdConfigUrls.repairCache(this);
            // The broadcast is built from the external cache file, so a list saved by an earlier
            // pass is still sent when no update happened.
            String text = AdUtils.readFile(AdUtils.getCacheFile(this, AdUtils.getCacheFileName(this)));
            if (!TextUtils.isEmpty(text)) {
                ArrayList<InfApp> list = AdUtils.parseApps(this, text);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("data", list);
                Intent intent = new Intent("ACTION_ENGINESDK");
                // setPackage limits delivery to receivers in this app.
                intent.setPackage(getPackageName());
                intent.putExtra("data_engine", bundle);
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached whether the pass finished or threw, so the service always stops after one pass.
        stopSelf();
    }
}
