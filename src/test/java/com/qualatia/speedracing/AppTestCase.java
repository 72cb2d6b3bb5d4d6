/*
 * Base for Robolectric tests that starts one stub ad host and points the ad code at it. Before
 * each test it clears the ad library's static fields and the image loader, so nothing carries over
 * from an earlier test. Subclasses then drive the main looper with idle or waitFor and look up
 * views with find.
 */
package com.qualatia.speedracing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ad.libad.AdManager;
import com.ad.libad.ChartboostNetWork;
import com.ad.libad.InterstitialDialog;
import com.ad.libad.MobileCoreInterstitial;
import com.ad.myad.DataConstant;
import com.ad.splash.AdConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import adhost.AdHost;

/** Runs each test against the stub ad host, with the ad library's static state new. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static, so one server is started lazily and then shared by every test in the JVM; it is
     * never stopped here.
     */
    protected static AdHost host;

    @Before
    public void pointAtStubHost() throws IOException {
        if (host == null) {
            host = AdHost.start();
        }
        DataConstant.BASE_URL = host.baseUrl();
        // Only one prefix is offered to the ad code.
        DataConstant.PREFIX_HOSTS = new String[]{"95826853"};
        AdConfig.statConfig = null;
        AdManager.ads = null;
        AdManager.currentAd = null;
        AdManager.selectedAd = null;
        AdManager.currentIndex = 0;
        AdManager.pendingStart = true;
        // The show counters start at 0 so tests can wait for exact counts such as 1 or 2.
        InterstitialDialog.showCount = 0;
        MobileCoreInterstitial.showCount = 0;
        MobileCoreInterstitial.devHash = null;
        ChartboostNetWork.showCount = 0;
        ShadowView.setUseRealViewAnimations(false);
        // The loader is a singleton that outlives a test, and destroying it lets the app
        // initialise it again.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    /** runs the main looper's tasks due in the next millis */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** lets background threads and the main looper work until the condition holds */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 1000 rounds with a 10 ms sleep each, so roughly ten seconds or more pass before
        // the test fails.
        for (int i = 0; i < 1000; i++) {
            // Runs what background threads have posted to the main looper before the condition is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached");
    }

    /** the views of a type under root, in the order they are drawn */
    protected static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root comes before its children, and the children come in index order, so the list is
        // a depth-first pre-order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
