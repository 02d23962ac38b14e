package org.garvivo.android.omoshiromemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.AdView;

import org.garvivo.android.omoshiromemo.common.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in Robolectric, its host here: androidx.startup attaches the process lifecycle as on a phone,
 * then the launcher activity starts (MemoApplication was created first).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startShowsBannerAndCountsLaunch() {
        // Runs the androidx.startup initializers, so the process lifecycle reports the foreground
        // and a launch is counted.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        LinearLayout container = activity.findViewById(R.id.adView_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof AdView);
        // The stub banner is 50 dp high; at density 2.0, for example, the container is 100 px.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), container.getLayoutParams().height);

        // Coming to the foreground counts a launch.
        assertEquals(1, AppPreferences.getInstance().getLaunchNum());
        // This only shows that a time was stored, not which one.
        assertTrue(AppPreferences.getInstance().getLastLaunchTime() > 0);
    }
}
