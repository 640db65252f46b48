/*
 * Supplies the rows of a collection widget: each refresh pulls the list from the subclass's
 * getRadios, and each row shows a station's name and categories. Each row also carries the station
 * as JSON in a fill-in intent. The provider's pending intent template merges that extra when a row
 * is tapped, so the tap delivers the serialized station to the play action. The radios field is
 * shared between the refresh callback and the row callbacks.
 */
package com.jalretor.radiolib.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;
import com.jalretor.radiolib.objet.UneRadio;
import com.jalretor.radiolib.utils.MyPlayerServiceAbstract;
import com.obtalin.ravenesslibrary.R;

import java.util.ArrayList;
import java.util.List;

// Les lignes du widget : une radio par ligne, un clic la lance (voir StackWidgetProviderAbstract)
public abstract class StackRemoteViewsFactoryAbstract implements RemoteViewsService.RemoteViewsFactory {
    protected Context context;
    /**
     * Starts empty, so getCount returns 0 before the first onDataSetChanged.
     */
    List<UneRadio> radios = new ArrayList<>();

    public StackRemoteViewsFactoryAbstract(Context context) {
        this.context = context;
    }

    public abstract List<UneRadio> getRadios();

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        // The widget framework allows long-running work in this callback, so getRadios may load
        // synchronously here.
        radios = getRadios();
    }

    @Override
    public void onDestroy() {
        radios = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return radios.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        UneRadio radio = radios.get(position);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_item);
        views.setTextViewText(R.id.widget_item_nom, radio.getNom());
        views.setTextViewText(R.id.widget_item_categorie, radio.getCATEGORIES());
        // Serialized with Gson under EXTRA_RADIO; StackWidgetProviderAbstract.onReceive reads this
        // string back and passes it on unchanged.
        Intent fillInIntent = new Intent().putExtra(MyPlayerServiceAbstract.EXTRA_RADIO, new Gson().toJson(radio));
        views.setOnClickFillInIntent(R.id.widget_item, fillInIntent);
        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Because hasStableIds returns true, each id must stay tied to its station; the station's
        // getId is used as is.
        return radios.get(position).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
