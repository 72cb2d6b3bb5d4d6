/*
 * No button of the plain exit confirm: the app keeps running, and only the listener's onClose is
 * called, if a listener is set.
 */
package com.ad.libad;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
    final AdManager manager;

    ExitCancelListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        if (manager.listener != null) {
            manager.listener.onClose();
        }
    }
}
