/*
 * Thin singleton over Firebase Analytics. init binds the analytics instance and tags the user with
 * the saved install referrer, and the log methods send single-parameter events.
 */
package org.garvivo.android.omoshiromemo.common;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {
    private static AnalyticsTracker instance = new AnalyticsTracker();

    private FirebaseAnalytics analytics;
    public static synchronized AnalyticsTracker getInstance() {
        return instance;
    }
    protected AnalyticsTracker() {}

    /**
     * Must run after AppPreferences.init, since it reads the referrer from there. Until it runs,
     * analytics is null and every other method throws NullPointerException.
     */
    public void init(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);

        String installReferrer = AppPreferences.getInstance().getInstallReferrer();
        setUserProperty("install_referrer", installReferrer);
    }

    public void setUserProperty(String key, String value) {
        analytics.setUserProperty(key, value);
    }

    private void logEvent(String event, Bundle bundle) {
        analytics.logEvent(event, bundle);
    }

    public void logView(String screen, String class_) {
        Bundle bundle = new Bundle();
        // The screen is the bundle key and class_ is its value, so logView("dialog",
        // "request_permission") sends a view event carrying dialog=request_permission.
        bundle.putString(screen, class_);
        logEvent("view", bundle);
    }

    public void logClick(String screen, String class_) {
        Bundle params = new Bundle();
        params.putString(screen, class_);
        logEvent("click", params);
    }
}
