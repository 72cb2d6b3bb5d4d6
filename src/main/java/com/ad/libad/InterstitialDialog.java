/*
 * A fullscreen dialog that shows one image ad. loadAndShow() reads the click and image URLs, then,
 * if the views were built and fewer than three shows have happened, posts InterstitialLoadTask to
 * load the image; the image listener calls show() only once the image arrives. show() raises the
 * static show count, plays the slide-in animation and records the show in AdPrefs, while hide()
 * plays the slide-out animation whose listener dismisses the dialog. Failures and the show limit
 * go to the InterstitialListener when one is set. The context must be an Activity.
 */
package com.ad.libad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ad.splash.AdConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/** Popup interstitial with image */
public class InterstitialDialog extends Dialog {
    /**
     * Counts shows across every instance in the process; at 3, further loads report onLimitReached
     * until resetShowCount clears it.
     */
    public static int showCount = 0;

    /** callbacks of interstitial */
    InterstitialListener listener;

    /** if the image has loaded? */
    boolean loaded = false;

    /** View for Image **/
    private ImageView imageView;

    /** hide and show animations */
    private Animation hideAnim, slideInAnim;

    /** context */
    Context context;

    /** if views are ready? */
    private boolean viewsReady = false;

    /** if the screen orientation is portrait? */
    private boolean portrait = true;

    /** URL of the image */
    private String adUrl;

    /** Click URL */
    String clickUrl;

    /** Image loader */
    private ImageLoader imageLoader;

    /** HANDLER */
    private Handler handler;

    /** root layout */
    private FrameLayout contentLayout;

