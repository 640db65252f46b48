/*
 * Writes each event name to the debug log under the tag MyFlurry.
 */
package com.obtalin.ravenesslibrary.divers;

import android.util.Log;

public class MyFlurry {
    public static void logEvent(String event) {
        Log.d("MyFlurry", event);
    }
}
