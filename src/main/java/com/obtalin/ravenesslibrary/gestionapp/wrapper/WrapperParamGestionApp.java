/*
 * Fetches the app configuration from WsApiBase on a background AsyncTask and reports the result on
 * the main thread. A parsed configuration goes to OnGetData, and any exception's message goes to
 * OnError.
 */
package com.obtalin.ravenesslibrary.gestionapp.wrapper;

import android.os.AsyncTask;

import com.obtalin.ravenesslibrary.divers.WsApiBase;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;

// fetches the configuration of the app in the background
public class WrapperParamGestionApp {
    WsApiBase wsApi;
    OnEventDataReceived onEvent;

    public interface OnEventDataReceived {
        void OnGetData(ParamGestionApp paramGestionApp);

        void OnError(String message);
    }

    public WrapperParamGestionApp(WsApiBase wsApi, OnEventDataReceived onEvent) {
        this.wsApi = wsApi;
        this.onEvent = onEvent;
    }

    public void execute() {
        new ConfigTask().execute();
    }

    /**
     * doInBackground saves the error text in a field, and onPostExecute reads it afterwards.
     */
    private class ConfigTask extends AsyncTask<Void, Void, ParamGestionApp> {
        String error = "";

        @Override
        protected ParamGestionApp doInBackground(Void... voids) {
            try {
                return wsApi.getParamGestionApp();
            } catch (Exception e) {
                // String.valueOf turns an exception with no message into the text "null".
                error = String.valueOf(e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(ParamGestionApp paramGestionApp) {
            // A null result means the call threw, so error holds the reason.
            if (paramGestionApp != null) {
                onEvent.OnGetData(paramGestionApp);
            } else {
                onEvent.OnError(error);
            }
        }
    }
}
