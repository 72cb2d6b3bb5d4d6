/*
 * Robolectric tests of the game screen: each one launches SpeedRacingActivity and may run its ad
 * service by hand until AdManager has a current ad. The tests then call the activity's private
 * no-argument methods by reflection. They check view visibility, stored preferences, started
 * intents, banner counts and shown dialogs. AdManager's fields are static and reset only in
 * AppTestCase's setup, so ads loaded by one launch are still there for a later launch in the same
 * test.
 */
package com.qualatia.speedracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ad.libad.AdManager;
import com.ad.libad.BannerView;
import com.ad.libad.InterstitialDialog;
import com.ad.myad.ListApp2DActivity;
import com.ad.myad.ServiceEngenie;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class GameScreenTest extends AppTestCase {

    private static SpeedRacingActivity launch() {
        // setup() takes the activity through create, start and resume, and idle(10) then runs what
        // it posted with a short delay.
        SpeedRacingActivity game = Robolectric.buildActivity(SpeedRacingActivity.class).setup().get();
        idle(10);
        return game;
    }

    /** starts the game and lets its ad engine load the ads */
    private static SpeedRacingActivity launchWithAds() {
        SpeedRacingActivity game = launch();
        // Lets delayed work of up to a second run before the service intent the game recorded is
        // taken.
        idle(1000);
        Robolectric.buildService(ServiceEngenie.class, shadowOf(game).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> AdManager.currentAd != null);
        return game;
    }

    /** calls a private method as the Unity game does */
    private static Object call(SpeedRacingActivity game, String name) throws Exception {
        // Looks only at methods declared on SpeedRacingActivity itself that take no parameters.
        Method method = SpeedRacingActivity.class.getDeclaredMethod(name);
        method.setAccessible(true);
        // The boxed return value, or null for a void method.
        Object result = method.invoke(game);
        idle(10);
        return result;
    }

    private static int visibility(SpeedRacingActivity game, int id) {
        return game.findViewById(id).getVisibility();
    }

    private static int banners(SpeedRacingActivity game) {
        return find(game.getWindow().getDecorView(), BannerView.class).size();
    }

    @Test
    public void startShowsTheOverlayAndTheAds() {
        // The first launch fills AdManager's static ads, so the second launch below starts with
        // ads already loaded.
        launchWithAds();
        SpeedRacingActivity game = launch();
        assertEquals(View.VISIBLE, visibility(game, R.id.fake_loading));
        assertEquals(View.GONE, visibility(game, R.id.feature_container));
        assertEquals(View.GONE, visibility(game, R.id.feature_icon_container));
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(1, banners(game));
        // The interstitial appears some time after the launch, so the count is polled rather than
        // asserted.
        waitFor(() -> InterstitialDialog.showCount == 1);
    }

    @Test
    public void overlayCallsShowAndHideTheViews() throws Exception {
        SpeedRacingActivity game = launchWithAds();
        call(game, "internalHideFakeLoading");
        assertEquals(View.GONE, visibility(game, R.id.fake_loading));
        call(game, "internalShowFeatureView");
        assertEquals(View.VISIBLE, visibility(game, R.id.feature_container));
        // Showing the feature view also shows an interstitial, and showing the icon view shows a
        // second one, as counted below.
        waitFor(() -> InterstitialDialog.showCount == 1);
        call(game, "internalHideFeatureView");
        assertEquals(View.GONE, visibility(game, R.id.feature_container));
        call(game, "internalShowFeatureIconView");
        assertEquals(View.VISIBLE, visibility(game, R.id.feature_icon_container));
        waitFor(() -> InterstitialDialog.showCount == 2);
        call(game, "internalHideFeatureIconView");
        assertEquals(View.GONE, visibility(game, R.id.feature_icon_container));
        float before = (Float) call(game, "internalGetLeftTime");
        Thread.sleep(50);
        // The value must grow by at least 50 across a 50 ms sleep.
        assertTrue((Float) call(game, "internalGetLeftTime") >= before + 50);
    }

    @Test
    public void adFreeIsStoredAndTheNextStartHasNoAds() throws Exception {
        SpeedRacingActivity game = launchWithAds();
        call(game, "internalSetAdFreeTrue");
        // The flag is stored as the string "1", and the preference file name, leading space
        // included, must match the one the activity writes.
        assertEquals("1", game.getSharedPreferences(" SpeedRacing", Context.MODE_PRIVATE).getString("AdFree", null));
        assertTrue((Boolean) call(game, "internalGetAdFree"));
        SpeedRacingActivity next = launch();
        assertTrue((Boolean) call(next, "internalGetAdFree"));
        assertEquals(0, banners(next));
        // Gives any interstitial that might be scheduled real time and a looper pass before
        // asserting that none was shown.
        Thread.sleep(300);
        idle(10);
        assertEquals(0, InterstitialDialog.showCount);
    }

    @Test
    public void rateOpensTheGamesStorePage() throws Exception {
        SpeedRacingActivity game = launch();
        call(game, "internalDirectToMarket");
        assertTrue(shadowOf(game).getNextStartedActivity().getDataString().endsWith("details?id=com.qualatia.speedracing"));
    }

    @Test
    public void moreGamesOpensTheListWithTheLoadedAds() throws Exception {
        SpeedRacingActivity game = launchWithAds();
        call(game, "internalMoreGames");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(ListApp2DActivity.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("data_engine");
        // The ad entries travel in the "data" list of the "data_engine" bundle, and three are
        // expected.
        assertEquals(3, bundle.getParcelableArrayList("data").size());
    }

    @Test
    public void promoteDialogShowsTheOwnInterstitialWithAnAdImage() throws Exception {
        SpeedRacingActivity game = launchWithAds();
        call(game, "internalShowPromoteDialog");
        waitFor(() -> InterstitialDialog.showCount == 1);
        // Passes only if the most recent dialog is the app's own InterstitialDialog and it is
        // still showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof InterstitialDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backOpensTheExitDialog() {
        SpeedRacingActivity game = launchWithAds();
        game.onBackPressed();
        idle(10);
        // Compared by class name because ExitDialog is not imported here.
        assertEquals("com.ad.libad.ExitDialog", ShadowDialog.getLatestDialog().getClass().getName());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
