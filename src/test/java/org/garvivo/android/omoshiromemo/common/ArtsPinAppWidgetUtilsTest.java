/*
 * Walks through the pin-widget dialog. Each choice asks the launcher, through AppWidgetManager, to
 * pin one memo widget and closes the dialog. The first pin also clears the badge flag, and once
 * the launcher's callback has run, a success toast appears.
 */
package org.garvivo.android.omoshiromemo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Looper;

import org.garvivo.android.omoshiromemo.MainActivity;
import org.garvivo.android.omoshiromemo.R;
import org.garvivo.android.omoshiromemo.provider.MemoWidgetProvider;
import org.garvivo.android.omoshiromemo.provider.MemoWidgetProvider2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArtsPinAppWidgetUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(app);

    /**
     * Opens a fresh dialog on every call and expects exactly one widget of the given provider
     * afterwards, so each provider can be pinned only once per test.
     */
    private void pinFromDialog(MainActivity activity, int choice, Class<?> provider) {
        ArtsPinAppWidgetUtils.showPinWidgetDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, appWidgetManager.getAppWidgetIds(new ComponentName(app, provider)).length);
    }

    @Test
    public void dialogAsksLauncherToPinEachWidget() {
        // Makes the shadow AppWidgetManager report that the launcher supports pin requests.
        shadowOf(appWidgetManager).setRequestPinAppWidgetSupported(true);
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.setPinAppWidgetBadge(true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        pinFromDialog(activity, R.id.LayoutWidget1, MemoWidgetProvider.class);
        // readBoolean's default is true, so a false result can only come from a stored false.
        assertFalse(prefs.readBoolean(AppPreferences.PREF_KEY_PIN_APP_WIDGET_BADGE, true));
        // The launcher has sent the success callback.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast appears only after the main looper has run the callback.
        assertEquals(app.getString(R.string.pin_app_widget_success), ShadowToast.getTextOfLatestToast());

        pinFromDialog(activity, R.id.LayoutWidget2, MemoWidgetProvider2.class);
    }
}
