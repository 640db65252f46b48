/*
 * Client side of the player: the constructor starts the service and binds to it, and commands go
 * as start intents carrying an action and, for play, the station as JSON. The listener is kept
 * here and handed to the service both on connection and on each setOnEventPlayer call, so it
 * reaches the service whichever comes first. mService stays null until the bind completes and
 * after disconnection.
 */
package com.jalretor.radiolib.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.gson.Gson;
import com.jalretor.radiolib.objet.UneRadio;

// Côté appli : lance et lie le service du lecteur, lui envoie les commandes
public abstract class MyPlayerAbstract {
    protected Context mContext;
    public MyPlayerServiceAbstract mService = null;
    MyPlayerServiceAbstract.OnEventPlayer onEventPlayer = null;

    public abstract String getReceiverApplicationId();

    public abstract Class<?> getClassService();

    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A binder of any other type is ignored, leaving mService null.
            if (!(binder instanceof MyPlayerServiceAbstract.LocalBinder)) return;
            mService = ((MyPlayerServiceAbstract.LocalBinder) binder).getService();
            mService.setOnEventPlayer(onEventPlayer);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    public MyPlayerAbstract(Context context) {
        // The application context outlives any activity that creates this object, so the binding
        // does not hold an activity.
        mContext = context.getApplicationContext();
        Intent intent = new Intent(mContext, getClassService());
        // Starting before binding keeps the service running after unbinding; a bound-only service
        // would end with its last client.
        mContext.startService(intent);
        mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void setOnEventPlayer(MyPlayerServiceAbstract.OnEventPlayer onEventPlayer) {
        this.onEventPlayer = onEventPlayer;
        // When not yet connected, the listener is passed on later by onServiceConnected.
        if (mService != null) mService.setOnEventPlayer(onEventPlayer);
    }

    private void envoyer(String action, UneRadio radio) {
        Intent intent = new Intent(mContext, getClassService()).setAction(action);
        // The service parses EXTRA_RADIO back into UneRadio with Gson in executerAction.
        if (radio != null) intent.putExtra(MyPlayerServiceAbstract.EXTRA_RADIO, new Gson().toJson(radio));
        mContext.startService(intent);
    }

    public void play(UneRadio radio) {
        envoyer(MyPlayerServiceAbstract.ACTION_PLAY, radio);
    }

    public void playPause() {
        // Sent as a start intent, not a broadcast; executerAction matches the same action name
        // either way.
        envoyer(new MyActionBroacast(mContext).getBroadcastPlaybackPlayPause(), null);
    }

    public void stop() {
        envoyer(MyPlayerServiceAbstract.ACTION_STOP, null);
    }
}
