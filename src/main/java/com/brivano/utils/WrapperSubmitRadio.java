/*
 * Submits a new radio's name, stream url, country, city, category and language to the API on a
 * background task and tells the listener whether the submission was accepted. execute stores the
 * fields and starts the task only when no submission is running. The task reads those fields, and
 * onPostExecute reports the outcome and then clears running.
 */
package com.brivano.utils;

import android.os.AsyncTask;

import com.brivano.france.MainActivity;
import com.brivano.objet.JsonDataRetourPageAjout;

public class WrapperSubmitRadio {
    MainActivity activity;

    boolean running = false;
    String nom;
    String url;
    String codePays;
    String ville;
    String langue;
    String categorie;
    public WrapperSubmitRadio(MainActivity activity)
    {
        this.activity = activity;
    }

    public void execute(String nom, String url, String codePays, String ville, String categorie, String langue)
    {

        // A call made while a submission is running is ignored along with its arguments.
        if(!running)
        {
            running = true;
            this.nom = nom;
            this.url= url;
            this.codePays = codePays;
            this.ville = ville;
            this.categorie = categorie;
            this.langue = langue;
            new SubmitRadioTask().execute();
        }
    }

    protected OnEventDataReceived onEventData = null;
    public void setOnEvent(OnEventDataReceived onEventData) {
        this.onEventData = onEventData;
    }

    public interface OnEventDataReceived {

        void OnSuccess();
        void OnError(String message);
    }


    private class SubmitRadioTask extends AsyncTask<String, Void, String> {
        JsonDataRetourPageAjout result = new JsonDataRetourPageAjout();
        boolean failed = false;
        String errorMessage = "";

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try
            {

                // addRadio takes langue before categorie, the reverse of the order of execute's
                // parameters.
                result = activity.api.addRadio(nom, url, codePays, ville, langue, categorie);

            }
            catch (Exception e)
            {
                e.printStackTrace();
                errorMessage = e.getMessage();
                failed = true;
            }

            return "";
        }

        @Override
        protected void onPostExecute(final String key) {
            try
            {
                onSubmitDone(key);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            running = false;
        }

        protected void onSubmitDone(String key)
        {

            if(errorMessage == null)
            {
                errorMessage = "";
            }
            // There are three outcomes: an exception gives OnError with its message, a reply with
            // SUCCES set gives OnSuccess, and any other reply gives OnError with the result's
            // ERROR_MESSAGE.
            if(failed)
            {
                onEventData.OnError(errorMessage);
            }
            else if(result.SUCCES)
            {
                onEventData.OnSuccess();
            }
            else
            {
                onEventData.OnError(result.ERROR_MESSAGE);
            }

        }
    }

}