    /**
     * Constructor.
     * @param context context
     */
    public InterstitialDialog(Context context) {
        // The fullscreen no-title theme lets the image fill the screen.
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        // load configuration
        AdConfig.loadMainConfig(context, null);

        this.context = context;
        adUrl = null;
        loaded = false;
        viewsReady = false;
        // The back key cancels, which dismisses directly without the slide-out animation.
        setCancelable(true);

        // Binds to the constructing thread's looper, which later runs the load task and the show
        // recorder.
        handler = new Handler();
        try {
            DisplayMetrics metric = NetworkChecker.getScreenMetrics((Activity)context);
            int screenWidth = metric.widthPixels;
            int screenHeight = metric.heightPixels;
            // Portrait means width below height, e.g. 720x1280 is portrait; a failed metrics read
            // keeps the default true.
            portrait = (screenWidth < screenHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Views are built now, so viewsReady is known before any show attempt.
        initViews();
    }

    /**
     * reset show count
     */
    public static void resetShowCount() {
        // Resets only once the limit of 3 is reached; a count of 1 or 2 is kept.
        if (showCount >= 3) {
            showCount = 0;
        }
    }

    /**
     * load a image using loader
     */
    final void loadImage() {
        // Skipped silently when the URL, loader or view is missing, so no callback fires in that
        // case.
        if (adUrl != null && imageLoader != null && imageView != null) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheOnDisc(true)
            .cacheInMemory(false)
            .build();

            // Cached on disc but not in memory; imageListener shows the dialog on success or
            // reports failure.
            imageLoader.displayImage(adUrl, imageView, options, imageListener);
        }
    }

    /** if views are ready, show this ad */
    private void showIfReady() {
        // Nothing happens, not even a callback, when the activity is finishing.
        if (context != null && !((Activity)context).isFinishing()) {
            if (viewsReady) {
                // The limit is checked before loading, so no image is fetched once three shows
                // have happened.
                if (InterstitialDialog.showCount >= 3) {
                    if (listener != null) {
                        listener.onLimitReached();
                    }
                } else {
                    if (handler != null) {
                        // Defers the image load to a later pass of the handler's thread instead of
                        // running it inside loadAndShow.
                        handler.post(new InterstitialLoadTask(this));
                    } else {
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }
                }
            } else {
                // Views that failed to build report onFailed.
                if (listener != null) {
                    listener.onFailed();
                }
            }
        }
    }

    /**
     * load the click and image URLs
     * @return true if both are present
     */
    private boolean prepareData() {
        AdLog.log("MyInteristital", "getDataForMyInteristitial");
        // When prepareAd succeeds both URLs come from AdPrefs; otherwise earlier values stay, and
        // any still-empty one is read from AdPrefs anyway.
        if (AdManager.prepareAd(context)) {
            clickUrl = AdPrefs.getClickUrl(context);
            adUrl = AdPrefs.getImageUrl(context);
        }
        if (TextUtils.isEmpty(clickUrl)) {
            clickUrl = AdPrefs.getClickUrl(context);
        }
        if (TextUtils.isEmpty(adUrl)) {
            adUrl = AdPrefs.getImageUrl(context);
        }
        // True only when both URLs are non-empty, e.g. a null clickUrl gives false.
        return !TextUtils.isEmpty(clickUrl) && !TextUtils.isEmpty(adUrl);
    }

    /** Create views of the dialog */
    private void initViews() {
        // The window uses the platform default animation; the visible entry and exit motion comes
        // from the two view animations below.
        getWindow().getAttributes().windowAnimations = android.R.style.Animation;
        hideAnim = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
        // Ending slide_out_right calls dismiss through DismissAnimationListener.
        hideAnim.setAnimationListener(new DismissAnimationListener(this));
        slideInAnim = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        slideInAnim.setAnimationListener(new SlideInAnimationListener(this));
        // initialize image loader
        try {
            AdUtils.initImageLoader(context);
            if (imageLoader == null) {
                imageLoader = ImageLoader.getInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Without an image loader no views are built and viewsReady stays false, so
            // loadAndShow reports onFailed.
            viewsReady = false;
            return;
        }
        try {
            contentLayout = new FrameLayout(context);
            contentLayout.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            // The root fills the window and becomes the content before its children are added.
            setContentView(contentLayout);
            contentLayout.setBackgroundColor(0);

            // icon
            imageView = new ImageView(context);
            FrameLayout.LayoutParams ilp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ilp.gravity = Gravity.CENTER;
            imageView.setLayoutParams(ilp);
            imageView.setBackgroundResource(android.R.color.transparent);
            contentLayout.addView(imageView);
            Drawable bgDrawable = AdUtils.loadDrawable(context, AdConfig.resolveAdPath("bg_transparent.png"));
            contentLayout.setBackgroundDrawable(bgDrawable);	
            // The listener fields are assigned before the constructor body runs, so they are
            // non-null here.
            imageView.setOnClickListener(contentClickListener);

            // close button
            ImageView closeButton = new ImageView(context);
            // The close button is 80 by 80 pixels, not dp, pinned to the top-right corner.
            FrameLayout.LayoutParams closeLayout = new FrameLayout.LayoutParams(80, 80);
            closeLayout.gravity= (Gravity.RIGHT|Gravity.TOP);
            closeButton.setLayoutParams(closeLayout);
            Drawable closeButtonDrawable = AdUtils.loadDrawable(context, AdConfig.resolveAdPath("ad_close_n.png"));
            closeButton.setBackgroundDrawable(closeButtonDrawable);
            contentLayout.addView(closeButton);
            closeButton.setOnClickListener(closeListener);
            // Set last, so any exception while building leaves viewsReady false.
            viewsReady = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** load ad data and show the interstitial if possible */
    public void loadAndShow() {
        if (context != null && !((Activity)context).isFinishing()) {
            try {
                // Offline returns without a callback; a failed check is only logged and loading
                // continues.
                if (!NetworkChecker.isNetworkAvailable(context)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // get data
            prepareData();
            // show
            showIfReady();
        }
    }

    /**
     * set the listener for the interstitial
     * @param listener the listener
     */
    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Reached both from the back key and from the end of the slide-out animation.
        super.dismiss();
        AdLog.log("MyInteristital", "MyInteristital dismiss");
    }

    @Override
    public void hide() {
        // Only a showing dialog animates; the dismiss follows when the animation ends.
        if (this.isShowing()) {
            contentLayout.startAnimation(hideAnim);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        try {
            // If super.show() throws, the count, animation and record are all skipped.
            super.show();
            // Counted per display, so the third show makes showIfReady report the limit.
            showCount++;
            contentLayout.startAnimation(slideInAnim);
            if (handler != null) {
                // The show is saved to AdPrefs on a later handler pass.
                handler.post(new ShowRecorder(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CLICK LISTENER on close button
     */
    private View.OnClickListener closeListener = new InterstitialCloseListener(this);

    /** click on box */
    private View.OnClickListener contentClickListener = new InterstitialClickListener(this);

    /** Listener on loading image */
    private ImageLoadingListener imageListener = new InterstitialImageListener(this);
}
