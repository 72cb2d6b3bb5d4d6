/*
 * Quit button: notifies onQuit, dismisses the dialog, which also fires onClose, and then calls
 * finishActivity to leave.
 */
package com.ad.libad;

import android.view.View;

class QuitClickListener implements View.OnClickListener {
    final AdManager manager;

    QuitClickListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        if (manager.listener != null) {
            manager.listener.onQuit();
        }
        manager.dialog.dismiss();
        manager.finishActivity();
    }
}
