/*
 * Click handler for the exit dialog's ad image; it opens the store page of the manager's selected
 * ad and does nothing when no ad is selected.
 */
package com.ad.libad;

import android.view.View;

class AdImageClickListener implements View.OnClickListener {
    final ExitDialogTask exitTask;

    AdImageClickListener(ExitDialogTask exitTask) {
        this.exitTask = exitTask;
    }

    @Override
    public void onClick(View v) {
        if (AdManager.selectedAd != null) {
            AdUtils.openStore(exitTask.manager.context, AdManager.selectedAd.packageName);
        }
    }
}
