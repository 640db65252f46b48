/*
 * Sends a request to a URL off the calling thread. execute passes the URL to a background task
 * that calls the WsApiBase's callUrl, prints and drops any exception, and always returns an empty
 * string; the completion hook does nothing.
 */
package com.obtalin.ravenesslibrary.gestionapp.wrapper;

import android.os.AsyncTask;

import com.obtalin.ravenesslibrary.divers.WsApiBase;

public class WrapperCallUrl {
    WsApiBase wsApi;

    public WrapperCallUrl(WsApiBase wsApi) {
        this.wsApi = wsApi;
    }

    public void execute(String url) {
        // THREAD_POOL_EXECUTOR lets several URL calls run in parallel instead of waiting in
        // AsyncTask's serial queue.
        new UrlCallTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    private class UrlCallTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            return callUrlInBackground(strings);
        }

        protected String callUrlInBackground(String[] strings) {
            try {
                wsApi.callUrl(strings[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            onResult(s);
        }

        protected void onResult(String result) {
        }
    }
}
