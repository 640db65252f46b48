/*
 * Sends a favourite add or remove for one radio to the API on an AsyncTask. toggleFavorite stores
 * the radio and the flag in fields, then starts a task that reads them in the background. If
 * toggleFavorite is called again before that read happens, the newer values are the ones sent.
 */
package app.radio;

import android.os.AsyncTask;

import com.brivano.france.MainActivity;
import com.jalretor.radiolib.objet.UneRadio;

/** Sends a like or unlike for a radio in the background. */
public class FavoriteToggler {
    MainActivity activity;
    boolean favorite;
    UneRadio radio;

    private class FavoriteTask extends AsyncTask<String, String, String> {
        boolean failed = false;
        String errorMessage = "";

        FavoriteTask() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strArr) {
            try {
                if (FavoriteToggler.this.favorite) {
                    MainActivity mainActivity = FavoriteToggler.this.activity;
                    mainActivity.api.addFavorite(String.valueOf(FavoriteToggler.this.radio.getId()));
                } else {
                    MainActivity mainActivity2 = FavoriteToggler.this.activity;
                    mainActivity2.api.removeFavorite(String.valueOf(FavoriteToggler.this.radio.getId()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.errorMessage = e.getMessage();
                this.failed = true;
            }
            return "";
        }

        @Override
        protected void onPostExecute(String str) {
        }
    }

    public FavoriteToggler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void toggleFavorite(UneRadio uneRadio, boolean z) {
        this.favorite = z;
        this.radio = uneRadio;
        new FavoriteTask().execute(new String[0]);
    }
}
