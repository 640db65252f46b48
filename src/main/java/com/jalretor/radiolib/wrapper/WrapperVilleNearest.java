/*
 * Finds the city nearest to given coordinates within a country fixed at construction. It runs
 * WsApiBase.getVilleNearest on an AsyncTask and reports the Ville, or the error message, to a
 * listener on the main thread. execute stores lat and lon in fields that the task reads. While
 * busy, later calls are dropped, so coordinates passed during a lookup are lost rather than
 * queued.
 */
package com.jalretor.radiolib.wrapper;

import android.os.AsyncTask;

import com.jalretor.radiolib.objet.Ville;
import com.jalretor.radiolib.utils.WsApiBase;

public class WrapperVilleNearest {
    public WsApiBase wsApi;

    protected OnEventDataReceived onEventData = null;
    boolean busy = false;
    /**
     * Fixed for the wrapper's lifetime; only the coordinates change from call to call.
     */
    String codePays;
    /**
     * Kept as a string and sent as given in the lat parameter, with no formatting.
     */
    String lat;
    String lon;

    public interface OnEventDataReceived {
        void OnGetData(Ville ville);
        void OnError(String errorMessage);
    }

    public WrapperVilleNearest(WsApiBase wsApi, String codePays) {
        this.wsApi = wsApi;
        this.codePays = codePays;
    }

    public void execute(String lat, String lon) {
        if (!busy) {
            this.lat = lat;
            this.lon = lon;
            busy = true;
            new VilleFetchTask().execute();
        }
    }

    public void setOnEvent(OnEventDataReceived onEventData) {
        this.onEventData = onEventData;
    }

    private class VilleFetchTask extends AsyncTask<String, Integer, String> {
        /**
         * Null until a result arrives; OnGetData receives whatever getVilleNearest returned.
         */
        Ville ville = null;
        boolean error = false;
        String errorMessage = "";

        @Override
        protected String doInBackground(String... args) {
            try {
                this.ville = wsApi.getVilleNearest(codePays, lat, lon);
            } catch (Exception e) {
                e.printStackTrace();
                this.errorMessage = e.getMessage();
                error = true;
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (this.errorMessage == null)
                    this.errorMessage = "";
                if (error)
                    onEventData.OnError(errorMessage);
                else if (onEventData != null)
                    onEventData.OnGetData(this.ville);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared after the callback, so the next execute can run.
            busy = false;
        }
    }
}
