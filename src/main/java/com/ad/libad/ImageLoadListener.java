/*
 * Loading listener for the exit dialog's image in AdManager. When the load fails or is cancelled,
 * it hides the image and shows the ad list at the shared current index instead. The adapter is
 * built from AdManager.ads the first time it is needed and stored in the manager.
 */
package com.ad.libad;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * image of the exit dialog: when it can't be had, the list shows instead
 */
class ImageLoadListener implements ImageLoadingListener {
    final AdManager manager;

    ImageLoadListener(AdManager manager) {
        this.manager = manager;
    }

    private void showList() {
        // INVISIBLE keeps the image's space in the layout while the list is shown.
        manager.imageView.setVisibility(View.INVISIBLE);
        manager.listView.setVisibility(View.VISIBLE);
        // Created only once, so a second failure reuses the same adapter instead of replacing it.
        if (manager.adapter == null) {
            manager.adapter = new AdListAdapter(manager.context, AdManager.ads);
            manager.listView.setAdapter(manager.adapter);
        }
        // Scrolls to the index shared through AdManager.currentIndex.
        manager.listView.setSelection(AdManager.currentIndex);
    }

    public void onLoadingCancelled(String imageUri, View view) {
        showList();
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        showList();
    }

    public void onLoadingStarted(String imageUri, View view) {
    }
}
