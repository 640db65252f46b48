/*
 * Loads one audio ad in the background and reports the outcome to a listener. load starts an
 * AdLoadTask unless one is already running. The task looks up the advertising ID once per request
 * object, then asks WsApi for an ad. When the task finishes, it calls at most one of onError,
 * onNoFill or onSuccess. The loading flag shared by load and the task is cleared only after that
 * delivery. A listener must be set with setOnEvent before load; otherwise the callback throws, and
 * the exception is only printed.
 */
package com.obtalin.ravenesslibrarytargetspot.core;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.obtalin.ravenesslibrarytargetspot.objet.ResultTargetSpot;
import com.obtalin.ravenesslibrarytargetspot.utils.WsApi;

public class TargetSpotRequest {
    public WsApi wsApi;
    protected OnEvent onEvent = null;
    /**
     * Cleared after the first lookup, even a failed one, so the ID is fetched at most once per
     * instance and a failure leaves an empty ID for later loads.
     */
    private boolean needsAdvertisingId = true;
    /**
     * Set in load and cleared at the end of deliverResult, so loads never overlap.
     */
    private boolean loading = false;

    /**
     * Both arguments must be non-empty or an Exception is thrown before WsApi is built; a null
     * argument fails with NullPointerException from isEmpty.
     */
    public TargetSpotRequest(Context context, String apiKey, String stationid) throws Exception {
        Log.d("MY_DEBUG_TARGETSPOT","TargetSpotRequest:construct");
        if (apiKey.isEmpty()) {
            throw new Exception("apiKey is empty");
        }
        if (stationid.isEmpty()) {
            throw new Exception("stationId is empty");
        }
        this.wsApi = new WsApi(context, apiKey, stationid);


    }

    /**
     * Start loading an ad asynchronously, unless a load is already running.
     * When it finishes, onSuccess, onNoFill or onError is invoked.
     */
    public void load() {
        // A call made while a load is running is ignored; it is not queued.
        if (!this.loading) {
            this.loading = true;
            Log.d("MY_DEBUG_TARGETSPOT","TargetSpotRequest:WsApiAsync().execute()");
            new AdLoadTask().execute();
        }
    }

    /**
     * Set the listener.
     */
    public void setOnEvent(OnEvent onEvent) {
        this.onEvent = onEvent;
    }

    private class AdLoadTask extends AsyncTask<String, Void, String> {
        /**
         * Written on the background thread and read in deliverResult; AsyncTask runs
         * doInBackground before onPostExecute, so no locking is used.
         */
        ResultTargetSpot result = null;
        boolean hasError = false;
        String errorMessage = "";

        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... strings) {
            try {
                if(needsAdvertisingId) {
                    // Each lookup failure is only logged and leaves idInfo null.
                    AdvertisingIdClient.Info idInfo = null;
                    try {
                        idInfo = AdvertisingIdClient.getAdvertisingIdInfo(wsApi.cContext);
                    } catch (GooglePlayServicesNotAvailableException e) {
                        Log.d("MY_DEBUG_TARGETSPOT","TargetSpotRequest:WsApiAsync.doInBackground.getAdvertisingIdInfo.e="+e.getMessage());
                        e.printStackTrace();
                    } catch (GooglePlayServicesRepairableException e) {
                        Log.d("MY_DEBUG_TARGETSPOT","TargetSpotRequest:WsApiAsync.doInBackground.getAdvertisingIdInfo.e="+e.getMessage());
                        e.printStackTrace();
                    } catch (Exception e) {
                        Log.d("MY_DEBUG_TARGETSPOT","TargetSpotRequest:WsApiAsync.doInBackground.getAdvertisingIdInfo.e="+e.getMessage());
                        e.printStackTrace();
                    }
                    try {
                        // A null idInfo makes getId throw; catching it here lets the ad request go
                        // ahead without an ID.
                        wsApi.adversitingId = idInfo.getId();
                    } catch (Exception e) {
                        Log.d("MY_DEBUG_TARGETSPOT","TargetSpotRequest:WsApiAsync.doInBackground.idInfo.getId.e="+e.getMessage());
                        e.printStackTrace();
                    }
                    // Stores an empty string instead of null when no ID could be read.
                    if(wsApi.adversitingId==null){
                        wsApi.adversitingId="";
                    }
                    needsAdvertisingId = false;
                }
                // Any exception here is recorded as an error. A null result with no exception
                // later counts as no fill.
                result = wsApi.getAudioAd();
            }catch (Exception e)
            {
                Log.d("MY_DEBUG_TARGETSPOT","TargetSpotRequest:WsApiAsync.doInBackground.e="+e.getMessage());
                e.printStackTrace();
                errorMessage = e.getMessage();
                hasError = true;
            }
            // The returned string is not used; the outcome travels through the task's fields.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            deliverResult(s);
        }

        protected void deliverResult(String result) {
            try {
                // getMessage can return null, so it is replaced with an empty string before it
                // reaches onError.
                if(errorMessage==null){
                    errorMessage="";
                }
                if (hasError)
                    onEvent.onError(errorMessage);
                else {
                    // Example: a result holding 2 ads gives onSuccess with Ads[0]; a null result
                    // or an empty Ads array gives onNoFill.
                    if (this.result == null)
                        onEvent.onNoFill();
                    else
                        // s'il y a bien une pub à jouer
                    if (this.result.Ads.length > 0) {
                        onEvent.onSuccess(this.result.Ads[0]);
                    } else {
                        onEvent.onNoFill();
                    }
                }
            }catch (Exception e){
                // Exceptions thrown by the listener, including a missing listener, are printed and
                // dropped, so loading is still reset below.
                e.printStackTrace();
            }
            // This runs after the listener returns, so a load call made from inside onError,
            // onNoFill or onSuccess is ignored.
            loading = false;
        }
    }

    /**
     * Set of methods called for certain events.
     */
    public interface OnEvent {
        /**
         * le texte de l'erreur menttionné
         */
        void onError(String error);

        /**
         * Called when the request succeeded but returned no ad or an empty ad list.
         */
        void onNoFill();

        /**
         * la pub est chargé et prête à jouer. Tout est dans l'objet AdTargetSpot
         */
        void onSuccess(ResultTargetSpot.AdTargetSpot ad);
    }

}
