/*
 * Holds an ad response made of a version string and an array of ads. The array starts empty, so
 * callers can read Ads.length without a null check. Each AdTargetSpot accessor here ends in an
 * "InLine is empty" exception. getUrlMp3 and getPixelImpression throw it to the caller. The image
 * and tracking accessors log it and return an empty string or null. TargetSpotView treats those
 * empty strings as no image, no impression and no click target.
 */
package com.obtalin.ravenesslibrarytargetspot.objet;

import android.util.Log;

public class ResultTargetSpot {

    public String Version = "";
    public AdTargetSpot Ads[] = new AdTargetSpot[]{};

    /**
     * These are inner, non-static classes, so each instance needs an enclosing ResultTargetSpot.
     */
    public class TrackingEventTargetSpot {
        public int Event = 0;
        public String Value = "";
    }

    private abstract class InLineBase {

    }

    public class AdTargetSpot {
        public String ID = "";
        public String Sequence = "";
        public InLineBase InLine;

        public String getUrlMp3() throws Exception {
            throw new Exception("No Ads - InLine is empty");
        }

        public String getImageUrl() {
            // The exception is caught at once, so callers always get an empty string and never an
            // exception.
            try {
                throw new Exception("InLine is empty");
            } catch (Exception e) {
                Log.i("MY_DEBUG_TARGETSPOT", "TrackingEventTargetSpot.e=" + e.getMessage());
                return "";
            }
        }

        public String getImageClickUrl() {
            try {
                throw new Exception("InLine is empty");
            } catch (Exception e) {
                Log.i("MY_DEBUG_TARGETSPOT", "TrackingEventTargetSpot.e=" + e.getMessage());
                return "";
            }
        }

        public String getPixelImpression() throws Exception {
            throw new Exception("No Ads - InLine is empty");
        }

        public String getImagePixelImpression() {
            try {
                throw new Exception("InLine is empty");
            } catch (Exception e) {
                Log.i("MY_DEBUG_TARGETSPOT", "TrackingEventTargetSpot.e=" + e.getMessage());
                return "";
            }
        }

        public TrackingEventTargetSpot[] getTrackingEventTargetSpots() {
            try {
                throw new Exception("InLine is empty");
            } catch (Exception e) {
                Log.i("MY_DEBUG_TARGETSPOT", "TrackingEventTargetSpot.e=" + e.getMessage());
                // Returns null, not an empty array, so callers must check before iterating.
                return null;
            }
        }
    }

}
