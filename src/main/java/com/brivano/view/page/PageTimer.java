/*
 * Drives a sleep-timer panel. Two horizontal pickers choose hours and five-minute steps, and their
 * combined seconds are mirrored as HH:MM:SS, or "OFF", in the bar text owned by the parent
 * PageTimerAlarm. The OK button passes a nonzero duration to the player service, or deactivates
 * the timer when the duration is zero, and then returns to the radio list. The close button
 * deactivates the timer and zeroes both pickers. The player service is looked up through the
 * activity on every use, and each service call is skipped when it is absent.
 */
package com.brivano.view.page;

import android.view.View;
import android.widget.TextView;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.utils.MyHorizontalPicker;
import com.brivano.utils.MyPlayerService;
import com.brivano.view.bar.BarMenu;
import com.obtalin.ravenesslibrary.divers.MyFlurry;

public class PageTimer {
    MainActivity activity;
    View view;
    PageTimerAlarm pageTimerAlarm;
    MyHorizontalPicker hoursPicker, minutesPicker;
    TextView closeButton,okButton;
    /**
     * Set by setValueInSec whenever a nonzero value is shown, so it tracks the pickers rather than
     * whether the service timer actually runs.
     */
    boolean activated = false;
    public PageTimer(View view, final MainActivity activity, PageTimerAlarm pageTimerAlarm){
        this.activity =activity;
        this.pageTimerAlarm=pageTimerAlarm;
        this.view = view;


        // An empty listener makes the panel clickable, so taps on its background are consumed
        // instead of reaching views beneath it.
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;

            }
        });



        closeButton = view.findViewById(R.id.iv_close);
        okButton = view.findViewById(R.id.iv_ok);

        hoursPicker = view.findViewById(R.id.spinner_heure);
        hoursPicker.setTypeFace(activity.mf.getDefautBold());
        hoursPicker.setValues(activity.getResources().getStringArray(R.array.picker_heure));

        minutesPicker = view.findViewById(R.id.spinner_minute);
        minutesPicker.setTypeFace(activity.mf.getDefautBold());
        minutesPicker.setValues(activity.getResources().getStringArray(R.array.picker_minute));

        TextView tmpTv;
        tmpTv =view.findViewById(R.id.tv_text_hours);
        tmpTv.setTypeface(activity.mf.getDefautBold());
        tmpTv =view.findViewById(R.id.tv_text_minutes);
        tmpTv.setTypeface(activity.mf.getDefautBold());

        okButton.setTypeface(activity.mf.getDefautBold());
        closeButton.setTypeface(activity.mf.getDefautBold());
        // The bar starts at "OFF" because both pickers start unchanged; it is shared with the
        // alarm page through pageTimerAlarm.
        pageTimerAlarm.barTimerAlarm.tv_timer.setText("OFF");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFlurry.logEvent("timer_ok");

                int time = getValueInSec();
                if(time>0) {
                    if (getPlayerService() != null) {
                        getPlayerService().ActivateTimer(time);
                        PageTimer.this.setActivate(true);
                    }
                } else {
                    if (getPlayerService()!=null) {
                        getPlayerService().DeactivateTimer();
                        PageTimer.this.setActivate(false);
                    }
                }
                activity.barMenu.setPageActive(BarMenu.Page.LIST_RADIO);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() { //== reset
            @Override
            public void onClick(View v) {
                // Captured before deactivating, because afterwards the service would no longer
                // report the timer as active; only a running timer makes reset navigate back to
                // the list.
                boolean timerActivated = (getPlayerService() != null) && (getPlayerService().isTimerActivated());
                if (getPlayerService()!=null) {

                    getPlayerService().DeactivateTimer();
                }
                PageTimer.this.setActivate(false);

                if (timerActivated) {
                    activity.barMenu.setPageActive(BarMenu.Page.LIST_RADIO);
                }
                pageTimerAlarm.barTimerAlarm.tv_timer.setText("OFF");
                hoursPicker.setSelectedItem(0);
                minutesPicker.setSelectedItem(0);

            }
        });


        // Picker changes only refresh the bar text and close label; the service is not touched
        // until OK is pressed.
        hoursPicker.setOnItemSelectedListener(new MyHorizontalPicker.OnItemSelected() {
            @Override
            public void onItemSelected(int item) {
                setValueInSec(getValueInSec());

            }
        });
        minutesPicker.setOnItemSelectedListener(new MyHorizontalPicker.OnItemSelected() {
            @Override
            public void onItemSelected(int item) {
                setValueInSec(getValueInSec());
            }
        });


        // The close label depends on the service state at construction time, either "cancel" for a
        // running timer or "RESET".
        updateCloseLabel();

    }
    private MyPlayerService getPlayerService() {
        if (activity.player==null) return null;
        return (MyPlayerService)activity.player.mService;
    }
    private void updateCloseLabel() {
        if ((getPlayerService()!=null) && (getPlayerService().isTimerActivated())) {
            closeButton.setText(activity.getString(R.string.cancel));
        } else closeButton.setText("RESET");
    }
    /**
     * Returns only the largest nonzero unit, so 5400 gives "1H", 90 gives "1M" and 45 gives "45S";
     * lower units are dropped once a higher one is found.
     */
    public String getValueAff(int valueInput) {
        String affS="";
        int value = valueInput;
        int nbH = value / 3600;
        if(nbH>0) {
            affS = nbH + "H";
            return affS;
        }
        value -= nbH*60;

        int nbM = value / 60;
        if(nbM>0) {
            affS = nbM + "M";
            return affS;
        }
        value -= nbM*60;
        affS = value + "S";
        return affS;
    }
    /**
     * The minute picker's selected index counts five-minute steps, so hour index 1 with minute
     * index 3 gives 3600 + 900 = 4500 seconds.
     */
    public int getValueInSec() {
        int H = hoursPicker.getSelectedItem();
        int M = minutesPicker.getSelectedItem();
        return H*3600+M*5*60;
    }
    public boolean isDisplayed() {
        return this.view.getVisibility()==View.VISIBLE;
    }

    public void setActivate(boolean a) {
        activated = a;
    }
    public void setDisplayed(boolean b) {
        if (b) this.view.setVisibility(View.VISIBLE);
        else this.view.setVisibility(View.GONE);
    }
    /**
     * Splits the seconds for display, so 4500 becomes hour 1, min 15, sec 0 and shows "01:15:00",
     * while 0 shows "OFF" and clears the activated flag.
     */
    public void setValueInSec(int value) {
        int hour = value/3600;
        int min =(value%3600)/60;
        int sec = value % 60;

        if (value==0) {
            setActivate(false);
            pageTimerAlarm.barTimerAlarm.tv_timer.setText("OFF");
        } else  {
            setActivate(true);
            pageTimerAlarm.barTimerAlarm.tv_timer.setText(String.format("%02d:%02d:%02d",hour,min,sec));
        }

        updateCloseLabel();
    }
}
