/*
 * Sets up the app's process-wide singletons when the application starts, in an order that matters.
 * The preferences store is opened first because the analytics tracker, the notification check and
 * the alarm restore all read it. Notifications start only when the saved flag is on, and the alarm
 * for memo 0 is re-armed from its saved flag. The app-open ad manager is hooked in last.
 */
package org.garvivo.android.omoshiromemo;

import android.app.Application;

import org.garvivo.android.omoshiromemo.common.AnalyticsTracker;
import org.garvivo.android.omoshiromemo.common.AppPreferences;
import org.garvivo.android.omoshiromemo.common.ArtsOpenAdManager;
import org.garvivo.android.omoshiromemo.common.ReminderManager;

import prompts.BackgroundTasks;
import prompts.MemoAlarmScheduler;
import prompts.NotificationSetup;
import prompts.ReminderSetup;

public class MemoApplication extends Application {
    /**
     * Set in onCreate; null until the application object has been created.
     */
    private static MemoApplication instance;

    // リマインダーを初期化
    private void initReminders() {
        ReminderSetup.init(this);
    }

    private void restoreMemoAlarm() {
        // Only memo id 0 is checked here. An unset key reads as false, so in that case no alarm is
        // scheduled.
        boolean isAlarm0 = AppPreferences.getInstance().isMemoAlarm(0);
        if (isAlarm0) {
            MemoAlarmScheduler.setAlarm(this, 0);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        AppPreferences appPreferences = AppPreferences.getInstance();
        appPreferences.init(this.getApplicationContext());

        // 解析タグ
        AnalyticsTracker.getInstance().init(this.getApplicationContext());

        // 通知
        NotificationSetup.init(this.getApplicationContext());
        if (appPreferences.isNotificationEnabled()) {
            NotificationSetup.start(this.getApplicationContext());
        }

        // リマインダーマネージャーを初期化
        ReminderManager.getInstance().init(this.getApplicationContext());

        // バックグランドの初期化
        BackgroundTasks.getInstance().init();

        // アラームをリストア
        restoreMemoAlarm();

        // Reminderを初期化
        initReminders();

        // Ads
        ArtsOpenAdManager.getInstance().init(this);
    }
}
