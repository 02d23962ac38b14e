/*
 * Drives AlarmScheduler across API levels by rewriting Build.VERSION.SDK_INT through reflection
 * and switching Robolectric's exact-alarm permission on and off. After each step it checks what
 * AlarmManager received, or that it received nothing.
 */
package org.garvivo.android.omoshiromemo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {
    @After
    public void restoreSdk() {
        // SDK_INT is a static field changed by reflection, and the change would otherwise carry
        // into later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    @Test
    public void inexactFrom34AndExactOnlyWithPermissionBelow() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        PendingIntent operation = PendingIntent.getBroadcast(app, 0, new Intent("test"), PendingIntent.FLAG_IMMUTABLE);
        AlarmScheduler scheduler = new AlarmScheduler(app);

        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // At the starting level, with no exact-alarm permission, the alarm is still set for 1000,
        // but inexact: it is not allowed while idle.
        scheduler.schedule(AlarmManager.RTC_WAKEUP, 1000L, operation);
        ShadowAlarmManager.ScheduledAlarm inexact = alarms.getNextScheduledAlarm();
        assertEquals(1000L, inexact.triggerAtTime);
        assertFalse(inexact.isAllowWhileIdle());

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        scheduler.schedule(AlarmManager.RTC_WAKEUP, 2000L, operation);
        // On API 33 without the permission, nothing is scheduled at all.
        assertNull(alarms.getNextScheduledAlarm());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        scheduler.schedule(AlarmManager.RTC_WAKEUP, 3000L, operation);
        // Once the permission is granted, the 3000 alarm is set to fire while idle as well.
        assertTrue(alarms.getNextScheduledAlarm().isAllowWhileIdle());
    }
}
