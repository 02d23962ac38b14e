/*
 * Checks that AnalyticsTracker reports under the FirebaseAnalytics log tag. init turns the stored
 * install referrer into a user property. logView and logClick send view and click events whose
 * bundle maps the screen to the element.
 */
package org.garvivo.android.omoshiromemo.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    private String lastReport() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        // Returns the newest message. It throws if nothing has been logged under the tag.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void reportsStoredReferrerAndViewsAndClicksByScreen() {
        AppPreferences.getInstance().putString(AppPreferences.PREF_KEY_INSTALL_REFERRER, "campaign");
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.init(RuntimeEnvironment.getApplication());
        assertEquals("userProperty install_referrer=campaign", lastReport());

        tracker.logView("dialog", "request_permission");
        assertEquals("event view Bundle[{dialog=request_permission}]", lastReport());
        tracker.logClick("main", "button");
        assertEquals("event click Bundle[{main=button}]", lastReport());
    }
}
