/*
 * Loads the list of countries on a background AsyncTask through WsApiBase.getListPays. It reports
 * the result, or the error message, to an OnEventDataReceived listener on the main thread. The
 * busy flag is set in execute and cleared at the end of onPostExecute, so calls made during a load
 * do nothing.
 */
package com.jalretor.radiolib.wrapper;

import android.os.AsyncTask;

import com.jalretor.radiolib.objet.TabPays;
import com.jalretor.radiolib.utils.WsApiBase;

public class WrapperPays {
    public WsApiBase wsApi;

    protected OnEventDataReceived onEventData = null;
    boolean busy = false;

    public interface OnEventDataReceived {
        void OnGetData(TabPays tabPays);
        void OnError(String errorMessage);
    }

    public WrapperPays(WsApiBase wsApi) {
        this.wsApi = wsApi;
    }

    public void execute() {
        if (!busy) {
            // Set before the task starts, so a second execute in the same main-thread turn is
            // ignored.
            busy = true;
            new PaysFetchTask().execute();
        }
    }

    public void setOnEvent(OnEventDataReceived onEventData) {
        this.onEventData = onEventData;
    }

    private class PaysFetchTask extends AsyncTask<String, Integer, String> {
        /**
         * Replaced by the server result on success; stays empty on failure.
         */
        TabPays tabPays = new TabPays();
        boolean error = false;
        String errorMessage = "";

        @Override
        protected String doInBackground(String... args) {
            try {
                this.tabPays = wsApi.getListPays();
            } catch (Exception e) {
                e.printStackTrace();
                // May be null; it is turned into an empty string before OnError.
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
                    onEventData.OnGetData(this.tabPays);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs whatever the callback did, since exceptions from the callback are caught above.
            busy = false;
        }
    }
}
