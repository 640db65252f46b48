/*
 * Hosts the combined timer-and-alarm screen. It builds the shared BarTimerAlarm first, then the
 * alarm and timer sub-pages, passing itself so that both can reach that bar. The bar must exist
 * before PageTimer is constructed, because PageTimer writes to it immediately.
 */
package com.brivano.view.page;

import android.view.View;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.view.bar.BarTimerAlarm;

public class PageTimerAlarm {
    MainActivity activity;
    View view;
    public PageTimer pageTimer;
    public PageAlarm pageAlarm;
    public BarTimerAlarm barTimerAlarm;

    public PageTimerAlarm(View view, final MainActivity activity){
        this.activity =activity;
        this.view = view;
        // The empty click listener consumes taps on the page background so they do not fall
        // through to the views underneath.
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

        barTimerAlarm = new BarTimerAlarm(view.findViewById(R.id.include_bar_timer_alarm),activity);

        pageAlarm = new PageAlarm(view.findViewById(R.id.include_page_alarm),activity,this);

        pageTimer = new PageTimer(view.findViewById(R.id.include_page_timer),activity,this);

    }
    public boolean isDisplayed() {
        return this.view.getVisibility()==View.VISIBLE;
    }
    public void setDisplayed(boolean b) {
        if (b) this.view.setVisibility(View.VISIBLE);
        else this.view.setVisibility(View.GONE);
    }

}
