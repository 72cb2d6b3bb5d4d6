/*
 * Coordinates an exit dialog that promotes other apps. initialize, usually run through
 * initDelayed, resets the static state, registers a broadcast receiver, starts a background
 * service and submits DataLoadTask to a single-thread executor. Both that task and EngineReceiver
 * fill the static ads list, then call updateAdCount, selectNextAd and prepareAd, and set adReady.
 * showExitDialog posts ExitDialogTask, which builds the dialog and calls refreshView to show
 * either the chosen ad's image or the list. destroy undoes the registration and resets the static
 * fields, which all instances share.
 */
package com.ad.libad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ad.myad.ListApp2DActivity;
import com.ad.myad.ServiceEngenie;
import com.ad.splash.AdConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdManager {
    /**
     * Raw list of InfApp entries; null until a load or broadcast fills it, and null again after
     * destroy.
     */
    public static ArrayList ads;
    private ExecutorService executor;
    private Ticker ticker;
    AdListAdapter adapter;
    ListView listView;
    TranslucentDialog dialog;
    ImageView imageView;
    private ImageLoader imageLoader;
    AdListener listener;
    public static InfApp currentAd;
    public static InfApp selectedAd;
    /**
     * Index in ads where selectNextAd starts its next search; it wraps to 0 once it reaches
     * adCount.
     */
    public static int currentIndex = 0;
    /**
     * While true, the next selectNextAd starts from a random index; initialize and destroy set it
     * back to true.
     */
    public static boolean pendingStart = true;
    /**
     * Number of leading ads entries in use: the smaller of the configured promote count and the
     * list size.
     */
    private static int adCount;
    /**
     * Leaves adCount unchanged when ads is null. Example: a promote count of 5 with 3 loaded ads
     * gives 3.
     */
    public static void updateAdCount(Context context) {
        if (ads != null) {
            adCount = Math.min(ConfigStore.getCountPromote(context),
                    AdManager.ads.size());
        }
    }

    /**
     * Set once a load leaves currentAd non-null; while it is false, ExitDialogTask shows the plain
     * confirm dialog instead.
     */
    public boolean adReady = false;
    private Runnable loadTask = new DataLoadTask(this);

    public static void startListActivity(Context context, ArrayList links) {
        if (context != null) {
            try {
                // The cast at startActivity needs an Activity context; any other context throws,
                // and the catch only logs it. The entries must be Parcelable to go into the
                // bundle.
                Intent intent = new Intent(context, ListApp2DActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("data", links);
                intent.putExtra("data_engine", bundle);
                ((Activity) context).startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    Context context;


    /**
     * Sets currentAd to the first app that is not installed, checking the entry at currentIndex
     * and then entries 0 to adCount-1 in order. If every candidate is installed, currentAd keeps
     * its previous value. Either way, currentIndex then advances by one.
     */
    public static void selectNextAd(Context context) {
        try {
            Random random = new Random();
            if (ads == null) {
                return;
            }
            if (pendingStart) {
                // With adCount 0, nextInt throws IllegalArgumentException and the outer catch logs
                // it, so no ad is chosen. nextInt already returns a value from 0 to adCount-1, so
                // the clamps below never change pos.
                int pos = random.nextInt(AdManager.adCount);
                if (pos < 0)
                    pos = 0;
                else if (pos >= AdManager.adCount)
                    pos = AdManager.adCount - 1;
                pendingStart = false;
                AdManager.currentIndex = pos;
            }
            for (int c = 0; c < AdManager.adCount; c++) {
                InfApp libraryItem = (InfApp) AdManager.ads.get(AdManager.currentIndex);
                if (!AdUtils.isInstalled(context, libraryItem.packageName)) {
                    AdManager.currentAd = libraryItem;
                    break;
                }
                libraryItem = (InfApp) AdManager.ads.get(c);
                if (!AdUtils.isInstalled(context, libraryItem.packageName)) {
                    AdManager.currentAd = libraryItem;
                    break;
                }
            }
            // Example: with adCount 3 and currentIndex 2, the index becomes 3 and wraps to 0.
            currentIndex++;
            if (currentIndex >= adCount) {
                currentIndex = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one ad's title, description, package and image URL in AdPrefs and returns whether it
     * did. When updates are allowed and the last stored ad has been shown, it stores currentAd if
     * that ad has an image and clears both flags; otherwise it tries up to five random picks. If
     * currentAd is null, the dereference throws and the method returns false.
     */
    public static boolean prepareAd(Context context) {
        boolean written = false;
        try {
            if (ads == null) {
                return written;
            }
            Random random = new Random();
            boolean chosen = false;

            // store the current ad, or a random one with an image
            if (AdPrefs.isUpdateAllowed(context) && AdPrefs.isShown(context)) {
                if (AdManager.currentAd.imageUrl != null) {
                    AdPrefs.saveTitle(context, AdManager.currentAd.title);
                    AdPrefs.saveDescription(context, AdManager.currentAd.description);
                    AdPrefs.savePackageName(context, AdManager.currentAd.packageName);
                    AdPrefs.saveImageUrl(context, AdManager.currentAd.imageUrl);
                    AdPrefs.setUpdateAllowed(context, false);
                    AdPrefs.setShown(context, false);
                    written = true;
                    chosen = true;
                    AdLog.log("MyInteristital", "write data to  show................");
                } else {
                    // Random picks can repeat, so five tries need not reach every eligible entry.
                    for (int c = 0; c < 5; c++) {
                        int n = random.nextInt(adCount);
                        InfApp info = (InfApp) ads.get(n);
                        if (TextUtils.isEmpty(info.imageUrl)) {
                            continue;
                        }
                        if (AdUtils.isInstalled(context, info.packageName)) {
                            continue;
                        }
                        // Unlike the currentAd path, this one leaves the update and shown flags as
                        // they are.
                        AdPrefs.saveDescription(context, info.description);
                        AdPrefs.saveTitle(context, info.title);
                        AdPrefs.savePackageName(context, info.packageName);
                        AdPrefs.saveImageUrl(context, info.imageUrl);
                        chosen = true;
                        written = true;
                        AdLog.log("MyInteristital", "write data to  show----................");
                        break;
                    }
                }
            }
            // fall back to random picks, at most one per list entry
            if (!chosen) {
                // The loop variable is unused; the list size only bounds the number of tries, and
                // nextInt(adCount) keeps every candidate within the first adCount entries.
                for (Object aLink : ads) {
                    int n = random.nextInt(adCount);
                    InfApp info = null;
                    // This inner catch keeps one failed get or cast from ending the pass.
                    try {
                        info = (InfApp) ads.get(n);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (info != null) {
                        if (TextUtils.isEmpty(info.imageUrl)) continue;
                        if (AdUtils.isInstalled(context, info.packageName)) continue;
                        AdPrefs.saveDescription(context, info.description);
                        AdPrefs.saveTitle(context, info.title);
                        AdPrefs.savePackageName(context, info.packageName);
                        AdPrefs.saveImageUrl(context, info.imageUrl);
                        written = true;
                        AdLog.log("MyInteristital", "write data to  show++++................");
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return written;
    }

    private ImageLoadingListener imageListener = new ImageLoadListener(this);

    /**
     * Stores the context that every later instance method uses, so this must run before them.
     * adCount is zeroed until a load refills it. A new executor is made only if none exists or the
     * old one was shut down, as destroy does.
     */
    final void initialize(Context context) {
        try {
            pendingStart = true;
            this.context = context;
            AdManager.adCount = 0;
            AdUtils.reset();
            AdUtils.initDeviceInfo(context);
            AdUtils.initImageLoader(context);
            imageLoader = ImageLoader.getInstance();
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newSingleThreadExecutor();
            }

            AdUtils.packageName = context.getPackageName();
            ticker = new Ticker(context);
            ticker.start(100L);
            // The receiver is registered before the load task is submitted, so a broadcast that
            // arrives in the meantime can also fill ads.
            registerEngineReceiver();

            Intent service = new Intent(context, ServiceEngenie.class);
            context.startService(service);
            submitLoadTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postExitDialog(int delay) {
        // Posting through handler builds the dialog on the thread whose looper the handler is
        // bound to.
        handler.post(new ExitDialogTask(this));
    }

    /**
     * Kills the whole process at once without finishing any activity.
     */
    public static void exitProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * While updates are not allowed, it rebuilds the ad from the package name and image URL that
     * prepareAd stored; otherwise it advances the rotation and uses currentAd. The result becomes
     * selectedAd, which the image click opens.
     */
    private void chooseAd(Context context) {
        InfApp chosen;
        if (!AdPrefs.isUpdateAllowed(context)) {
            chosen = new InfApp();
            chosen.packageName = AdPrefs.getPackageName(context);
            chosen.imageUrl = AdPrefs.getImageUrl(context);
        } else {
            AdManager.selectNextAd(context);
            chosen = AdManager.currentAd;
        }
        selectedAd = chosen;
    }

    private void submitLoadTask() {
        if (executor != null || !executor.isShutdown()) {
            // Runs DataLoadTask on the single background thread.
            executor.submit(loadTask);
        }
    }

    /**
     * Needs listView and imageView, which ExitDialogTask creates first. A missing image URL,
     * including when no ad is selected, shows the list: its adapter is created once over ads and
     * the list is scrolled to currentIndex. Otherwise the image loads into imageView and the ad is
     * marked shown, which lets prepareAd store the next ad.
     */
    final void refreshView() {
        try {
            chooseAd(context);
            String link = null;
            String urlImage = null;
            if (selectedAd != null) {
                link = selectedAd.packageName;
                urlImage = selectedAd.imageUrl;
            }
            if (TextUtils.isEmpty(urlImage)) {
                // listview
                imageView.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new AdListAdapter(context, ads);
                    listView.setAdapter(adapter);
                }
                if (listView != null) {
                    listView.setSelection(currentIndex);
                }
            } else {
                //imageview
                imageView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
                DisplayImageOptions opt = new DisplayImageOptions.Builder()
                        .cacheOnDisc(true).cacheInMemory(false).build();
                imageLoader.displayImage(urlImage, imageView, opt, imageListener);
                AdPrefs.setShown(context, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a network; when there is no current ad, it opens this app's own store
     * page.
     */
    final void openCurrentAd() {
        if (NetworkChecker.isNetworkAvailable(context)) {
            if (currentAd != null) {
                AdUtils.openStore(context, currentAd.packageName);
            } else {
                AdUtils.openStore(context, AdUtils.packageName);
            }
        }
    }


    /**
     * The cast requires an Activity context; GameAdManager overrides this to destroy and kill the
     * process instead.
     */
    public void finishActivity() {
        ((Activity)context).finish();
    }

    private View.OnClickListener showClick = new ShowClickListener(this);

    View.OnClickListener rateClick = new RateClickListener(this);
    View.OnClickListener moreClick = new MoreClickListener(this);
    View.OnClickListener quitClick = new QuitClickListener(this);
    View.OnClickListener closeClick = new CloseClickListener(this);

    /**
     * init delay
     */
    public void initDelayed(Context context, long delay) {
        // Loads the main config at once, then posts initialize to run after delay milliseconds on
        // handler's thread.
        AdConfig.loadMainConfig(context, null);
        if (handler != null) {
            handler.postDelayed(new DelayedInitTask(this, context), delay);
        }
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fallback used when no ad is ready or building the ad dialog fails. Yes finishes through
     * finishActivity, and No only notifies the listener; if the builder throws, for example with a
     * non-Activity context, the process is killed.
     */
    public void showExitConfirm() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Exit Application");
            builder.setMessage("Are you exit ?");
            builder.setNegativeButton(android.R.string.no, new ExitCancelListener(this));
            builder.setPositiveButton(android.R.string.yes, new ExitConfirmListener(this));
            builder.show();
        } catch (Exception e) {
            exitProcess();
        }
    }

    /**
     * show the exit dialog with the promoted apps
     */
    public void showExitDialog() {
        postExitDialog(0);
    }

    /**
     * unregister and release the loaded ad data
     */
    public void destroy() {
        // Reverses initialize. unregisterReceiver throws if the receiver was never registered, and
        // the catch then skips every remaining step, so this must follow initialize.
        try {
            unregisterEngineReceiver();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (executor != null) {
                // shutdownNow also interrupts a load that is still running, so it cannot refill
                // ads after the reset below.
                executor.shutdownNow();
            }
            if (ads != null)
                ads.clear();
            ads = null;
            currentAd = null;
            currentIndex = 0;
            // Resetting these lets the next initialize start with a fresh random rotation.
            pendingStart = true;
            adCount = 0;
            ImageLoader.getInstance().destroy();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The handler is created when the manager is constructed, so it posts to that thread's Looper;
     * construction must happen on a thread that has one.
     */
    private Handler handler = new Handler();

    public void registerEngineReceiver() {
        // On Android 13 and later the receiver is registered as not exported, so broadcasts from
        // other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(engineReceiver, adFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(engineReceiver, adFilter);
        }
    }

    public void unregisterEngineReceiver() {
        context.unregisterReceiver(engineReceiver);
    }

    /**
     * This action string must match the one EngineReceiver checks.
     */
    public IntentFilter adFilter = new IntentFilter("ACTION_ENGINESDK");
    private BroadcastReceiver engineReceiver = new EngineReceiver(this);
}
