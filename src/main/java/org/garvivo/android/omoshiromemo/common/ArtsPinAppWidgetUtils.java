/*
 * Lets the user pin one of two home-screen memo widgets from a dialog. Each choice asks
 * AppWidgetManager to pin the matching provider and passes a broadcast PendingIntent that is fired
 * on success. A receiver, registered once for that action, then shows a toast. Choosing either
 * widget also clears the pin-widget badge flag and closes the dialog.
 */
package org.garvivo.android.omoshiromemo.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import org.garvivo.android.omoshiromemo.R;
import org.garvivo.android.omoshiromemo.provider.MemoWidgetProvider;
import org.garvivo.android.omoshiromemo.provider.MemoWidgetProvider2;

public class ArtsPinAppWidgetUtils {
    /**
     * Shared across calls so the receiver is registered at most once per process.
     */
    private static BroadcastReceiver broadcastReceiver = null;

    private static void requestPinWidget(Context context, Class<? extends AppWidgetProvider> cls) {
        AppWidgetManager appWidgetManager = context.getSystemService(AppWidgetManager.class);
        // When the manager is missing or pinning is not supported, the request is dropped with no
        // feedback to the user.
        if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
            ComponentName componentName = new ComponentName(context, cls);
            // The action is scoped to the app, as the package name followed by
            // ".ACTION_PIN_APP_WIDGET", so the filter matches only this app's callback.
            String action = context.getPackageName() + ".ACTION_PIN_APP_WIDGET";

            PendingIntent successCallback;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // One receiver is registered on the application context for the app's life.
                if (broadcastReceiver == null) {
                    broadcastReceiver = new PinWidgetReceiver();
                    // Android 13 added the export flag; RECEIVER_NOT_EXPORTED accepts broadcasts
                    // only from this app.
                    context.registerReceiver(broadcastReceiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
                }

                Intent pinAppWidgetReceiverIntent = new Intent(context, PinWidgetReceiver.class);
                pinAppWidgetReceiverIntent.setAction(action);
                // FLAG_IMMUTABLE stops the receiving side from changing the callback intent.
                // Request code 0 with the same intent means repeated calls reuse one
                // PendingIntent.
                successCallback = PendingIntent.getBroadcast(context, 0, pinAppWidgetReceiverIntent, PendingIntent.FLAG_IMMUTABLE);
            }
            else {
                // Before Android 13 the export flag does not exist, so registration uses the plain
                // form.
                if (broadcastReceiver == null) {
                    broadcastReceiver = new PinWidgetReceiver();
                    context.registerReceiver(broadcastReceiver, new IntentFilter(action));
                }

                Intent pinAppWidgetReceiverIntent = new Intent(context, PinWidgetReceiver.class);
                pinAppWidgetReceiverIntent.setAction(action);
                successCallback = PendingIntent.getBroadcast(context, 0, pinAppWidgetReceiverIntent, PendingIntent.FLAG_IMMUTABLE);
            }

            // Null extras means no configuration bundle is sent with the request.
            appWidgetManager.requestPinAppWidget(componentName, null, successCallback);
        }
    }

    public static void showPinWidgetDialog(final Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View layout = inflater.inflate(R.layout.dialog_select_pin_app_widget, null);

        final FrameDialog dialog = new FrameDialog(activity);
        dialog.setContent(layout);

        layout.findViewById(R.id.LayoutWidget1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPinWidget(activity.getApplicationContext(), MemoWidgetProvider.class);
                // The badge is cleared as soon as a widget is chosen, before any pin confirmation
                // arrives.
                AppPreferences.getInstance().setPinAppWidgetBadge(false);
                dialog.cancel();
            }
        });

        layout.findViewById(R.id.LayoutWidget2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPinWidget(activity.getApplicationContext(), MemoWidgetProvider2.class);
                AppPreferences.getInstance().setPinAppWidgetBadge(false);
                dialog.cancel();
            }
        });

        dialog.show();
    }


    public static class PinWidgetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires only on the success callback; a refused or cancelled pin produces no message.
            Toast.makeText(context, R.string.pin_app_widget_success, Toast.LENGTH_LONG).show();
        }
    }

}
