/*
 * Shows the two-tab header of the timer and alarm page. A tab click does not recolour the tabs
 * itself. It calls barMenu.setPageActive, and that refresh shows the matching page and then calls
 * back setTimerActive or setAlarmActive to swap colours and icons.
 */
package com.brivano.view.bar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivano.france.MainActivity;
import com.brivano.france.R;

public class BarTimerAlarm {

    // ------------------------------------
    // Fields
    // ------------------------------------
    MainActivity activity;
    View rootView;
    LinearLayout llTimer, llAlarm;
    ImageView ivTimer;
    public TextView tv_timer, tv_alarm;
    ImageView ivAlarm;

    // -----------------------------------------------------
    // Constructor
    // -----------------------------------------------------
    public BarTimerAlarm(View rootView, MainActivity activity) {
        this.activity = activity;
        this.rootView = rootView;
        // -----------------------------------
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // intentionally empty: consumes clicks on the bar
            }
        });
        // -----------------------------------
        llTimer = this.rootView.findViewById(R.id.ll_timer);
        llAlarm = this.rootView.findViewById(R.id.ll_alarm);
        ivTimer = this.rootView.findViewById(R.id.iv_timer);
        tv_timer = this.rootView.findViewById(R.id.tv_timer);
        tv_alarm = this.rootView.findViewById(R.id.tv_alarm);
        ivAlarm = this.rootView.findViewById(R.id.iv_alarm);
        // -------------------------------------
        tv_timer.setTypeface(activity.mf.getDefautBold());
        tv_alarm.setTypeface(activity.mf.getDefautBold());
        // ---------------------------------------------
        llTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight here is applied by BarMenu.refresh calling setTimerActive, not by
                // this listener.
                activity.barMenu.setPageActive(BarMenu.Page.TIMER);
            }
        });
        // ---------------------------------------------
        llAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likewise refresh shows the alarm page and then calls setAlarmActive.
                activity.barMenu.setPageActive(BarMenu.Page.ALARM);
            }
        });


    }

    // -----------------------------------------------------
    // Public interface
    // -----------------------------------------------------
    public void setAlarmActive(){
        // Sets all four views, so one call fully swaps the tabs whatever their previous state.
        tv_timer.setTextColor(ContextCompat.getColor(activity,R.color.timerUnselectedNumber));
        ivTimer.setImageResource(R.mipmap.timer_menu_off);
        tv_alarm.setTextColor(ContextCompat.getColor(activity,R.color.timerVert));
        ivAlarm.setImageResource(R.mipmap.alarm_menu_on);
    }

    public void setTimerActive(){
        // Mirror of setAlarmActive: the timer tab takes the timerVert colour and the on icon, and
        // the alarm tab is dimmed.
        tv_timer.setTextColor(ContextCompat.getColor(activity,R.color.timerVert));
        ivTimer.setImageResource(R.mipmap.timer_menu_on);
        tv_alarm.setTextColor(ContextCompat.getColor(activity,R.color.timerUnselectedNumber));
        ivAlarm.setImageResource(R.mipmap.alarm_menu_off);
    }

}
