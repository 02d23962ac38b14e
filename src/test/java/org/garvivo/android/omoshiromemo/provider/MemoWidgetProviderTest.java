/*
 * Checks that the two widget providers, which share one layout, each show their own memo:
 * MemoWidgetProvider shows memo 0 and MemoWidgetProvider2 shows memo 1.
 */
package org.garvivo.android.omoshiromemo.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.widget.TextView;

import org.garvivo.android.omoshiromemo.R;
import org.garvivo.android.omoshiromemo.common.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class MemoWidgetProviderTest {
    @Test
    public void eachWidgetShowsItsMemo() {
        AppPreferences.getInstance().setMemoContents(0, "first memo");
        AppPreferences.getInstance().setMemoContents(1, "second memo");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));

        // createWidget runs each provider's onUpdate, which sets the text from AppPreferences.
        int first = widgets.createWidget(MemoWidgetProvider.class, R.layout.widget_memo);
        int second = widgets.createWidget(MemoWidgetProvider2.class, R.layout.widget_memo);
        // The root view is cast straight to TextView, so this relies on the layout's root being
        // the text view.
        assertEquals("first memo", ((TextView) widgets.getViewFor(first)).getText().toString());
        assertEquals("second memo", ((TextView) widgets.getViewFor(second)).getText().toString());
    }
}
