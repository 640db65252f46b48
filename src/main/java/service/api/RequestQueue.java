/*
 * Runs queued API requests one at a time and reports each outcome to a ResultCallback. enqueue
 * adds a QueueItem and calls processQueue, which moves the head item into current and hands it to
 * a new RequestTask. That task's doInBackground calls the subclass's execute, and its
 * onPostExecute reports the result, clears running and pumps the queue again. The running flag,
 * the queue and current are shared between the queue and its task, so only one item is in flight
 * at a time. QueueListener brackets a batch: onStart fires when work arrives at an idle, empty
 * queue, and onEnd fires when a finished task finds the queue empty.
 */
package service.api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Request queue
 */
public abstract class RequestQueue {

    /**
     * Listen to queue
     */
    public static interface QueueListener {

        /**
         * On start of runnings
         */
        void onStart();

        /**
         * On end of running
         */
        void onEnd();
    }

    /**
     * Callback on result
     */
    public static interface ResultCallback {

        /**
         * On result of runing
         *
         * @param request       identifier of request
         * @param result        result object can be null
         * @param allGoToResult true when the request identifier is 0 or 1
         */
        void onResult(int request, Object result, boolean allGoToResult);

        /**
         * On error
         *
         * @param error error
         */
        void onError(String error, int code);
    }

    static void pump(RequestQueue requestQueue) {
        requestQueue.processQueue();
    }

    private class RequestTask extends AsyncTask2 {
        Object result = new Object();
        boolean failed = false;
        int errorCode = 0;
        String errorMessage = "";

        @Override
        protected void doInBackground() {
            try {
                result = execute(current);
            } catch (ApiException e) {
                errorCode = e.code;
                errorMessage = e.getMessage();
                failed = true;
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = e.getMessage();
                failed = true;
            }
        }

        @Override
        public void onPostExecute() {
            try {
                // getMessage can return null, so it is replaced with an empty string before it
                // reaches onError.
                if (errorMessage == null) {
                    errorMessage = "";
                }
                if (failed) {
                    callback.onError(errorMessage, errorCode);
                } else {
                    callback.onResult(current.code, result, current.code == 0 || current.code == 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            running = false;
            pump(RequestQueue.this);
        }

    }

    protected ResultCallback callback;
    protected QueueListener listener;
    /**
     * True while current is being handled, which keeps processQueue from starting a second
     * request.
     */
    boolean running = false;

    List queue = new ArrayList();

    QueueItem current;

    public RequestQueue(QueueListener listener, ResultCallback callback) {
        this.callback = callback;
        this.listener = listener;
    }


    private void processQueue() {
        if (queue.isEmpty() && listener != null) {
            listener.onEnd();
        }
        if (!running && !queue.isEmpty()) {
            running = true;
            // drop items that the next queued item supersedes
            while (queue.size() > 1 && ((QueueItem) queue.get(0)).canMerge((QueueItem) queue.get(1))) {
                queue.remove(0);
            }
            current = (QueueItem) queue.get(0);
            queue.remove(0);
            new RequestTask();
        }
    }

    protected void enqueue(QueueItem item) {
        // onStart fires only when nothing is running or waiting, so it marks the start of a batch
        // rather than each request.
        if (!running && queue.isEmpty() && listener != null) {
            listener.onStart();
        }
        queue.add(item);
        processQueue();
    }

    public abstract Object execute(QueueItem item) throws IOException;

    public abstract static class QueueItem {
        /**
         * Passed as the request identifier to onResult; codes 0 and 1 set its allGoToResult flag.
         */
        public int code = 0;

        public abstract boolean canMerge(QueueItem item);

        public String describe() {
            return String.valueOf(code);
        }

    }

}
