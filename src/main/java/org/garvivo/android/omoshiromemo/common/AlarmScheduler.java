/*
 * Wraps the system AlarmManager to schedule one-shot alarms. It first checks whether exact alarms
 * are allowed, then picks the strongest call the running Android version offers.
 */
package org.garvivo.android.omoshiromemo.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class AlarmScheduler {
    private AlarmManager alarmManager;

    public AlarmScheduler(Context context) {
        alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Static so callers without an instance can ask. On Android 12 and 13 it defers to the system
     * permission check; on every other version it returns true without asking.
     */
    public static boolean canScheduleExactAlarms(AlarmManager alarmManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14 UPSIDE_DOWN_CAKE
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 S
            return alarmManager.canScheduleExactAlarms();
        }

        return true;
    }

    public void cancel(PendingIntent operation) {
        alarmManager.cancel(operation);
    }

    public void schedule(int type, long triggerAtMillis, PendingIntent operation) {
        // When exact alarms are not permitted, the request is dropped silently, with no fallback
        // to an inexact alarm.
        if (!canScheduleExactAlarms(alarmManager)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14 UPSIDE_DOWN_CAKE
            // 縮退動作をする
            alarmManager.set(type, triggerAtMillis, operation);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0 M
            alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, operation);
        }
        else {
            alarmManager.setExact(type, triggerAtMillis, operation);
        }
    }
}
