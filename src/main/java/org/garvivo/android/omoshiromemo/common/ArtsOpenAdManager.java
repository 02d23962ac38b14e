/*
 * Shows a full-screen app-open ad whenever the whole app comes to the foreground. init registers
 * the singleton for activity callbacks, which track the activity to show the ad on, and for
 * process lifecycle events, whose ON_START tries to show. An ad is usable only while it exists and
 * was loaded less than four hours ago. When none is usable a load starts instead, so the ad
 * normally appears on a later foregrounding. Dismissing the ad, or failing to show it, drops it
 * and loads the next one.
 */
package org.garvivo.android.omoshiromemo.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Date;

import org.garvivo.android.omoshiromemo.MemoApplication;

public class ArtsOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * The lint warning is suppressed because this static object holds an Activity reference, which
     * is cleared when an activity is destroyed.
     */
    @SuppressLint("StaticFieldLeak")
    private static final ArtsOpenAdManager instance = new ArtsOpenAdManager();

    private AppOpenAd appOpenAd = null;
    /**
     * Becomes true only when the SDK reports the ad on screen, and becomes false again on
     * dismissal or on a show failure.
     */
    private boolean isShowing = false;
    /**
     * Wall-clock time of the last successful load, in milliseconds. A value of 0 means no load has
     * succeeded, which makes isAdFresh false.
     */
    private long loadedTime;

    private Activity currentActivity;
    private MemoApplication application;

    protected ArtsOpenAdManager() {
        loadedTime = 0;
    }

    private String getAdUnitId() {
        return "YOUR_APP_OPEN_AD_UNIT_ID";
    }

    public static synchronized ArtsOpenAdManager getInstance() {
        return instance;
    }

    /**
     * With hours = 4 the limit is 14,400,000 ms. An ad loaded 3 hours ago (10,800,000 ms) is
     * fresh, while with loadedTime 0 the gap is the whole epoch time, so it is never fresh.
     */
    private boolean isAdFresh(long hours) {
        Date now = new Date();
        long diff = now.getTime() - loadedTime;
        return diff < hours * 3600000L;
    }

    public void loadAd() {
        // Do not loadAd if there is an unused ad
        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // A failed load leaves the old ad and time untouched, so the next
                // showAdIfAvailable simply tries again.
                appOpenAd = ad;

                Date now = new Date();
                loadedTime = now.getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        };
        AdRequest request = buildAdRequest();
        // Loads through the application set in init, which is null if init has not run yet.
        AppOpenAd.load(this.application, getAdUnitId(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    // 初期化
    public void init(MemoApplication application) {
        // The application is kept for loading ads, since a load can outlive any single activity.
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A remote config value of "none" turns the ads off; any other value lets the show attempt
        // go ahead.
        String freq = FirebaseRemoteConfig.getInstance().getString("app_open_ads_freq");
        if (TextUtils.equals(freq, "none")) {
            return;
        }

        showAdIfAvailable();
    }

    public boolean isAdAvailable() {
        return (appOpenAd != null) && isAdFresh(4);
    }

    public void showAdIfAvailable() {
        if (isShowing || !isAdAvailable()) {
            // loadAd returns early if a fresh ad already exists, so while an ad is showing this
            // call does not fetch a second one.
            loadAd();
            return;
        }

        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowing = false;
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A failed ad is dropped like a dismissed one, so a fresh one is loaded.
                appOpenAd = null;
                isShowing = false;
                loadAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowing = true;
            }
        };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

        // Shows on the activity most recently started or resumed.
        appOpenAd.show(currentActivity);
    }
}
