/*
 * Checks and requests notification and exact-alarm permissions, and sends the user to the matching
 * system settings screen. Each settings opener falls back to the app details screen when its
 * intent cannot start. showPermissionDialog ties these together: type 1 explains notifications and
 * opens their settings, and type 2 does the same for exact alarms.
 */
package prompts;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import org.garvivo.android.omoshiromemo.R;
import org.garvivo.android.omoshiromemo.common.AlarmScheduler;
import org.garvivo.android.omoshiromemo.common.AnalyticsTracker;
import org.garvivo.android.omoshiromemo.common.FrameDialog;

public class PermissionPrompts {
    public static boolean isNotificationEnabled(Context context) {
        // 通知が許可されているかを調べる
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean canScheduleExactAlarms(Activity activity) {
        AlarmManager alarmManager = (AlarmManager) activity.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Uses AlarmScheduler's rule, so on Android 14 and later this returns true without asking
        // the system.
        return AlarmScheduler.canScheduleExactAlarms(alarmManager);
    }

    public static void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction( Settings.ACTION_APP_NOTIFICATION_SETTINGS );
            // The target package is given as a fixed string rather than read from the context.
            intent.putExtra( Settings.EXTRA_APP_PACKAGE, "org.garvivo.android.omoshiromemo" );
            // NEW_TASK is needed because callers pass the application context, which has no task
            // of its own.
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            context.startActivity(intent);
        }
        catch (Exception e) {
            // Any failure, such as no activity handling the action, falls back to the general app
            // details screen.
            openAppSettings(context);
        }
    }

    public static void openExactAlarmSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction( Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM );
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            context.startActivity(intent);
        }
        catch (Exception e) {
            openAppSettings(context);
        }
    }

    public static void openAppSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
            // Last resort: a failure here is only printed, and the user sees nothing open.
            intent.setData( Uri.parse("package:" + context.getPackageName()) );
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            context.startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestNotificationPermission(final Activity activity) {
        // Below Android 13 notifications need no runtime permission, so nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }

        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 identifies this request in the activity's permission result
            // callback.
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 100);
        }
    }

    public static void showPermissionDialog(final Activity activity, final int type) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View layout = inflater.inflate(R.layout.dialog_request_permission, null);

        final FrameDialog dialog = new FrameDialog(activity);
        dialog.setContent(layout);

        // メッセージを設定する
        TextView message = layout.findViewById(R.id.TextMessage);
        // Any type other than 1 or 2 keeps the layout's default message, and the settings button
        // then only closes the dialog.
        if (type == 1) {
            message.setText(R.string.request_notification);
        }
        else if (type == 2) {
            message.setText(R.string.request_alarm_schedule);
        }

        // 閉じるボタン
        layout.findViewById(R.id.ButtonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // 設定ボタン
        layout.findViewById(R.id.ButtonRequestPermission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    openNotificationSettings(activity.getApplicationContext());
                }
                else if (type == 2) {
                    openExactAlarmSettings(activity.getApplicationContext());
                }

                dialog.cancel();
            }
        });

        dialog.show();
        // Logs a view event with key dialog and value request_permission each time the dialog is
        // shown.
        AnalyticsTracker.getInstance().logView("dialog", "request_permission");
    }

}
