package com.ad.libad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ad.myad.DataConstant;
import com.ad.myad.ListApp2DActivity;
import com.ad.myad.ServiceEngenie;
import com.qualatia.speedracing.AppTestCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AdEngineTest extends AppTestCase {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        public void onClose() { calls.add("close"); }
        public void onMore() { calls.add("more"); }
        public void onQuit() { calls.add("quit"); }
        public void onRate() { calls.add("rate"); }
    };

    /** starts the ad engine and runs the service it starts, until the ads are ready */
    static AdManager startEngine(Activity activity) {
        AdManager manager = new AdManager();
        manager.initDelayed(activity, 0);
        idle(10);
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(ServiceEngenie.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(ServiceEngenie.class, service).create().startCommand(0, 1);
        waitFor(() -> manager.adReady);
        return manager;
    }

    @Test
    public void engineDownloadsTheAdListAndLoadsItFromTheCacheNextTime() {
        startEngine(activity);
        assertEquals(3, AdManager.ads.size());
        assertTrue(AdManager.currentAd != null);
        assertTrue(AdUtils.getFile(activity, AdUtils.getDataFileName(activity)).exists());
        assertTrue(AdUtils.getCacheFile(activity, AdUtils.getCacheFileName(activity)).exists());

        DataConstant.BASE_URL = host.baseUrl() + "missing/";
        AdManager.ads = null;
        AdManager next = new AdManager();
        next.initDelayed(activity, 0);
        waitFor(() -> next.adReady);
        assertEquals("Monster Truck", ((InfApp) AdManager.ads.get(0)).title);
    }

    @Test
    public void moreGamesListsEachAdAndATapOpensItsStorePage() {
        startEngine(activity);
        AdManager.startListActivity(activity, AdManager.ads);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ListApp2DActivity list = Robolectric.buildActivity(ListApp2DActivity.class, intent).setup().get();
        ListView listView = find(list.getWindow().getDecorView(), ListView.class).get(0);
        assertEquals(3, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(1, null, listView);
        assertEquals("Moto Racing", find(row, TextView.class).get(0).getText().toString());
        row.performClick();
        assertTrue(shadowOf(list).getNextStartedActivity().getDataString().endsWith("details?id=com.qualatia.motoracing"));
    }

    private ExitDialog showExitDialog(AdManager manager) {
        manager.showExitDialog();
        idle(10);
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void exitDialogShowsTheAdAndItsButtonsWork() {
        AdManager manager = startEngine(activity);
        manager.setAdListener(listener);
        ExitDialog dialog = showExitDialog(manager);
        assertEquals(View.VISIBLE, manager.imageView.getVisibility());
        manager.imageView.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("details?id=" + AdManager.selectedAd.packageName));

        // close, more, rate and quit, in the dialog's order
        List<ImageButton> buttons = find(dialog.getWindow().getDecorView(), ImageButton.class);
        buttons.get(0).performClick();
        assertFalse(dialog.isShowing());
        showExitDialog(manager);
        buttons.get(2).performClick();
        assertEquals(ListApp2DActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        showExitDialog(manager);
        buttons.get(3).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("details?id=com.qualatia.speedracing"));
        showExitDialog(manager);
        buttons.get(1).performClick();
        assertEquals(Arrays.asList("close", "more", "close", "rate", "close", "quit", "close"), calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogShowsTheListWhenTheAdImageFails() {
        AdManager manager = startEngine(activity);
        InfApp broken = new InfApp();
        broken.packageName = "com.qualatia.broken";
        broken.imageUrl = host.host() + "/missing.png";
        AdManager.ads = new ArrayList<>(Arrays.asList(broken));
        AdManager.updateAdCount(activity);
        AdManager.pendingStart = true;
        showExitDialog(manager);
        waitFor(() -> manager.listView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, manager.imageView.getVisibility());
        assertEquals(1, manager.listView.getAdapter().getCount());
    }

    @Test
    public void exitWithoutAdsAsksToConfirm() {
        DataConstant.BASE_URL = host.baseUrl() + "missing/";
        AdManager manager = new AdManager();
        manager.initDelayed(activity, 0);
        idle(10);
        manager.setAdListener(listener);
        manager.showExitDialog();
        idle(10);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you exit ?", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertEquals(Arrays.asList("close"), calls);
        assertFalse(activity.isFinishing());
        manager.showExitDialog();
        idle(10);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsTheCurrentAdMovesOnAndOpensItsLink() {
        startEngine(activity);
        BannerView banner = new BannerView(activity);
        activity.addContentView(banner, banner.getLayoutParams());
        banner.refresh();
        idle(500);
        InfApp first = AdManager.currentAd;
        assertEquals(first.title, banner.titleView.getText().toString());
        waitFor(() -> banner.imageView.getDrawable() != null);
        banner.performClick();
        assertEquals(first.clickUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        idle(60500);
        assertFalse(first.title.equals(banner.titleView.getText().toString()));
        assertEquals(AdManager.currentAd.title, banner.titleView.getText().toString());

        AdManager.currentAd = null;
        banner.performClick();
        assertEquals(AdUtils.defaultUrl, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerHidesWithoutNetworkAndShowsOnceItIsBack() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        BannerView banner = new BannerView(activity);
        banner.refresh();
        assertEquals(View.GONE, banner.getVisibility());

        shadowOf(manager).setActiveNetworkInfo(online);
        startEngine(activity);
        banner.refresh();
        idle(500);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(AdManager.currentAd.title, banner.titleView.getText().toString());
    }

    @Test
    public void ownInterstitialShowsTheChosenAdUntilItsCap() {
        startEngine(activity);
        InterstitialDialog dialog = new InterstitialDialog(activity);
        dialog.loadAndShow();
        waitFor(dialog::isShowing);
        idle(10);
        assertEquals(1, InterstitialDialog.showCount);
        assertTrue(AdPrefs.isShown(activity));
        assertEquals(1, AdPrefs.getShowCount(activity));
        List<ImageView> views = find(dialog.getWindow().getDecorView(), ImageView.class);
        views.get(1).performClick();
        idle(1000);
        assertFalse(dialog.isShowing());

        InterstitialDialog second = new InterstitialDialog(activity);
        second.loadAndShow();
        waitFor(second::isShowing);
        find(second.getWindow().getDecorView(), ImageView.class).get(0).performClick();
        idle(1000);
        assertFalse(second.isShowing());
        assertEquals(AdPrefs.getClickUrl(activity), shadowOf(activity).getNextStartedActivity().getDataString());

        InterstitialDialog.showCount = 4;
        InterstitialDialog limited = new InterstitialDialog(activity);
        limited.setListener(new InterstitialListener() {
            public void onFailed() { calls.add("failed"); }
            public void onLimitReached() { calls.add("limit"); }
        });
        limited.loadAndShow();
        assertEquals(Arrays.asList("limit"), calls);
    }

    @Test
    public void ownInterstitialWithoutAdDataShowsNothing() {
        new InterstitialDialog(activity).loadAndShow();
        idle(1000);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
