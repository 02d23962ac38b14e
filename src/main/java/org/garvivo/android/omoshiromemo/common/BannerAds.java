/*
 * Loads an adaptive anchored banner into the activity's ad container. The container is sized to
 * the banner height before the request, so the layout reserves the space.
 */
package org.garvivo.android.omoshiromemo.common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.garvivo.android.omoshiromemo.R;

public class BannerAds {
    private Activity activity;

    public BannerAds(Activity activity) {
        this.activity = activity;
    }

    /**
     * Converts the screen width from pixels to dp, since the adaptive size API takes dp. For
     * example, 1080 px at density 2.75 gives 392 dp after truncation.
     */
    public static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public void loadBanner() {
        // The completion listener does nothing, and the load below is issued without waiting for
        // initialization to finish.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // AdViewを読み込む
        LinearLayout layout = activity.findViewById(R.id.adView_container);
        AdView adView = new AdView(activity);
        // Keeps focus from entering the ad's child views.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Each call adds one more AdView to the container.
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdSize bannerSize = getAdSize(activity);
        layout.setVisibility(View.VISIBLE);
        // The container's layout params must be margin params, or this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        lp.height = bannerSize.getHeightInPixels(activity.getApplicationContext());
        layout.setLayoutParams(lp);
        adView.setAdSize(bannerSize);
        adView.loadAd(adRequest);
    }
}
