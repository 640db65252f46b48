/*
 * Shows a simulated percentage in a TextView while running. A Handler loop adds 1% every 200 ms,
 * capped at 100. stop hides the label and resets the count to 0.
 */
package app.radio;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

public class ProgressCounter {
    String prefix;

    public TextView label;

    private Handler handler = new Handler();

    private int progress = 0;
    private boolean running = false;
    private boolean active = false;
    private boolean wasRunning = false;

    public ProgressCounter(TextView label) {
        this.prefix = "";
        this.label = label;
    }

    public boolean isRunning() {
        return running;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void start() {
        running = true;

        label.setVisibility(View.VISIBLE);

        // wasRunning is set when the loop is posted and copies running on each tick. If start is
        // called again before the loop's next tick sees stop, the existing loop keeps going and no
        // second loop is posted.
        if (!wasRunning) {
            wasRunning = true;
            handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wasRunning = running;

                if (running) {
                    if (progress < 100) progress++;
                    // The text is updated each tick even at the cap, so it stays at "100%" until
                    // stop is called.
                    label.setText((progress) + "%");
                    handler.postDelayed(this, 200);
                }
            }
        }, 50);
        }
    }

    public void stop() {
        // Resetting here makes the next start count again from 1%.
        progress = 0;
        running = false;

        label.setVisibility(View.GONE);
    }
}
