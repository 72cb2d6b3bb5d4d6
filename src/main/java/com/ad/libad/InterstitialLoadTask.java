/*
 * Posted by the dialog to its handler so the image load starts on the handler's thread.
 */
package com.ad.libad;

class InterstitialLoadTask implements Runnable {
    final InterstitialDialog dialog;

    InterstitialLoadTask(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.loadImage();
    }
}
