/*
 * Checks the app-open ad cycle of ArtsOpenAdManager. Starting the app caches an ad. Each return
 * from the background then either keeps that ad, or shows it and loads a new one, depending on
 * app_open_ads_freq, which is set here as a system property.
 */
package org.garvivo.android.omoshiromemo.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import androidx.startup.InitializationProvider;

import org.garvivo.android.omoshiromemo.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ArtsOpenAdManagerTest {
    private final ArtsOpenAdManager manager = ArtsOpenAdManager.getInstance();

    private Object cachedAd() {
        // Reads the private appOpenAd field by name, so renaming that field breaks this test.
        return ReflectionHelpers.getField(manager, "appOpenAd");
    }

    // The process lifecycle reports the background once no activity has been started for 700 ms.
    private static void toBackgroundAndBack(ActivityController<MainActivity> controller) {
        controller.pause().stop();
        // Idling for one second passes the 700 ms delay, so the process really counts as in the
        // background.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.restart().resume();
    }

    @After
    public void clearRemoteConfig() {
        System.clearProperty("app_open_ads_freq");
    }

    @Test
    public void foregroundLoadsAdThenShowsAndReplacesIt() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Object first = cachedAd();
        assertNotNull(first);

        System.setProperty("app_open_ads_freq", "none");
        toBackgroundAndBack(controller);
        // With the frequency set to none, the ad is not shown, so the same object stays cached.
        assertSame(first, cachedAd());

        System.clearProperty("app_open_ads_freq");
        toBackgroundAndBack(controller);
        assertNotNull(cachedAd());
        // A different object shows that the first ad was used and a fresh one was loaded.
        assertNotSame(first, cachedAd());
    }
}
