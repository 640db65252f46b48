/*
 * Backs a media browser tree with two levels: the root lists two browsable folders, favourites and
 * all stations, and any other parent id is handed to the subclass to fill. The player service
 * calls onGetRoot and onLoadChildren from its browser callbacks, and getRadio when a station is
 * picked by media id, which is matched against each station's ID as text.
 */
package com.jalretor.radiolib.utils;

import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.jalretor.radiolib.objet.UneRadio;
import com.obtalin.ravenesslibrary.R;

import java.util.ArrayList;
import java.util.List;

// Navigation Android Auto : deux dossiers (favoris, toutes les radios), listes données par l'application.
public abstract class AndroidAutoService {
    public static final String ROOT = "root";
    public static final String FAV_RADIOS = "fav_radios";
    public static final String ALL_RADIOS = "all_radios";

    protected Context context;

    public AndroidAutoService(Context context) {
        this.context = context;
    }

    public abstract List<UneRadio> getRadios();

    public abstract String getTextFavorites();

    public abstract void setMediaItems(MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result, String parentMediaId);

    public String onGetRoot() {
        return ROOT;
    }

    public void onLoadChildren(String parentId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        if (parentId.equals(ROOT)) {
            List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
            items.add(dossier(FAV_RADIOS, getTextFavorites()));
            items.add(dossier(ALL_RADIOS, context.getString(R.string.all_radios)));
            result.sendResult(items);
        } else {
            // Every id other than ROOT, including FAV_RADIOS and ALL_RADIOS, goes here, so
            // setMediaItems must send or detach the result itself.
            setMediaItems(result, parentId);
        }
    }

    /**
     * Linear search over getRadios(): for mediaId "42" it returns the first station whose ID is
     * 42, or null if none, which the caller ignores.
     */
    public UneRadio getRadio(String mediaId) {
        for (UneRadio radio : getRadios()) {
            if (radio.getIdString().equals(mediaId)) {
                return radio;
            }
        }
        return null;
    }

    /**
     * Folders carry FLAG_BROWSABLE only, so picking one opens its children instead of playing.
     */
    MediaBrowserCompat.MediaItem dossier(String id, String titre) {
        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder().setMediaId(id).setTitle(titre).build();
        return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }
}
