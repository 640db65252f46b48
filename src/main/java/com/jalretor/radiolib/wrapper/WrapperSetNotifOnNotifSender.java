/*
 * Sends the notification on/off choice to WsApiNotifSender.setNotifActif on a background
 * AsyncTask, which saves it in preferences and registers the device again. There is no busy flag
 * and no callback: each execute starts its own task, and failures are only printed.
 */
package com.jalretor.radiolib.wrapper;

import android.os.AsyncTask;

import com.jalretor.radiolib.utils.WsApiNotifSender;

public class WrapperSetNotifOnNotifSender {
    public WsApiNotifSender wsApi;

    public WrapperSetNotifOnNotifSender(WsApiNotifSender wsApi) {
        this.wsApi = wsApi;
    }

    public void execute(boolean actif) {
        new SetNotifTask(actif).execute();
    }

    private class SetNotifTask extends AsyncTask<String, Integer, String> {
        boolean actif;

        SetNotifTask(boolean actif) {
            this.actif = actif;
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                wsApi.setNotifActif(actif);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }
}
