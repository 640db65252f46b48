package com.jalretor.radiolib.gcm;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.jalretor.radiolib.utils.WsApiNotifSender;

// Nouveau token de push : inscription de l'appareil auprès de l'envoyeur de notifications.
public abstract class GcmInstanceIDListenerServiceAbstract extends FirebaseMessagingService {

    public abstract String getIdentifiant();

    public abstract String getCodePays();

    public abstract String getUrlNotifSender();

    public abstract String getUrlPodcast();

    public Context getContext() {
        return this;
    }

    @Override
    public void onNewToken(String token) {
        try {
            new WsApiNotifSender(getContext(), getIdentifiant(), getUrlNotifSender()).register(token, getCodePays());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
