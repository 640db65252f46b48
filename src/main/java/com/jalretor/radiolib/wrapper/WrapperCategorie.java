/*
 * Fetches the categories of one country on a background AsyncTask and reports the result to an
 * OnEventDataReceived listener on the main thread. execute stores the country code in a field that
 * the task reads. While a fetch runs, the busy flag drops further calls, so a second execute with
 * another country is ignored rather than queued. onPostExecute clears busy after reporting.
 */
package com.jalretor.radiolib.wrapper;

import android.os.AsyncTask;

import com.jalretor.radiolib.objet.Categories;
import com.jalretor.radiolib.utils.WsApiBase;

public class WrapperCategorie {
    public WsApiBase wsApi;

    protected OnEventDataReceived onEventData = null;
    /**
     * Set in execute and cleared only at the end of onPostExecute; both run on the main thread.
     */
    boolean busy = false;
    String codePays = "";

    public interface OnEventDataReceived {
        void OnError(String errorMessage);
        void OnGetData(Categories categories);
    }

    public WrapperCategorie(WsApiBase wsApi) {
        this.wsApi = wsApi;
    }

    public void execute(String codePays) {
        if (!busy) {
            // Stored before the task starts; doInBackground reads this field rather than a task
            // argument.
            this.codePays = codePays;
            busy = true;
            new CategorieFetchTask().execute();
        }
    }

    public void setOnEvent(OnEventDataReceived onEventData) {
        this.onEventData = onEventData;
    }

    private class CategorieFetchTask extends AsyncTask<String, Integer, String> {
        /**
         * Stays an empty Categories when the request fails.
         */
        Categories categories = new Categories();
        boolean error = false;
        String errorMessage = "";

        @Override
        protected String doInBackground(String... args) {
            try {
                this.categories = wsApi.getCategories(codePays);
            } catch (Exception e) {
                e.printStackTrace();
                // getMessage may return null; onPostExecute replaces null with an empty string.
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
                    onEventData.OnGetData(this.categories);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared after the callback even when the callback throws, because the catch above
            // absorbs the exception.
            busy = false;
        }
    }
}
