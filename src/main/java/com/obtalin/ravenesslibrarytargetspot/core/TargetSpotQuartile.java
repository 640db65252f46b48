/*
 * Sends tracking calls for one TargetSpot ad through WrapperCallUrl: an impression, then start,
 * 25%, 50%, 75% and completion events, each found by event id in the ad's tracking list. All five
 * flags start true, so nothing but the impression is sent until setAdTargetSpot assigns an ad and
 * clears them. Each send then sets its flag again, so each event goes out at most once per ad.
 * TargetSpot calls the start and impression methods on launch, checkSendInterQuartile from its
 * progress timer and sendLastQuartile on completion.
 */
package com.obtalin.ravenesslibrarytargetspot.core;

import android.util.Log;

import com.obtalin.ravenesslibrarytargetspot.objet.ResultTargetSpot.AdTargetSpot;
import com.obtalin.ravenesslibrarytargetspot.objet.ResultTargetSpot.TrackingEventTargetSpot;
import com.obtalin.ravenesslibrary.gestionapp.wrapper.WrapperCallUrl;

public class TargetSpotQuartile {
    private static final String TAG = "MY_DEBUG_TARGETSPOT";
    WrapperCallUrl caller;
    AdTargetSpot ad;
    boolean startSent = true, firstSent = true, midSent = true, thirdSent = true, lastSent = true;
    public TargetSpotQuartile(WrapperCallUrl caller) {
        this.caller = caller;
    }

    /**
     * Returns the Value of the first tracking event whose Event equals eventId. A null ad, a null
     * list or no match all end in the thrown exception, which each send method catches and logs.
     */
    private String getTrackingUrl(int eventId) throws Exception {
        try {
            TrackingEventTargetSpot[] events = ad.getTrackingEventTargetSpots();
            if (events != null)
                for (TrackingEventTargetSpot e : events)
                    if (e.Event == eventId)
                        return e.Value;

        } catch (Exception e) {
            Log.i(TAG, "getUrlEvent.idEvent=" + eventId + " e=" + e.getMessage());
        }

        throw new Exception("TrackingEvents idEvent=" + eventId + " not found");
    }

    private void sendFirstQuartile() {
        if (!firstSent) {
            try {
                Log.i(TAG, "sendFirstQuartile");
                caller.execute(getTrackingUrl(3));
            } catch (Exception e) {
                Log.i(TAG, "sendFirstQuartile.e=" + e.getMessage());
            }
        }
        // The flag is set even when the lookup failed, so an event with no URL is not retried on
        // later ticks.
        firstSent = true;   // send only once
    }

    private void sendMidQuartile() {
        if (!this.midSent) {
            try {
                Log.i(TAG, "sendMidQuartile");
                caller.execute(getTrackingUrl(4));
            } catch (Exception e) {
                Log.i(TAG, "sendMidQuartile.e=" + e.getMessage());
            }
        }
        this.midSent = true;   // send only once
    }

    private void sendThirdQuartile() {
        if (!thirdSent) {
            try {
                Log.i(TAG, "sendThirdQuartile");
                caller.execute(getTrackingUrl(5));
            } catch (Exception e) {
                Log.i(TAG, "sendThirdQuartile.e=" + e.getMessage());
            }
        }
        thirdSent = true;   // send only once
    }

    public void checkSendInterQuartile(float duration, float position) {
        if (duration > 0) {
            // For example, a position of 12000 in a duration of 30000 gives 40, which sends only
            // the first quartile; a jump past 75 sends all three in order in one call.
            int percent = (int) ((position / duration) * 100);

            try {
                if (percent >= 25) sendFirstQuartile();
                if (percent >= 50) sendMidQuartile();
                if (percent >= 75) sendThirdQuartile();
            } catch (Exception e) {
                Log.i(TAG, "checkSendInterQuartile.e=" + e.getMessage());
            }
        }
    }

    public void sendLastQuartile() {
        if (!lastSent) {
            try {
                Log.i(TAG, "sendLastQuartile");
                caller.execute(getTrackingUrl(6));
            } catch (Exception e) {
                Log.i(TAG, "sendLastQuartile.e=" + e.getMessage());
            }
        }
        lastSent = true;   // send only once
    }

    /**
     * Unlike the quartile events, this one has no flag, so each call sends it again.
     */
    public void sendPixelImpression() {
        try {
            Log.i(TAG, "sendPixelImpression");
            caller.execute(ad.getPixelImpression());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendStartQuartile() {
        if (!startSent) {
            try {
                Log.i(TAG, "sendStartQuartile");
                caller.execute(getTrackingUrl(2));
            } catch (Exception e) {
                Log.i(TAG, "sendStartQuartile.e=" + e.getMessage());
            }
        }

        startSent = true;   // send only once
    }

    /**
     * Rearms all five events for the new ad; call this before playback so start and the quartiles
     * can be sent.
     */
    public void setAdTargetSpot(AdTargetSpot adTargetSpot) {
        ad = adTargetSpot;

        startSent = false;
        firstSent = false;
        midSent = false;
        thirdSent = false;
        lastSent = false;
    }
}
