/*
 * Refreshes every placed instance of this widget so that tapping its power_layout view opens
 * DialogActivity. It ignores the ids passed in and asks the manager for all ids bound to this
 * provider. For each one it builds a fresh RemoteViews from widget_layout, attaches the click
 * intent and pushes the views with updateAppWidget.
 */
package com.norsadex.mobile.fastreboot;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class AppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Get all ids
        ComponentName thisWidget = new ComponentName(context,
                AppWidget.class);
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        for (int widgetId : allWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_layout);

            // Request code 102 and an identical Intent let each widget reuse one PendingIntent,
            // and FLAG_UPDATE_CURRENT keeps an existing one instead of creating another.
            remoteViews.setOnClickPendingIntent(R.id.power_layout, PendingIntent.getActivity(context, 102, new Intent(context, DialogActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));

            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }

}
