/*
 * Fetches a ChansonITunes for a station, artist and title off the UI thread and hands it to a
 * listener. execute stores artist and title in the outer fields, sets busy and starts an
 * AsyncTask. The task's background step calls wsApi.getChanson, and its post-execute step, which
 * runs on the main thread, calls OnGetData or OnError and then clears busy. While busy is set,
 * further execute calls are ignored, so only one fetch runs at a time.
 */
package com.jalretor.radiolib.wrapper;

import android.os.AsyncTask;

import com.jalretor.radiolib.objet.ChansonITunes;
import com.jalretor.radiolib.utils.WsApiBase;

public class WrapperITunes {
    public WsApiBase wsApi;

    protected OnEventDataReceived onEventData = null;
    boolean busy = false;
    String station = "";
    String artist;
    String title;

    public interface OnEventDataReceived {
        void OnGetData(ChansonITunes chanson);
        void OnError(String errorMessage);
    }

    public WrapperITunes(WsApiBase wsApi, String station) {
        this.station = station;
        this.wsApi = wsApi;
    }

    public void execute(String artist, String title) {
        // A call made while a fetch is running returns without doing anything; its artist and
        // title are not queued.
        if (!busy) {
            this.artist = artist;
            this.title = title;

            busy = true;
            new ChansonFetchTask().execute();
        }
    }

    public void setOnEvent(OnEventDataReceived onEventData) {
        this.onEventData = onEventData;
    }

    private class ChansonFetchTask extends AsyncTask<String, Integer, String >
    {
        ChansonITunes chanson = new ChansonITunes();
        boolean error = false;
        String errorMessage = "";
        protected void onPreExecute() { }

        protected String fetchChanson(String... args) {
            try {
                this.chanson = wsApi.getChanson(station, artist, title);
            } catch (Exception e) {
                e.printStackTrace();
                // Exceptions are caught here so the main-thread step can report them; getMessage
                // may return null, which deliverResult turns into an empty string.
                this.errorMessage = e.getMessage();
                error = true;
            }
            return "";
        }

        @Override protected String doInBackground(String... args) {
            return fetchChanson(args);
        }

        protected void deliverResult(String result) {
            try {
                if (this.errorMessage == null)
                    this.errorMessage = "";
                if (error)
                    onEventData.OnError(errorMessage);
                else {
                    if (onEventData != null)
                        onEventData.OnGetData(this.chanson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the listener call even when that call throws, because the catch above
            // swallows the exception; clearing busy lets the next execute start a fetch.
            busy = false;
        }

        @Override protected void onPostExecute(String result){
            deliverResult(result);
        }
    }
}
