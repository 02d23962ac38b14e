/*
 * Creates the high-importance "reminder" channel on API 26 and later. Memo alarm notifications are
 * posted to it, so it must exist before one fires.
 */
package prompts;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import org.garvivo.android.omoshiromemo.R;

/**
 * The notification channel that memo alarms post to.
 */
public class ReminderSetup {
    public static final String CHANNEL_ID = "reminder";

    public static void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance, unlike the memo channel's low importance, lets reminders appear as
            // heads-up alerts.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_HIGH);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
