package com.ad.libad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;

import com.ad.myad.DataConstant;
import com.qualatia.speedracing.AppTestCase;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdLibraryTest extends AppTestCase {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void remoteSettingsAreStoredOncePerVersion() {
        ConfigStore.setInterisStart(context, "0");
        ConfigStore.setInterisCount(context, "0");
        assertTrue(ConfigStore.updateConfigure(context));
        assertEquals("1", ConfigStore.getBanner(context));
        assertEquals("3", ConfigStore.getInterisStart(context));
        assertEquals("3", ConfigStore.getInterisCount(context));
        assertEquals("ca-app-pub-0000000000000000/1111111111", ConfigStore.getIdAdmobBanner(context));
        assertEquals("ca-app-pub-0000000000000000/2222222222", ConfigStore.getIdAdmobPopup(context));
        assertEquals("53a1c2b389b0bb1a7e6c4d1f", ConfigStore.getChartboost(context));
        assertEquals("0", ConfigStore.getAutolink(context));
        assertEquals("5", ConfigStore.getCountAutolink(context));
        assertEquals("0", ConfigStore.getUnityAds(context));
        assertEquals("0", ConfigStore.getPopup(context));
        assertEquals("3", ConfigStore.getCountPopup(context));

        // same version: an update only while the ad data is missing
        assertTrue(ConfigStore.updateConfigure(context));
        AdUtils.writeFile(AdUtils.getFile(context, AdUtils.getDataFileName(context)), "{}");
        assertFalse(ConfigStore.updateConfigure(context));

        // a new version stores the new values
        AdUtils.writeFile(AdUtils.getFile(context, AdUtils.getConfigFileName(context)), "{\"configure\":{\"version\":\"0\"}}");
        ConfigStore.setBanner(context, "0");
        assertTrue(ConfigStore.updateConfigure(context));
        assertEquals("1", ConfigStore.getBanner(context));

        // a host that answers nothing
        ConfigStore.setBanner(context, "0");
        DataConstant.BASE_URL = host.baseUrl() + "missing/";
        ConfigStore.updateConfigure(context);
        assertEquals("0", ConfigStore.getBanner(context));
    }

    @Test
    public void repairCacheRewritesAMissingOrBrokenAdList() {
        File cache = AdUtils.getCacheFile(context, AdUtils.getCacheFileName(context));
        AdConfigUrls.repairCache(context);
        assertTrue(AdUtils.isValidData(AdUtils.readFile(cache)));
        AdUtils.writeFile(cache, "{\"version\":\"1\"}");
        AdConfigUrls.repairCache(context);
        assertTrue(AdUtils.readFile(cache).contains("Monster Truck"));
        AdUtils.writeFile(cache, "{\"listapp\":[]}");
        AdConfigUrls.repairCache(context);
        assertEquals("{\"listapp\":[]}", AdUtils.readFile(cache));
    }

    @Test
    public void aesRoundTripsAndRefusesEmptyText() throws Exception {
        AesCipher cipher = AesCipher.getInstance();
        String hex = AesCipher.toHex(cipher.encrypt("Speed Racing 2"));
        assertEquals(32, hex.length());
        assertEquals("Speed Racing 2", new String(cipher.decrypt(hex)));
        for (String empty : new String[]{"", null}) {
            try {
                cipher.encrypt(empty);
                fail();
            } catch (Exception expected) {
            }
            try {
                cipher.decrypt(empty);
                fail();
            } catch (Exception expected) {
            }
        }
    }

    @Test
    public void adListKeepsFiveFieldsDefaultsTheLinkAndLeavesThisAppOut() {
        ArrayList<InfApp> apps = AdUtils.parseApps(context, "{\"listapp\":["
                + "{\"title\":\"Moto\",\"description\":\"Race\",\"packageName\":\"com.moto\",\"imageUrl\":\"http://h/m.png\",\"clickUrl\":\"http://h/m\"},"
                + "{\"title\":\"Drift\",\"packageName\":\"com.drift\"},"
                + "{\"title\":\"Self\",\"packageName\":\"com.qualatia.speedracing\"}]}");
        assertEquals(2, apps.size());
        assertTrue(apps.get(1).clickUrl.endsWith("details?id=com.drift"));

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", apps);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle copy = parcel.readBundle(InfApp.class.getClassLoader());
        InfApp moto = copy.<InfApp>getParcelableArrayList("data").get(0);
        assertEquals("Moto", moto.title);
        assertEquals("Race", moto.description);
        assertEquals("com.moto", moto.packageName);
        assertEquals("http://h/m.png", moto.imageUrl);
        assertEquals("http://h/m", moto.clickUrl);
    }

    @Test
    public void storeLinkIsTheMarketOnlyWithGooglePlay() {
        AdUtils.initDeviceInfo(context);
        assertEquals("https://play.google.com/store/apps/details?id=com.qualatia.speedracing", AdUtils.defaultUrl);
        AdUtils.openStore(context, "com.moto");
        assertEquals("https://play.google.com/store/apps/details?id=com.moto", shadowOf(context).getNextStartedActivity().getDataString());

        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        shadowOf(context.getPackageManager()).installPackage(vending);
        AdUtils.initDeviceInfo(context);
        AdUtils.openStore(context, "com.moto");
        assertEquals("market://details?id=com.moto", shadowOf(context).getNextStartedActivity().getDataString());
    }

    @Test
    public void tickerResetsCappedCountsAndAllowsTheNextAd() {
        InterstitialDialog.showCount = 3;
        MobileCoreInterstitial.showCount = 6;
        ChartboostNetWork.showCount = 5;
        AdPrefs.setUpdateAllowed(context, false);
        new Ticker(context).start(100L);
        idle(99000);
        assertEquals(3, InterstitialDialog.showCount);
        idle(1000);
        assertEquals(0, InterstitialDialog.showCount);
        assertEquals(0, MobileCoreInterstitial.showCount);
        assertEquals(5, ChartboostNetWork.showCount);
        assertTrue(AdPrefs.isUpdateAllowed(context));
    }
}
