/*
 * Fills each updated home screen widget with the contents of one saved memo, chosen by getMemoId.
 * A subclass overrides that id to show another memo with the same layout.
 */
package org.garvivo.android.omoshiromemo.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import org.garvivo.android.omoshiromemo.R;
import org.garvivo.android.omoshiromemo.common.AppPreferences;

/**
 * Home screen widget that shows memo 0.
 */
public class MemoWidgetProvider extends AppWidgetProvider {
    protected int getMemoId() {
        return 0;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_memo);
        views.setTextViewText(R.id.TextMemo, AppPreferences.getInstance().getMemoContents(getMemoId()));
        // One RemoteViews goes to all the given widget ids at once, so every one of them shows the
        // same text.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
