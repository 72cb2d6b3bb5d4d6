/*
 * Launches the splash screen against the stub ad host and prints the image URL and target of its
 * first five tiles. It then clicks tile 0 and builds the game activity from the intent that click
 * started. The game's ad service is run by hand from the intent it recorded. Once AdManager has a
 * current ad, it prints the visibility of three overlay views, the banner count and the loaded
 * ads.
 */
package com.ad.splash;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ad.libad.AdManager;
import com.ad.libad.BannerView;
import com.ad.myad.ServiceEngenie;
import com.qualatia.speedracing.AppTestCase;
import com.qualatia.speedracing.R;
import com.qualatia.speedracing.SpeedRacingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowView;

/**
 * Starts the app under Robolectric against the stub ad host, as the launcher does, and prints
 * what the screens show (the README's start command; not a test).
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() {
        // This runs after pointAtStubHost, which turns real view animations off, so here they run
        // again.
        ShadowView.setUseRealViewAnimations(true);
        SplashActivity splash = SplashTest.launch();
        System.out.println("== splash screen (" + host.baseUrl() + " is the ad host)");
        for (int i = 0; i < 5; i++) {
            AdItem item = SplashTest.tile(splash, i).item;
            System.out.println("tile " + i + ": image " + item.getImageUrl() + ", target " + item.getTarget());
        }
        SplashTest.tile(splash, 0).imageView.performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        SpeedRacingActivity game = Robolectric.buildActivity(SpeedRacingActivity.class, intent).setup().get();
        idle(1000);
        // Robolectric records started services without running them, so the engine is created here
        // and given one start command by hand.
        Robolectric.buildService(ServiceEngenie.class, shadowOf(game).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> AdManager.currentAd != null);
        System.out.println("== " + intent.getComponent().getClassName());
        for (int id : new int[]{R.id.fake_loading, R.id.feature_container, R.id.feature_icon_container}) {
            View view = game.findViewById(id);
            System.out.println(game.getResources().getResourceEntryName(id) + ": " + (view.getVisibility() == View.VISIBLE ? "visible" : "gone"));
        }
        System.out.println("banners at the bottom: " + find(game.getWindow().getDecorView(), BannerView.class).size());
        System.out.println("ads loaded by the engine: " + AdManager.ads.size() + ", current: " + AdManager.currentAd.title);
    }
}
