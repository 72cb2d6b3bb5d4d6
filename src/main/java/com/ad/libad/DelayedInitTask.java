/*
 * Runnable posted by initDelayed; it runs the manager's initialize with the context captured when
 * it was posted.
 */
package com.ad.libad;

import android.content.Context;

class DelayedInitTask implements Runnable {
    final AdManager manager;
    private final Context context;

    DelayedInitTask(AdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initialize(context);
    }
}
