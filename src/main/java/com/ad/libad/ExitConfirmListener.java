/*
 * Yes button of the plain exit confirm; calls finishActivity, which GameAdManager overrides to
 * destroy and kill the process.
 */
package com.ad.libad;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final AdManager manager;

    ExitConfirmListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        manager.finishActivity();
    }
}
