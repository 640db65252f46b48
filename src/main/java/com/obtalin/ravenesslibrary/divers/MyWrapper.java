/*
 * Runs queued API requests one at a time and reports each outcome to a MyOnEvent. addTask
 * adds a MyObjTask and calls processQueue, which moves the head item into current and hands it to
 * a new RequestTask. That task's doInBackground calls the subclass's doInBackGround, and its
 * onPostExecute reports the result, clears running and pumps the queue again. The running flag,
 * the queue and current are shared between the queue and its task, so only one item is in flight
 * at a time. MyOnEventLoading brackets a batch: startLoading fires when work arrives at an idle, empty
 * queue, and endLoading fires when a finished task finds the queue empty.
 */
package com.obtalin.ravenesslibrary.divers;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Request queue
 */
public abstract class MyWrapper {

    /**
     * Listen to queue
     */
    public static interface MyOnEventLoading {

        /**
         * On start of runnings
         */
        void startLoading();

        /**
         * On end of running
         */
        void endLoading();
    }

    /**
     * Callback on result
     */
    public static interface MyOnEvent {

        /**
         * On result of runing
         *
         * @param page      identifier of request
         * @param result    result object can be null
         * @param firstPage true when the request identifier is 0 or 1
         */
        void OnGetData(int page, Object result, boolean firstPage);

        /**
         * On error
         *
         * @param error error
         */
        void OnError(String error, int page);
    }

    private class RequestTask extends AsyncTask<Void, Void, Void> {
        Object result = new Object();
        boolean failed = false;
        int errorCode = 0;
        String errorMessage = "";

        @Override
        protected Void doInBackground(Void... params) {
            try {
                result = doInBackGround(current);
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
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            try {
                // getMessage can return null, so it is replaced with an empty string before it
                // reaches onError.
                if (errorMessage == null) {
                    errorMessage = "";
                }
                if (failed) {
                    callback.OnError(errorMessage, current.page);
                } else {
                    callback.OnGetData(current.page, result, current.page == 0 || current.page == 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            running = false;
            processQueue();
        }

    }

    protected MyOnEvent callback;
    protected MyOnEventLoading listener;
    /**
     * True while current is being handled, which keeps processQueue from starting a second
     * request.
     */
    boolean running = false;

    List queue = new ArrayList();

    MyObjTask current;

    public MyWrapper(MyOnEventLoading listener, MyOnEvent callback) {
        this.callback = callback;
        this.listener = listener;
    }


    private void processQueue() {
        if (queue.isEmpty() && listener != null) {
            listener.endLoading();
        }
        if (!running && !queue.isEmpty()) {
            running = true;
            // drop items that the next queued item supersedes
            while (queue.size() > 1 && !((MyObjTask) queue.get(0)).isDifferentAction((MyObjTask) queue.get(1))) {
                queue.remove(0);
            }
            current = (MyObjTask) queue.get(0);
            queue.remove(0);
            new RequestTask().execute();
        }
    }

    protected void addTask(MyObjTask item) {
        // onStart fires only when nothing is running or waiting, so it marks the start of a batch
        // rather than each request.
        if (!running && queue.isEmpty() && listener != null) {
            listener.startLoading();
        }
        queue.add(item);
        processQueue();
    }

    public abstract Object doInBackGround(MyObjTask item) throws Exception;

    public abstract static class MyObjTask {
        /**
         * Passed as the request identifier to OnGetData; pages 0 and 1 set its firstPage flag.
         */
        public int page = 0;

        public boolean isDifferentAction(MyObjTask item) {
            return true;
        }

        public String getPage() {
            return String.valueOf(page);
        }

    }

}
