/*
 * Sets up the low-importance "memo" channel and posts an ongoing notification with memo 0's text.
 * On API 26 and later, init has to run before start, because a notification posted to a channel
 * that does not exist is not shown.
 */
package prompts;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.garvivo.android.omoshiromemo.R;
import org.garvivo.android.omoshiromemo.common.AppPreferences;

/**
 * The app's notification channel and its ongoing notification, which shows memo 0.
 */
public class NotificationSetup {
    public static final String CHANNEL_ID = "memo";
    /**
     * A fixed id with no tag means each start call replaces the earlier ongoing notification
     * instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * Channels exist only from API 26; older versions need none.
     */
    public static void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW);
            // Creating a channel whose id already exists does not add a second channel, so init
            // can run on every start.
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public static void start(Context context) {
        // The memo text is read when start is called, so a later edit shows only after start runs
        // again. setOngoing keeps the user from swiping it away.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_edit)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(AppPreferences.getInstance().getMemoContents(0))
                .setOngoing(true)
                .build();
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification);
    }
}
