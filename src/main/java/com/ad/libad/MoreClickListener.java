/*
 * More button: notifies the listener, opens the list activity with the full shared ad list, then
 * dismisses the dialog, which also fires onClose.
 */
package com.ad.libad;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final AdManager manager;

    MoreClickListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        if (manager.listener != null) {
            manager.listener.onMore();
        }
        AdManager.startListActivity(manager.context, AdManager.ads);
        manager.dialog.dismiss();
    }
}
