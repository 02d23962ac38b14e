/*
 * Exercises PermissionPrompts under Robolectric. It opens notification settings and checks the
 * fallback to the app details screen. It asks for POST_NOTIFICATIONS only from API 33. It also
 * shows a permission dialog whose type picks both its message and the settings screen its button
 * opens.
 */
package prompts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import org.garvivo.android.omoshiromemo.MainActivity;
import org.garvivo.android.omoshiromemo.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionPromptsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreSdk() {
        // Some tests change SDK_INT through reflection, and resetting it keeps that change from
        // reaching later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    @Test
    public void notificationSettingsFallBackToAppDetails() {
        // Robolectric does not check activities yet, so the notification settings intent is
        // recorded as started, with the app's package as an extra.
        PermissionPrompts.openNotificationSettings(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
        assertEquals("org.garvivo.android.omoshiromemo", opened.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // Only the app details screen can start now.
        shadowOf(app).checkActivities(true);
        // With checking on, an intent that cannot be resolved fails to start. Only app details
        // with this package URI gets a resolver, so notification settings fails and the code has
        // to fall back.
        Uri details = Uri.parse("package:" + app.getPackageName());
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = "android";
        resolveInfo.activityInfo.name = "Settings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details), resolveInfo);
        PermissionPrompts.openNotificationSettings(app);
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        // The fallback carries the package as a package: URI in its data, not as an extra.
        assertEquals(details, opened.getData());
    }

    @Test
    public void notificationPermissionAskedFromApi33Only() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        PermissionPrompts.requestNotificationPermission(activity);
        // On API 32 the runtime permission does not exist, so no request is recorded.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        PermissionPrompts.requestNotificationPermission(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request is sent with code 100 and only POST_NOTIFICATIONS.
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
    }

    @Test
    public void permissionDialogShowsTypeTextAndOpensItsScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertDialog(activity, 1, R.string.request_notification, Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        assertDialog(activity, 2, R.string.request_alarm_schedule, Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
        // Type 3 shows the generic text, and its button starts no activity, so the expected action
        // is null.
        assertDialog(activity, 3, R.string.request_permission, null);
    }

    /**
     * Shows the dialog for one type, checks its TextMessage text, and clicks the request button.
     * It then expects the dialog to be dismissed and the given action to have started, or nothing
     * to have started when the action is null.
     */
    private void assertDialog(MainActivity activity, int type, int text, String action) {
        PermissionPrompts.showPermissionDialog(activity, type);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(text), ((TextView) dialog.findViewById(R.id.TextMessage)).getText().toString());

        dialog.findViewById(R.id.ButtonRequestPermission).performClick();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // from its own click.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(action, opened == null ? null : opened.getAction());
    }
}
