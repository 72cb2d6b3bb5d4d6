package com.ad.libad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.ad.myad.ServiceEngenie;
import com.chartboost.sdk.Chartboost;
import com.gamemenu.engine.SDK;
import com.ironsource.mobilcore.MobileCore;
import com.qualatia.speedracing.AppTestCase;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

public class GameSdkTest extends AppTestCase {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** the GameSDKADV that SDK.onCreate makes for the game */
    private static GameSDKADV create(Activity activity) throws Exception {
        SDK.onCreate(activity);
        Field field = SDK.class.getDeclaredField("gameSDKADV");
        field.setAccessible(true);
        return (GameSDKADV) field.get(null);
    }

    private static void waitForShows(int count) {
        waitFor(() -> InterstitialDialog.showCount == count);
    }

    @Test
    public void startRequestsTheNetworksAndStartsTheEngine() throws Exception {
        ConfigStore.setIdAdmobPopup(activity, "popup-id");
        ConfigStore.setChartboost(activity, "chartboost-id");
        MobileCoreInterstitial.devHash = "dev-hash";
        GameSDKADV sdk = create(activity);
        idle(10);
        assertTrue(sdk.advInteristitial.admob.isLoaded());
        assertTrue(MobileCore.isInterstitialReady());
        assertTrue(Chartboost.hasInterstitial("Default"));
        idle(1000);
        assertEquals(ServiceEngenie.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void showAdsAddsTheBannerAndTheStartInterstitialOnly() throws Exception {
        AdEngineTest.startEngine(activity);
        GameSDKADV sdk = create(activity);
        sdk.showAds();
        idle(10);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sdk.advBanner.bannerView.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(1, find(activity.getWindow().getDecorView(), BannerView.class).size());
        waitForShows(1);
        sdk.showInteristitial(AdvInteristitialType.ADMOB);
        idle(10);
        Thread.sleep(300);
        idle(10);
        assertEquals(1, InterstitialDialog.showCount);

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigStore.setBanner(other, "0");
        create(other).showAds();
        idle(10);
        assertTrue(find(other.getWindow().getDecorView(), BannerView.class).isEmpty());
    }

    @Test
    public void bannerHidesWhenTheAdListHasNoAd() throws Exception {
        AdUtils.writeFile(AdUtils.getCacheFile(activity, AdUtils.getCacheFileName(activity)), "{\"listapp\":[]}");
        GameSDKADV sdk = create(activity);
        sdk.showAds();
        waitFor(() -> sdk.advBanner.bannerView.getVisibility() == View.GONE);
    }

    @Test
    public void eachTypeShowsItsNetworkAndTheOwnFillsInUntilStopped() throws Exception {
        AdEngineTest.startEngine(activity);
        ConfigStore.setIdAdmobPopup(activity, "popup-id");
        ConfigStore.setChartboost(activity, "chartboost-id");
        MobileCoreInterstitial.devHash = "dev-hash";
        GameSDKADV sdk = create(activity);
        idle(10);
        sdk.showInteristitial(AdvInteristitialType.ADMOB);
        idle(10);
        assertFalse(sdk.advInteristitial.admob.isLoaded());
        sdk.showInteristitial(AdvInteristitialType.CHARTBOOST);
        idle(10);
        assertEquals(1, ChartboostNetWork.showCount);
        sdk.showInteristitial(AdvInteristitialType.MOBILECORE);
        idle(10);
        assertEquals(1, MobileCoreInterstitial.showCount);
        assertEquals(0, InterstitialDialog.showCount);

        // Chartboost has nothing cached now, MobileCore is over its cap: the own one fills in
        sdk.showInteristitial(AdvInteristitialType.CHARTBOOST);
        waitForShows(1);
        MobileCoreInterstitial.showCount = 7;
        sdk.showInteristitial(AdvInteristitialType.MOBILECORE);
        waitForShows(2);

        sdk.advInteristitial.disableShowMyInteristial();
        sdk.showInteristitial(AdvInteristitialType.MOBILECORE);
        idle(10);
        ConfigStore.setInterisCount(activity, "3");
        sdk.showInteristitial(null);
        waitForShows(3);
        assertEquals(7, MobileCoreInterstitial.showCount);
    }

    @Test
    public void backShowsTheExitDialogWhoseQuitEndsTheProcess() throws Exception {
        GameSDKADV sdk = create(activity);
        idle(1000);
        Robolectric.buildService(ServiceEngenie.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> sdk.engineSDK.adReady);
        sdk.onBackPressed();
        idle(10);
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), ImageButton.class).get(1).performClick();
        assertNull(AdManager.ads);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void adColonyAndUnityAdsShowTheirVideos() {
        AdColonyNetWork adColony = new AdColonyNetWork(activity, "app-id", "zone-id");
        adColony.show();
        idle(10);
        assertTrue(adColony.isShow);
        AdUnityAdNetWork unityAds = new AdUnityAdNetWork(activity, "game-id");
        unityAds.show();
        assertTrue(unityAds.isShow);
    }
}
