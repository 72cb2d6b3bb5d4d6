/*
 * Exit dialog that, after the window closes, reports each dismissal from close, quit, more, rate
 * or back to the manager's listener.
 */
package com.ad.libad;

import android.content.Context;

class ExitDialog extends TranslucentDialog {
    final ExitDialogTask exitTask;

    ExitDialog(ExitDialogTask exitTask, Context context) {
        super(context);
        this.exitTask = exitTask;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (exitTask.manager.listener != null) {
            exitTask.manager.listener.onClose();
        }
    }
}
