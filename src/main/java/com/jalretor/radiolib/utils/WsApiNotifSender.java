package com.jalretor.radiolib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalin.ravenesslibrary.divers.WsApiBase;

import java.util.HashMap;

// Inscription de l'appareil (uuid) auprès de l'envoyeur de notifications.
// Le dernier token, pays et état envoyés sont gardés pour les envois suivants.
public class WsApiNotifSender extends WsApiBase {
    public String uuid;
    SharedPreferences prefs;

    public WsApiNotifSender(Context c, String uuid, String urlSender) {
        super(c, uuid, urlSender);
        this.uuid = uuid;
        this.prefs = c.getSharedPreferences("notif_sender", Context.MODE_PRIVATE);
    }

    // nouveau token du service de push
    public void register(String token, String pays) throws Exception {
        prefs.edit().putString("token", token).putString("pays", pays).apply();
        send();
    }

    // notifications de l'équipe activées ou non
    public void setNotifActif(boolean actif) throws Exception {
        prefs.edit().putBoolean("actif", actif).apply();
        send();
    }

    void send() throws Exception {
        HashMap params = buildRequestParams();
        params.put("uuid", uuid);
        params.put("token", prefs.getString("token", ""));
        params.put("pays", prefs.getString("pays", ""));
        params.put("actif", prefs.getBoolean("actif", true) ? "1" : "0");
        throwIfError(client.execute(baseUrl + "register", params));
    }
}
