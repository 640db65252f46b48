/*
 * Shows two tabs, timer and alarm. Tapping a tab only sets the menu bar's mode, so the menu bar's
 * repaint decides which panel appears. highlightTimer and highlightAlarm are called separately to
 * recolour the tab labels and icons.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivano.france.MainActivity;
import com.brivano.france.R;

public class TimerAlarmPanel {
    View root;
    LinearLayout timerLayout, alarmLayout;
    ImageView timerIcon, alarmIcon;
    public TextView timerLabel, alarmLabel;

    MainActivity activity;

    public TimerAlarmPanel(View root, MainActivity activity) {
        this.activity = activity;
        this.root = root;

        // The empty handler makes the root clickable, so taps on the panel are consumed rather
        // than reaching views behind it.
        root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        timerLayout = root.findViewById(R.id.tab_timer);
        alarmLayout = root.findViewById(R.id.tab_alarm);
        timerIcon = root.findViewById(R.id.timer_icon);
        timerLabel = root.findViewById(R.id.tab_timer_label);
        alarmLabel = root.findViewById(R.id.tab_alarm_label);
        alarmIcon = root.findViewById(R.id.tab_alarm_icon);

        timerLabel.setTypeface(activity.fonts.getMain());
        alarmLabel.setTypeface(activity.fonts.getMain());

        timerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through the menu bar so its icons and every dependent panel update
                // together.
                activity.menuBar.setState(AlarmTimer.AlarmMode.TIMER);
            }
        });

        alarmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.menuBar.setState(AlarmTimer.AlarmMode.ALARM);
            }
        });
    }

    /**
     * Each highlight method sets both tabs, so exactly one tab looks active after either call.
     */
    public void highlightTimer() {
        timerLabel.setTextColor(ContextCompat.getColor(activity, R.color.tab_text_active));
        timerIcon.setImageResource(R.mipmap.ic_tab_timer_on);
        alarmLabel.setTextColor(ContextCompat.getColor(activity, R.color.tab_text_inactive));
        alarmIcon.setImageResource(R.mipmap.ic_tab_alarm_off);
    }

    public void highlightAlarm() {
        timerLabel.setTextColor(ContextCompat.getColor(activity, R.color.tab_text_inactive));
        timerIcon.setImageResource(R.mipmap.ic_tab_timer_off);
        alarmLabel.setTextColor(ContextCompat.getColor(activity, R.color.tab_text_active));
        alarmIcon.setImageResource(R.mipmap.ic_tab_alarm_on);
    }
}
