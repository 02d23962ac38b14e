/*
 * Launcher screen that sets the main layout and then asks a new BannerAds, given this activity, to
 * load its banner.
 */
package org.garvivo.android.omoshiromemo;

import android.app.Activity;
import android.os.Bundle;

import org.garvivo.android.omoshiromemo.common.BannerAds;

/**
 * Launcher activity; it holds the banner.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        new BannerAds(this).loadBanner();
    }
}
