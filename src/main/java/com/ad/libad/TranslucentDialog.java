/*
 * Dialog base that uses the platform's translucent, full-screen theme with no title bar.
 */
package com.ad.libad;

import android.app.Dialog;
import android.content.Context;

public class TranslucentDialog extends Dialog {

    public TranslucentDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }
}
