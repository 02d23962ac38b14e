package prompts;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.garvivo.android.omoshiromemo.R;
import org.garvivo.android.omoshiromemo.common.AppPreferences;
import org.garvivo.android.omoshiromemo.common.ReminderManager;

/**
 * Sets a memo's alarm at its saved time; when it fires, the memo is shown as a reminder notification.
 */
public class MemoAlarmScheduler {
    private static final String EXTRA_MEMO_ID = "memo_id";

    /**
     * A memo with no saved time (0) gets no alarm.
     */
    public static void setAlarm(Context context, int memoId) {
        long time = AppPreferences.getInstance().getMemoAlarmTime(memoId);
        if (time == 0) {
            return;
        }

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(EXTRA_MEMO_ID, memoId);
        // The memo id as request code gives each memo its own PendingIntent. With one shared code,
        // setting one memo's alarm would overwrite another's. Setting the same memo again reuses
        // its PendingIntent.
        PendingIntent operation = PendingIntent.getBroadcast(context, memoId, intent, PendingIntent.FLAG_IMMUTABLE);
        // RTC_WAKEUP: the saved time is wall-clock milliseconds, and the alarm wakes the device.
        ReminderManager.getInstance().getAlarmScheduler().schedule(AlarmManager.RTC_WAKEUP, time, operation);
    }

    /**
     * Must be a public static class so the system can create it from the explicit intent.
     */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as memo 0.
            int memoId = intent.getIntExtra(EXTRA_MEMO_ID, 0);
            // Posts to ReminderSetup's high-importance channel, not to the low one used for the
            // ongoing memo.
            Notification notification = new NotificationCompat.Builder(context, ReminderSetup.CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_popup_reminder)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(AppPreferences.getInstance().getMemoContents(memoId))
                    .setAutoCancel(true)
                    .build();
            // The tag keeps memo ids apart from the ongoing notification's id.
            NotificationManagerCompat.from(context).notify("memo_alarm", memoId, notification);
        }
    }
}
