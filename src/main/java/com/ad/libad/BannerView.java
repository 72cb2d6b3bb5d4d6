/*
 * A banner that builds its own layout in code, a 50dp icon beside a two-line title, and cycles
 * through ads held statically in AdManager. refresh() is the entry point: with an ad already
 * selected it schedules BannerRefreshTask on the UI handler, otherwise it submits BannerLoadTask
 * to a single-thread executor, which loads the cached list and then schedules the refresh itself.
 * Each refresh posts the next one a minute later until stopRefresh(), detaching from the window,
 * going offline or a failure ends the chain. The context must be an Activity, since screen metrics
 * are read through a cast.
 */
package com.ad.libad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Banner view for AD Engine
 */
public class BannerView extends FrameLayout {

    /** handler for refresh */
    Handler handler;

    /** call back interface for banner */
    BannerCallback listener;

    /** image loader to load ad image */
    ImageLoader imageLoader;

    /** executor that loads the ad list */
    private ExecutorService executor;

    /** if view is already loaded? */
    private boolean loaded = false;

    /** is ad content is ready? */
    boolean contentReady = false;

    /** set when the view is created */
    private boolean active = false;

    /** runnable to load ad */
    private Runnable loadTask = new BannerLoadTask(this);

    /** listen the clicking on the banner */
    private OnClickListener clickListener = new BannerClickListener(this);

    /** root layout of the banner */
    LinearLayout container;
    /**
     * Created only by setupView, so these stay null until loaded is true.
     */
    TextView titleView;
    ImageView imageView;
    /**
     * Used as an Activity in setupView, where it is cast to read screen metrics.
     */
    Context context;

    /** Constructor.
     * 
     * @param context
     */
    public BannerView(Context context) {
        super(context);
        active = true;
        this.context = context;
        contentReady = false;
        // The Handler binds to the constructing thread's looper, so the view must be created on
        // the UI thread for refresh tasks to touch views.
        handler  = new Handler();
        // The listener cannot be set before the constructor returns, so a failure during this
        // setup reaches no callback.
        initImageLoader(context);
    }

    private void initImageLoader(Context context) {
        try {
            AdUtils.initImageLoader(context);
            // The shared ImageLoader singleton is fetched only once per view.
            if (imageLoader == null) {
                imageLoader = ImageLoader.getInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If loader setup throws, the layout is not built and loaded stays false, so the next
            // refresh() retries setupView.
            return ;
        }
        setupView();
    }

    /** schedule a refresh of the displayed ad */
    final void scheduleRefresh() {
        // Clearing every pending callback first keeps a single refresh chain, even when refresh()
        // and BannerDelayedRefresh both schedule one.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new BannerRefreshTask(this), 500);
    }

    /**
     * create, initialize and add views to this view
     */
    private void setupView() {
        try {
            // Offline at setup hides the banner without building views; loaded stays false so
            // refresh() tries again.
            if (!NetworkChecker.isNetworkAvailable(context)) {
                setVisibility(GONE);
                return;
            }
        } catch (Exception e) {
            // A failed network check is only logged and setup continues as if online.
            e.printStackTrace();
        }
        // The cast throws ClassCastException when the context is not an Activity, and nothing here
        // catches it.
        DisplayMetrics metric = NetworkChecker.getScreenMetrics((Activity)context);
        int screenWidth = metric.widthPixels;
        int screenHeight = metric.heightPixels;
        // A zero or negative screen size is treated as failure and reported instead of building
        // views.
        if (screenWidth > 0 && screenHeight >0) {
            setOnClickListener(clickListener);
            // Params are set only when none exist, so caller-supplied params win; the default is
            // wrap-content wide, 50dp high, centered.
            if (getLayoutParams() == null)
                setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, AdUtils.dpToPx(context, 50), Gravity.CENTER));
            // Color 0 is fully transparent.
            setBackgroundColor(0);

            // background
            container = new LinearLayout(context);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            container.setLayoutParams(containerParams);
            container.setOrientation(LinearLayout.HORIZONTAL);

            // image view
            imageView = new ImageView(context);
            // The icon is a 50dp square with 4dp padding, matching the default 50dp banner height.
            LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(AdUtils.dpToPx(context, 50), AdUtils.dpToPx(context, 50));
            ilp.gravity = Gravity.CENTER_VERTICAL;
            int padding = AdUtils.dpToPx(context, 4);
            imageView.setPadding(padding, padding, padding, padding);
            container.addView(imageView, ilp);

            // text
            titleView = new TextView(context);
            // 16dp is converted to pixels, so the size is given in pixel units and still scales
            // with density.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdUtils.dpToPx(context, 16));
            titleView.setTextColor(Color.rgb(236, 154, 0));
            titleView.setLines(2);
            LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Weight 1 lets the title fill the width left after the icon, inside 10dp left and
            // 20dp right margins.
            tlp.weight = 1;
            tlp.gravity = Gravity.CENTER_VERTICAL;
            tlp.setMargins(AdUtils.dpToPx(context, 10), 0, AdUtils.dpToPx(context, 20), 0);
            container.addView(titleView, tlp);

            addView(container);
            // Marks the views as built so refresh() does not build them twice.
            loaded = true;
        } else {
            if (listener != null) {
                listener.onBannerFailed();
            }
        }
    }

    /**
     * open browser on banner clicked
     */
    final void onBannerClick() {
        // With no current ad the click still opens AdUtils.defaultUrl.
        InfApp app = AdManager.currentAd;
        if (app != null) {
            AdUtils.openUrl(context, app.clickUrl);
        } else {
            AdUtils.openUrl(context, AdUtils.defaultUrl);
        }
    }

    /**
     * refresh the visual view.
     */
    public void refresh() {
        try {
            // Offline hides the view and does nothing more; a failed check is only logged.
            if (!NetworkChecker.isNetworkAvailable(context)) {
                setVisibility(GONE);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds the views lazily when an earlier setup ended early.
        if (!loaded) {
            setupView();
        }
        InfApp app = AdManager.currentAd;
        // An ad already selected in the shared AdManager counts as ready content, so the cache
        // file is not read again.
        if (app != null) {
            contentReady = true;
        }
        // content is ready, just refresh the view
        if (contentReady) {
            scheduleRefresh();
            return;
        }
        // run ad list parse task
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = Executors.newSingleThreadExecutor();
        }
        // The load runs off the UI thread and reaches the views only through scheduleRefresh,
        // which posts to the UI handler.
        executor.submit(loadTask);
    }

    /**
     * stop refresh
     */
    public void stopRefresh() {
        try {
            if (handler != null) {
                // Removing every callback drops both the pending refresh and the one-minute
                // re-post.
                handler.removeCallbacksAndMessages(null);
            }
            // shutdown lets a running load finish but accepts no new task until refresh() creates
            // another executor.
            if (executor != null)
                executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * call when detach the window
     * will stop refresh
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps posted tasks from running against a removed view.
        stopRefresh();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Sets a 200dp by 50dp centered size with a transparent background after inflation.
        setLayoutParams(new LayoutParams(AdUtils.dpToPx(context, 200), AdUtils.dpToPx(context, 50), Gravity.CENTER));
        setBackgroundColor(0);
    }
}
