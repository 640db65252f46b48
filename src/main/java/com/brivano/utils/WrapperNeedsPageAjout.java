/*
 * Fetches the data needed by the add-radio page from the API on a background task and reports it
 * to one listener, either through OnGetData with the result or through OnError with the message.
 * The running flag allows only one fetch at a time: execute does nothing while it is set, and
 * onPostExecute clears it after the callback.
 */
package com.brivano.utils;

import android.os.AsyncTask;

import com.brivano.france.MainActivity;
import com.brivano.objet.JsonDataNeedsPageAjoutRadio;

public class WrapperNeedsPageAjout {
    MainActivity activity;

    boolean running = false;

    public WrapperNeedsPageAjout(MainActivity activity)
    {
        this.activity = activity;
    }

    public void execute()
    {
        if(!running)
        {
            running = true;
            new FetchNeedsPageTask().execute();
        }
    }

    protected OnEventDataReceived onEventData = null;
    public void setOnEvent(OnEventDataReceived onEventData) {
        this.onEventData = onEventData;
    }

    public interface OnEventDataReceived {

        void OnGetData(JsonDataNeedsPageAjoutRadio data);
        void OnError(String message);
    }


    private class FetchNeedsPageTask extends AsyncTask<String, Void, String> {
        JsonDataNeedsPageAjoutRadio result = new JsonDataNeedsPageAjoutRadio();
        boolean failed = false;
        String errorMessage = "";

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try
            {
                result = activity.api.getNeedsPageAjout();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                errorMessage = e.getMessage();
                failed = true;
            }

            return "";
        }

        /**
         * The callback runs inside a try, so an exception thrown by the listener is only printed
         * and running is still reset. Otherwise every later execute call would find running set
         * and never start a fetch.
         */
        @Override
        protected void onPostExecute(final String key) {
            try
            {
                onFetchDone(key);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            running = false;
        }

        protected void onFetchDone(String key)
        {

            // getMessage can return null, so the message is turned into an empty string before it
            // reaches OnError.
            if(errorMessage == null)
            {
                errorMessage = "";
            }
            if(failed)
            {
                onEventData.OnError(errorMessage);
            }
            else if(onEventData != null)
            {
                onEventData.OnGetData(result);
            }

        }
    }

}
