/*
 * Downloads the text at a given URL in the background through WsApiBase.getPolicy and hands it to
 * a listener on the main thread. A busy flag makes execute calls ignored while a download runs.
 * Failures are only printed and produce no callback.
 */
package com.jalretor.radiolib.wrapper;

import android.os.AsyncTask;

import com.jalretor.radiolib.utils.WsApiBase;

public class WrapperGetPolicy {
    public WsApiBase wsApi;

    protected OnEventDataReceived onEventData = null;
    boolean busy = false;
    /**
     * Set by execute and read by the task's doInBackground.
     */
    String url;

    public interface OnEventDataReceived {
        void OnGetData(String policy);
    }

    public WrapperGetPolicy(WsApiBase wsApi) {
        this.wsApi = wsApi;
    }

    public void execute(String url) {
        if (!busy) {
            this.url = url;
            busy = true;
            new PolicyFetchTask().execute();
        }
    }

    public void setOnEvent(OnEventDataReceived onEventData) {
        this.onEventData = onEventData;
    }

    private class PolicyFetchTask extends AsyncTask<String, Integer, String> {
        /**
         * On failure, error is set and the listener is not called, so this empty default never
         * reaches it.
         */
        String policy = "";
        boolean error = false;

        @Override
        protected String doInBackground(String... args) {
            try {
                this.policy = wsApi.getPolicy(url);
            } catch (Exception e) {
                e.printStackTrace();
                error = true;
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (!error && onEventData != null)
                    onEventData.OnGetData(this.policy);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reset last, so a new execute can start even after a failed download or a throwing
            // callback.
            busy = false;
        }
    }
}
