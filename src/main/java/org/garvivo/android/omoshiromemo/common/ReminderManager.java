/*
 * Process-wide holder of one AlarmScheduler. The single instance is built when the class loads.
 * init creates the scheduler from a context, and getAlarmScheduler returns null until init has
 * run.
 */
package org.garvivo.android.omoshiromemo.common;

import android.content.Context;

/**
 * Singleton that keeps the app's AlarmScheduler; init must run before getAlarmScheduler.
 */
public class ReminderManager {
    private static ReminderManager instance = new ReminderManager();

    private AlarmScheduler alarmScheduler;

    public static synchronized ReminderManager getInstance() {
        return instance;
    }

    protected ReminderManager() {}

    public void init(Context context) {
        // Each call replaces any earlier scheduler.
        alarmScheduler = new AlarmScheduler(context);
    }

    public AlarmScheduler getAlarmScheduler() {
        return alarmScheduler;
    }
}
