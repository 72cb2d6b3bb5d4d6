package com.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.ad.myad.DataConstant;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualatia.speedracing.AppTestCase;
import com.qualatia.speedracing.SpeedRacingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

public class SplashTest extends AppTestCase {

    /** Robolectric runs view animations to their end at once; the tiles' never end, so they are driven by hand here */
    @Before
    public void driveAnimationsByHand() {
        ShadowView.setUseRealViewAnimations(true);
    }

    static AdGridLayout grid(SplashActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(0) instanceof AdGridLayout ? (AdGridLayout) content.getChildAt(0) : null;
    }

    /** starts the splash as the launcher does and waits for its five tiles */
    static SplashActivity launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> grid(activity) != null && grid(activity).getChildCount() == 5);
        return activity;
    }

    static AdView tile(SplashActivity activity, int index) {
        return (AdView) grid(activity).getChildAt(index);
    }

    @Test
    public void launchShowsMainTileOverFourQuartersFromTheConfig() {
        SplashActivity activity = launch();
        AdView main = tile(activity, 0);
        assertEquals("assets://-1897185275/main.png", main.item.getImageUrl());
        assertEquals("com.qualatia.speedracing.SpeedRacingActivity", main.item.getTarget());
        int width = main.getLayoutParams().width;
        int height = main.getLayoutParams().height * 2;
        Set<String> quarters = new HashSet<>();
        String[] targets = {"com.qualatia.monstertruck", "com.qualatia.motoracing", "com.qualatia.trafficracer", "com.qualatia.drift"};
        for (int i = 1; i < 5; i++) {
            AdView tile = tile(activity, i);
            assertEquals("assets://-1897185275/" + (i - 1) + ".png", tile.item.getImageUrl());
            assertEquals(targets[i - 1], tile.item.getTarget());
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tile.getLayoutParams();
            assertEquals(width / 2, params.width);
            assertEquals(height / 4, params.height);
            quarters.add(params.leftMargin + "," + params.topMargin);
        }
        Set<String> expected = new HashSet<>();
        for (int x : new int[]{0, width / 2}) {
            for (int y : new int[]{height / 2, height / 2 + height / 4}) {
                expected.add(x + "," + y);
            }
        }
        assertEquals(expected, quarters);
        assertEquals(ServiceStartAd.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void tapStartsTheGameTheInstalledAppOrItsStorePage() {
        SplashActivity activity = launch();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.qualatia.motoracing";
        shadowOf(activity.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName("com.qualatia.motoracing", "com.qualatia.motoracing.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        tile(activity, 2).imageView.performClick();
        assertEquals("com.qualatia.motoracing", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        tile(activity, 3).imageView.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().endsWith("details?id=com.qualatia.trafficracer"));
        assertFalse(activity.isFinishing());

        tile(activity, 0).imageView.performClick();
        assertEquals(SpeedRacingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondBackWithinTwoSecondsStartsTheGame() {
        SplashActivity activity = launch();
        activity.onBackPressed();
        assertEquals("more back Press to exit", ShadowToast.getTextOfLatestToast());
        idle(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        assertEquals(SpeedRacingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void animatedTileRunsItsTwoAnimationsInTurn() {
        SplashActivity activity = launch();
        AdView animated = tile(activity, 1);
        assertEquals("1", animated.item.getType());
        idle(1000);
        Animation first = animated.imageView.getAnimation();
        assertTrue(first != null);
        assertNull(tile(activity, 2).imageView.getAnimation());
        Animation second = finish(animated, first);
        assertNotSame(first, second);
        assertSame(first, finish(animated, second));
    }

    private static Animation finish(AdView view, Animation animation) {
        Transformation out = new Transformation();
        animation.getTransformation(0, out);
        animation.getTransformation(animation.getDuration() + 1, out);
        return view.imageView.getAnimation();
    }

    @Test
    public void serviceDownloadsTheNextSplashAdsShownAtTheNextLaunch() {
        ServiceStartAd service = Robolectric.buildService(ServiceStartAd.class).create().startCommand(0, 1).get();
        idle(2000);
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(AdLoader.getCacheFile(service).exists());
        String image = host.host() + "/95826853/VGame1.0/images/monstertruck.png";
        assertTrue(ImageLoader.getInstance().getDiscCache().get(image).exists());

        SplashActivity activity = launch();
        assertEquals(image, tile(activity, 1).item.getImageUrl());
        assertEquals("com.qualatia.monstertruck", tile(activity, 1).item.getTarget());
        assertEquals("assets://-1897185275/main.png", tile(activity, 0).item.getImageUrl());
    }

    @Test
    public void serviceTriesEachHostInTurnUntilOneAnswers() {
        DataConstant.PREFIX_HOSTS = new String[]{"1", "2", "3", "95826853"};
        host.requests.clear();
        ServiceStartAd service = Robolectric.buildService(ServiceStartAd.class).create().startCommand(0, 1).get();
        idle(2000);
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        List<String> asked = new ArrayList<>();
        for (String path : host.requests) {
            if (path.endsWith("_startad.json")) {
                asked.add(path.substring(1, path.indexOf('/', 1)));
            }
        }
        assertEquals(Arrays.asList(DataConstant.PREFIX_HOSTS), asked);
        assertTrue(AdLoader.getCacheFile(service).exists());
    }

    @Test
    public void serviceWithoutNetworkOnlyStops() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        ServiceStartAd service = Robolectric.buildService(ServiceStartAd.class).create().startCommand(0, 1).get();
        idle(2000);
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertFalse(AdLoader.getCacheFile(service).exists());
    }
}
