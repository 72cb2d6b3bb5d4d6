/*
 * Shows the exit prompt on the manager's handler. Without a ready ad, it falls back to the plain
 * confirm dialog. Otherwise it builds a full-screen translucent dialog once, with a title row and
 * close button, a content area that stacks the list and the ad image, and a row of quit, more and
 * rate buttons, and stores the dialog, list and image on the manager. Later runs reuse the stored
 * dialog and only refresh and show it.
 */
package com.ad.libad;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ad.splash.AdConfig;

class ExitDialogTask implements Runnable {
    final AdManager manager;

    ExitDialogTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // adReady is set by the load task or the receiver once currentAd exists.
        if (!manager.adReady) {
            manager.showExitConfirm();
        } else {
            try {
                // manager.dialog also marks whether the views exist; refreshView depends on the
                // listView and imageView created in this branch.
                if (manager.dialog == null) {
                    manager.dialog = new ExitDialog(this, manager.context);
                    LinearLayout dialogLayout = new LinearLayout(manager.context);
                    LinearLayout.LayoutParams dialogParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    int pad = AdUtils.dpToPx(manager.context, 20);
                    dialogLayout.setOrientation(LinearLayout.VERTICAL);
                    dialogLayout.setLayoutParams(dialogParams);
                    // Each image in the dialog is loaded from a path that AdConfig.resolveAdPath
                    // resolves.
                    dialogLayout.setBackgroundDrawable(AdUtils.loadDrawable(manager.context, AdConfig.resolveAdPath("bg_transparent.png")));
                    dialogLayout.setPadding(pad, pad, pad, pad);

                    LinearLayout titleLayout = new LinearLayout(manager.context);
                    LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    titleLayout.setLayoutParams(titleLayoutParams);
                    titleLayout.setOrientation(LinearLayout.HORIZONTAL);

                    ImageView titleView = new ImageView(manager.context);
                    titleView.setImageDrawable(AdUtils.loadDrawable(manager.context, AdConfig.resolveAdPath("ad_exit_notice.png")));
                    // Weight 1 lets the title image take the row space left after the fixed-size
                    // close button.
                    LinearLayout.LayoutParams paramTitle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            AdUtils.dpToPx(manager.context, 39), 1);
                    paramTitle.setMargins(AdUtils.dpToPx(manager.context, 30),
                            0,
                            AdUtils.dpToPx(manager.context, 30),
                            0);
                    paramTitle.gravity = Gravity.CENTER_HORIZONTAL;
                    titleView.setLayoutParams(paramTitle);
                    titleLayout.addView(titleView, paramTitle);

                    ImageButton closeButton = new ImageButton(manager.context);
                    closeButton.setBackgroundDrawable(AdUtils.loadDrawable(manager.context, AdConfig.resolveAdPath("ad_close_n.png")));
                    // Close only dismisses; ExitDialog.dismiss then notifies the listener.
                    closeButton.setOnClickListener(manager.closeClick);
                    LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(AdUtils.dpToPx(manager.context, 39),
                            AdUtils.dpToPx(manager.context, 39));
                    closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
                    titleLayout.addView(closeButton, closeParams);

                    dialogLayout.addView(titleLayout);

                    LinearLayout contentLay = new LinearLayout(manager.context);
                    LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Weight 1 lets the content area stretch to fill the height between the title
                    // row and the button row.
                    contentLp.weight = 1f;
                    contentLay.setLayoutParams(contentLp);

                    contentLay.setOrientation(LinearLayout.VERTICAL);
                    contentLay.setBackgroundDrawable(AdUtils.loadDrawable(manager.context, AdConfig.resolveAdPath("banner_ad_dialog_bg.png")));
                    int smallPad = AdUtils.dpToPx(manager.context, 10);
                    contentLay.setPadding(smallPad, smallPad, smallPad, smallPad);
                    // The list and the image share one RelativeLayout and overlap; refreshView
                    // makes one visible and the other invisible.
                    RelativeLayout relLay = new RelativeLayout(manager.context);
                    RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    relLay.setBackgroundDrawable(AdUtils.loadDrawable(manager.context, AdConfig.resolveAdPath("banner_ad_dialog_bg.png")));

                    manager.listView = new ListView(manager.context);
                    manager.listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    manager.listView.setBackgroundColor(Color.rgb(246, 245, 237));
                    if (manager.listView != null) {
                        ViewGroup.LayoutParams params = manager.listView.getLayoutParams();
                        if (params == null) {
                            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        relLay.addView(manager.listView, params);
                    }
                    // Added after the list, so it is drawn on top of it.
                    manager.imageView = new ImageView(manager.context);
                    manager.imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    manager.imageView.setBackgroundDrawable(AdUtils.loadDrawable(manager.context, AdConfig.resolveAdPath("bg_transparent.png")));
                    // Tapping the image opens the store page of selectedAd.
                    manager.imageView.setOnClickListener(new AdImageClickListener(this));
                    relLay.addView(manager.imageView);

                    contentLay.addView(relLay, relParams);

                    dialogLayout.addView(contentLay);

                    LinearLayout buttonLayout = new LinearLayout(manager.context);
                    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                    buttonLayout.setLayoutParams(buttonLayoutParams);

                    ImageButton quitBtn = new ImageButton(manager.context);
                    quitBtn.setBackgroundDrawable(AdUtils.loadDrawable(manager.context, AdConfig.resolveAdPath("ad_quit_n.png")));
                    quitBtn.setOnClickListener(manager.quitClick);
                    LinearLayout.LayoutParams quitParams = new LinearLayout.LayoutParams(AdUtils.dpToPx(manager.context, 90),
                            AdUtils.dpToPx(manager.context, 39));
                    // Equal weights split the row among the three buttons; the middle one also
                    // gets side margins.
                    quitParams.weight = 1;
                    buttonLayout.addView(quitBtn, quitParams);

                    ImageButton moreButton = new ImageButton(manager.context);
                    moreButton.setBackgroundDrawable(AdUtils.loadDrawable(manager.context, AdConfig.resolveAdPath("ad_more_n.png")));
                    moreButton.setOnClickListener(manager.moreClick);
                    LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(AdUtils.dpToPx(manager.context, 90),
                            AdUtils.dpToPx(manager.context, 39));
                    moreParams.weight = 1;
                    moreParams.setMargins(AdUtils.dpToPx(manager.context, 10),
                            0,
                            AdUtils.dpToPx(manager.context, 10),
                            0);
                    buttonLayout.addView(moreButton, moreParams);

                    ImageButton rateButton = new ImageButton(manager.context);
                    rateButton.setBackgroundDrawable(AdUtils.loadDrawable(manager.context, AdConfig.resolveAdPath("ad_rate_n.png")));
                    rateButton.setOnClickListener(manager.rateClick);
                    LinearLayout.LayoutParams rateParams = new LinearLayout.LayoutParams(AdUtils.dpToPx(manager.context, 90),
                            AdUtils.dpToPx(manager.context, 39));
                    rateParams.weight = 1;
                    buttonLayout.addView(rateButton, rateParams);

                    dialogLayout.addView(buttonLayout);
                    // Starts hidden, so only the list shows until refreshView decides which view
                    // to use.
                    manager.imageView.setVisibility(View.INVISIBLE);
                    manager.dialog.show();
                    // Being cancelable lets the back key close the dialog; cancel goes through
                    // dismiss, so the listener is still notified.
                    manager.dialog.setCancelable(true);
                    manager.dialog.setContentView(dialogLayout);
                    // Picks the ad and fills the visible view once the content is in place.
                    manager.refreshView();
                } else {
                    // On reuse, refreshing first makes the next ad in the rotation appear when the
                    // dialog opens again.
                    manager.refreshView();
                    manager.dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If building or showing fails, the plain confirm dialog is shown; that dialog
                // kills the process itself if it also fails.
                manager.showExitConfirm();
            }
        }
    }
}
