/*
 * Builds the three player action names from the app's package name plus ".player.", and an
 * IntentFilter matching all three. The player service registers that filter and compares incoming
 * actions against the same getters, so both sides must take the names from here.
 */
package com.jalretor.radiolib.utils;

import android.content.Context;
import android.content.IntentFilter;

// Les actions du lecteur (notification, boutons précédent / suivant) : diffusées dans le paquet de l'appli
public class MyActionBroacast {
    String prefixe;

    public MyActionBroacast(Context context) {
        // For package "a.b" the play-pause action becomes "a.b.player.PLAY_PAUSE".
        prefixe = context.getPackageName() + ".player.";
    }

    public String getBroadcastPlaybackPrevious() {
        return prefixe + "PREVIOUS";
    }

    public String getBroadcastPlaybackNext() {
        return prefixe + "NEXT";
    }

    public String getBroadcastPlaybackPlayPause() {
        return prefixe + "PLAY_PAUSE";
    }

    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(getBroadcastPlaybackPrevious());
        filter.addAction(getBroadcastPlaybackNext());
        filter.addAction(getBroadcastPlaybackPlayPause());
        return filter;
    }
}
