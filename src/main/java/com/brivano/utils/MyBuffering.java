/*
 * Shows a simulated buffering percentage in a TextView. start makes the view visible and, if no
 * loop is running yet, posts a handler loop that adds one percent per tick. The count stops at
 * 100. stop resets the count and hides the view, and the loop ends at its next tick once buffering
 * is false.
 */
package com.brivano.utils;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

public class MyBuffering {

    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, so it
     * must be built on a thread that has one, such as the UI thread.
     */
    private Handler handler = new Handler();
    private int progress = 0;
    private boolean buffering = false;
    private boolean allowDisplay = false;
    private boolean loopRunning = false;
    public TextView tvBarBufferingValue;

    /**
     * Text kept for display whenever buffering is not running.
     */
    String bufferingText = "";

    public MyBuffering(TextView tvBarBufferingValue) {
        this.tvBarBufferingValue = tvBarBufferingValue;
    }

    public boolean isBuffering() {
        return buffering;
    }

    public void setAllowDisplay(boolean allow) {
        this.allowDisplay = allow;
    }

    public void setValueInsteadBuffering(String value) {
        bufferingText = value;
        // While buffering, the value is stored but the percentage keeps showing.
        if (!buffering) {
            tvBarBufferingValue.setText(bufferingText);
        }
    }

    public void start() {
        buffering = true;
        tvBarBufferingValue.setVisibility(View.VISIBLE);
        // This guard keeps repeated start calls from running two loops at once. If stop and start
        // both happen within one 200 ms gap, the pending tick sees buffering true again and the
        // same loop carries on.
        if (!loopRunning) {
            loopRunning = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clearing loopRunning on the tick that finds buffering false lets the next
                    // start post a new loop.
                    loopRunning = buffering;
                    if (buffering) {
                        // The first tick, 50 ms after start, shows "1%", and each tick after that
                        // comes 200 ms later, so "100%" appears at 50 + 99 × 200 = 19,850 ms and
                        // stays there.
                        if (progress < 100) {
                            progress++;
                        }
                        // Update the progress text
                        tvBarBufferingValue.setText(progress + "%");
                        // Update the progress every 200ms
                        handler.postDelayed(this, 200);
                    }
                }
            }, 50);
        }
    }

    public void stop() {
        progress = 0;
        buffering = false;
        tvBarBufferingValue.setVisibility(View.GONE);
    }
}
