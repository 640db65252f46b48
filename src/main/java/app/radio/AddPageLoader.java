/*
 * Loads the add-radio page data from the API on an AsyncTask and passes it to an AddPageListener
 * on the UI thread. The running flag allows only one load at a time: startLoad sets it, and
 * deliverResult clears it after the listener has been called. setListener should be called before
 * startLoad.
 */
package app.radio;

import android.os.AsyncTask;

import com.brivano.france.MainActivity;
import com.brivano.objet.JsonDataNeedsPageAjoutRadio;

public class AddPageLoader {
    protected AddPageListener listener = null;
    boolean running = false;
    MainActivity activity;

    private class LoadPageTask extends AsyncTask<String, String, String> {
        /**
         * Starts as an empty object, so onLoaded never receives null, even if the API assigns
         * nothing.
         */
        JsonDataNeedsPageAjoutRadio data = new JsonDataNeedsPageAjoutRadio();
        boolean failed = false;
        String errorMessage = "";

        LoadPageTask() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strArr) {
            try {
                this.data = AddPageLoader.this.activity.api.getAddRadioPageData();
            } catch (Exception e) {
                e.printStackTrace();
                this.errorMessage = e.getMessage();
                this.failed = true;
            }
            return "";
        }

        protected void deliverResult(String str) {
            try {
                // Exception.getMessage can return null, so it is replaced with "" before being
                // passed to onError.
                if (this.errorMessage == null) {
                    this.errorMessage = "";
                }
                if (this.failed) {
                    // The error path calls the listener without a null check. If no listener is
                    // set, the resulting exception is caught below, and the rest of deliverResult
                    // still runs.
                    AddPageLoader.this.listener.onError(this.errorMessage);
                } else {
                    if (AddPageLoader.this.listener != null) {
                        AddPageLoader.this.listener.onLoaded(this.data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs after the try/catch, so running is cleared even when a listener throws.
            // Without this, every later startLoad would return early.
            AddPageLoader.this.running = false;
        }

        @Override
        protected void onPostExecute(String str) {
            deliverResult(str);
        }
    }

    public AddPageLoader(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void startLoad() {
        // A call while a load is in progress does nothing, and the listener is called once for the
        // load already running.
        if (this.running) {
            return;
        }
        this.running = true;
        new LoadPageTask().execute(new String[0]);
    }

    public void setListener(AddPageListener addPageListener) {
        this.listener = addPageListener;
    }

    public interface AddPageListener {
        void onError(String message);

        void onLoaded(JsonDataNeedsPageAjoutRadio data);
    }
}
