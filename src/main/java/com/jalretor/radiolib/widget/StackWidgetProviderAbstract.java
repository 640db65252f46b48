/*
 * Builds each placed widget. The list is filled by the subclass's RemoteViewsService, row taps
 * come back to this provider as an ACTION_PLAY broadcast, and a tap on the title opens the main
 * activity. onReceive intercepts that broadcast, looks up the app's own MediaBrowserService
 * through the package manager, and starts it in the foreground with the row's station JSON.
 * Subclasses supply the service, provider and activity classes.
 */
package com.jalretor.radiolib.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.jalretor.radiolib.utils.MyPlayerServiceAbstract;
import com.obtalin.ravenesslibrary.R;

import java.util.List;

// Widget : la liste des radios ; un clic sur une radio la lance dans le service du lecteur,
// un clic sur le titre ouvre l'application
public abstract class StackWidgetProviderAbstract extends AppWidgetProvider {
    /**
     * Action set on the row-tap template intent and matched in onReceive, which tells row taps
     * apart from the usual widget broadcasts.
     */
    public static final String ACTION_PLAY = "com.jalretor.radiolib.widget.PLAY";

    public abstract Class<?> getStackWidgetService();

    public abstract Class<?> getStackWidgetProvider();

    public abstract Class<?> getMainActivityClass();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

            Intent serviceIntent = new Intent(context, getStackWidgetService()).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Gives each widget id a distinct data URI built from the intent itself; intents that
            // differ only by extras compare equal, so without this one adapter could be shared by
            // every widget.
            serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
            views.setRemoteAdapter(R.id.widget_list, serviceIntent);
            // widget_empty is shown while the adapter reports zero rows.
            views.setEmptyView(R.id.widget_list, R.id.widget_empty);

            Intent playIntent = new Intent(context, getStackWidgetProvider()).setAction(ACTION_PLAY);
            // FLAG_MUTABLE lets each row's fill-in intent add EXTRA_RADIO to this template; an
            // immutable template would not receive the extra.
            views.setPendingIntentTemplate(R.id.widget_list, PendingIntent.getBroadcast(context, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));

            Intent appIntent = new Intent(context, getMainActivityClass());
            // Immutable, since nothing is filled into the app-launch intent.
            views.setOnClickPendingIntent(R.id.widget_titre, PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        // Asks every listed widget to reload its rows, which leads to onDataSetChanged in the
        // factory.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_list);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PLAY.equals(intent.getAction())) {
            // The extra is the JSON set by the factory's fill-in intent; it is passed on without
            // parsing.
            play(context, intent.getStringExtra(MyPlayerServiceAbstract.EXTRA_RADIO));
        } else {
            // Other broadcasts, including widget updates, go to AppWidgetProvider, which
            // dispatches them to onUpdate.
            super.onReceive(context, intent);
        }
    }

    // le service du lecteur est celui de l'appli qui sert Android Auto (MediaBrowserService)
    void play(Context context, String radioJson) {
        // Restricting the query to this package finds the app's own media browser service; the
        // first match is used.
        Intent browse = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(browse, 0);
        // With no such service in the package, the tap is ignored.
        if (services.isEmpty()) {
            return;
        }
        Intent intent = new Intent(MyPlayerServiceAbstract.ACTION_PLAY)
                .setClassName(context, services.get(0).serviceInfo.name)
                .putExtra(MyPlayerServiceAbstract.EXTRA_RADIO, radioJson);
        // On Android 8 and later, a service started this way must call startForeground shortly
        // after it starts.
        ContextCompat.startForegroundService(context, intent);
    }
}
