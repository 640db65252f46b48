/*
 * Toggles a flag on the main thread every 500 ms, starting at construction, and reports each new
 * value to the listener until stop removes the pending callback.
 */
package com.jalretor.radiolib.utils;

import android.os.Handler;
import android.os.Looper;

// Clignotement : appelle onBlink(true/false) toutes les 500 ms jusqu'à stop()
public class MyBlinker {
    Handler handler = new Handler(Looper.getMainLooper());
    boolean isON = false;
    OnEventBlinker onEvent;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // isON starts false, so the first report is true.
            isON = !isON;
            onEvent.onBlink(isON);
            handler.postDelayed(this, 500);
        }
    };

    public interface OnEventBlinker {
        void onBlink(boolean isON);
    }

    public MyBlinker(OnEventBlinker onEvent) {
        this.onEvent = onEvent;
        handler.post(runnable);
    }

    public void stop() {
        // Removes the queued tick; the last reported value stays, and this instance has no way to
        // restart.
        handler.removeCallbacks(runnable);
    }
}
