/*
 * Handles a tap on an ad according to its target string. A target containing this app's package
 * name is treated as an activity class inside the app; a target naming an installed package is
 * launched; any other target is opened in the store.
 */
package com.ad.splash;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.ad.libad.AdUtils;

class AdViewClickListener implements View.OnClickListener
{
    final AdView adView;

    AdViewClickListener(AdView adView)
    {
        this.adView = adView;
    }

    public void onClick(View view)
    {
        if(adView.item.getTarget().contains(adView.context.getPackageName()))
        {
            Intent intent = new Intent();
            // The target is used as the full class name within this app's package.
            intent.setComponent(new ComponentName(adView.context.getPackageName(), adView.item.getTarget()));
            adView.context.startActivity(intent);
            ((Activity)adView.context).finish();
        } else
        if(AdUtils.isInstalled(adView.context, adView.item.getTarget()))
        {
            Intent launchIntent = adView.context.getPackageManager().getLaunchIntentForPackage(adView.item.getTarget());
            adView.context.startActivity(launchIntent);
        } else
        {
            AdUtils.openStore(adView.context, adView.item.getTarget());
        }
    }
}
