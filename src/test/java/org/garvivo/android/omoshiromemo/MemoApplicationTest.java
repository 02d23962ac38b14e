/*
 * Checks what MemoApplication does on start under Robolectric. The first start, run by the test
 * runner, logs the organic install referrer, creates both channels and posts nothing. Each later
 * start is a direct onCreate call after the prefs have changed. Posted notifications are read back
 * from the shadow NotificationManager.
 */
package org.garvivo.android.omoshiromemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import org.garvivo.android.omoshiromemo.common.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import prompts.NotificationSetup;
import prompts.ReminderSetup;

/**
 * MemoApplication as Robolectric starts it; a second onCreate stands for the next start with saved settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoApplicationTest {
    /**
     * Robolectric creates and starts the application before each test, so the first onCreate has
     * already run when these fields are set.
     */
    private final MemoApplication app = (MemoApplication) RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
    private final AppPreferences prefs = AppPreferences.getInstance();

    private List<Notification> notifications() {
        return shadowOf(notificationManager).getAllNotifications();
    }

    private static String textOf(Notification notification) {
        // Reads the body text that setContentText stores under EXTRA_TEXT.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void startReportsReferrerCreatesChannelsAndPostsMemoOnlyWhenNotificationOn() {
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("install_referrer=organic"));
        assertNotNull(notificationManager.getNotificationChannel(NotificationSetup.CHANNEL_ID));
        assertNotNull(notificationManager.getNotificationChannel(ReminderSetup.CHANNEL_ID));
        // The notification setting is off at first, so the first start posts nothing.
        assertTrue(notifications().isEmpty());

        prefs.setMemoContents(0, "buy milk");
        prefs.setNotificationEnabled(true);
        app.onCreate();
        // With the setting on, the second onCreate posts exactly one notification, carrying memo
        // 0.
        assertEquals(1, notifications().size());
        assertEquals("buy milk", textOf(notifications().get(0)));
    }

    @Test
    public void startSetsMemo0AlarmWhoseFiringPostsTheMemo() throws Exception {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The alarm is on but no time is saved, so getMemoAlarmTime gives 0 and setAlarm returns
        // before scheduling anything.
        prefs.setMemoAlarm(0, true);
        app.onCreate();
        assertNull(alarms.getNextScheduledAlarm());

        prefs.setMemoAlarmTime(0, 1234567L);
        prefs.setMemoContents(0, "call home");
        app.onCreate();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(1234567L, alarm.triggerAtTime);

        // send queues the broadcast, and idling the main looper delivers it to AlarmReceiver. The
        // receiver posts memo 0 under the memo_alarm tag with id 0.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications().size());
        assertEquals("call home", textOf(notifications().get(0)));
    }
}
