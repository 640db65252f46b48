/*
 * Sends a text through WsApiBase on a background AsyncTask2. Any exception is only logged, so
 * callers get no result and no error back.
 */
package app.tasks;

import android.util.Log;

import com.obtalin.ravenesslibrary.divers.WsApiBase;

import service.api.AsyncTask2;

public class TaskLauncher {
    boolean silent;

    WsApiBase client;

    public TaskLauncher(WsApiBase client) {
        this.client = client;

        // When this flag is false, runInBackground uses send rather than sendSilently.
        this.silent = false;
    }

    public void execute(String text) {
        new LaunchTask(text);
    }


    private class LaunchTask extends AsyncTask2 {
        String text;

        public LaunchTask(String text) {
            this.text = text;
        }

        @Override
        protected void runInBackground() {
            try {
                if (silent) {
                    client.sendSilently(text);
                } else {
                    client.send(text);
                }
            } catch (Exception e) {
                // Failures are logged under the DEBUG tag and swallowed. onDone does nothing.
                Log.e("DEBUG", String.valueOf(e.getMessage()));
            }
        }

        @Override
        public void onDone() {

        }
    }
}
