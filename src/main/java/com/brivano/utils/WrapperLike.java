/*
 * Sends a like or unlike for a radio to the API on a background task. Only if the call throws does
 * it put the radio's liked flag, the tab counter, the list and the player view back to the
 * opposite state. A successful call changes nothing on screen.
 */
package com.brivano.utils;

import android.os.AsyncTask;

import com.brivano.france.MainActivity;
import com.jalretor.radiolib.objet.UneRadio;

public class WrapperLike {
    MainActivity activity;


    public WrapperLike(MainActivity activity)
    {
        this.activity = activity;

    }


    UneRadio radio;
    boolean isAdd;
    public void execute(UneRadio radio, boolean isAdd)
    {
        this.isAdd=isAdd;
        this.radio= radio;
        new LikeTask().execute();
    }




    /**
     * Adds or removes a like on the radio in the background.
     */
    private class LikeTask extends AsyncTask<String, Void, String> {

        /**
         * Copied when the task is created, so a later execute call that overwrites the wrapper's
         * fields does not change what this task sends or undoes.
         */
        UneRadio radio = WrapperLike.this.radio;
        boolean isAdd = WrapperLike.this.isAdd;
        boolean failed = false;
        String errorMessage = "";

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try
            {
                if(isAdd)
                {
                    activity.api.AddLike(String.valueOf(radio.getId()));
                }
                else
                {
                    activity.api.RemoveLike(String.valueOf(radio.getId()));
                }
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
            onLikeDone(key);
        }

        protected void onLikeDone(String key){
            if(failed)
            {
                // the server kept the old state: show it again
                radio.LIKED = !isAdd;
                // A failed add takes one back off the counter and a failed remove adds one,
                // mirroring the flag reset above.
                if (isAdd) activity.ongletOrder.rvOnglet.moinsUn(); else activity.ongletOrder.rvOnglet.plusUn();
                activity.myListViewRadio.notifyDataSetChanged();
                activity.pagePlayer.refresh(activity.myListViewRadio.getRadioEnCours(), activity.mGestionRadio.getEtatCourant());
            }
        }


    }
}
