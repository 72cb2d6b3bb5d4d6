/*
 * Bridges image-load results to the dialog: a finished image marks it loaded and shows it, while a
 * cancelled or failed load reports onFailed when a listener is set.
 */
package com.ad.libad;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class InterstitialImageListener implements ImageLoadingListener {
    final InterstitialDialog dialog;

    InterstitialImageListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    public void onLoadingCancelled(String imageUri, View view) {
        if (dialog.listener != null) {
            dialog.listener.onFailed();
        }
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Set before show so the flag is already true when the dialog appears.
        dialog.loaded = true;
        dialog.show();
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (dialog.listener != null) {
            dialog.listener.onFailed();
        }
    }

    /**
     * The dialog stays hidden until loading completes.
     */
    public void onLoadingStarted(String imageUri, View view) {

    }
}
