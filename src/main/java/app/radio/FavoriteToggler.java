/*
 * Sends a favourite add or remove for one radio to the API on an AsyncTask. toggleFavorite stores
 * the radio and the flag in fields, then starts a task that copies them, so each call sends its
 * own values. When the call fails, the radio's flag and the like button show the old state again.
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
        UneRadio radio = FavoriteToggler.this.radio;
        boolean favorite = FavoriteToggler.this.favorite;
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
                if (this.favorite) {
                    FavoriteToggler.this.activity.api.addFavorite(String.valueOf(this.radio.getId()));
                } else {
                    FavoriteToggler.this.activity.api.removeFavorite(String.valueOf(this.radio.getId()));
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
            // the server kept the old state: show it again
            if (this.failed) {
                this.radio.LIKED = !this.favorite;
                if (this.radio.LIKED) {
                    activity.playerView.likeButton.showLiked();
                } else {
                    activity.playerView.likeButton.showUnliked();
                }
            }
        }
    }

    public FavoriteToggler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void toggleFavorite(UneRadio radio, boolean favorite) {
        this.favorite = favorite;
        this.radio = radio;
        new FavoriteTask().execute(new String[0]);
    }
}
