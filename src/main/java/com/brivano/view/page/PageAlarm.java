/*
 * Drives the alarm settings panel. It keeps an editable copy of the activity's saved alarm and
 * lets the user pick a time, a station from a list fetched over the network, and repeat days; it
 * also switches the saved alarm on or off. Every edit goes through updateAlarm, which turns the
 * saved alarm off, persists that, cancels the scheduled broadcast and redraws, so a changed
 * setting is only scheduled again when the user presses the enable button. Enabling copies the
 * working alarm back onto the activity, persists it and schedules it through AlarmReceiver, and it
 * first requires that checkInput finds both a time and a station.
 */
package com.brivano.view.page;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.objet.JsonData;
import com.brivano.utils.MyAlarmReceiver;
import com.brivano.utils.WrapperRadios;
import com.brivano.view.include.EltAlarm;
import com.jalretor.radiolib.objet.ObjAlarm;
import com.jalretor.radiolib.objet.UneRadio;
import com.jalretor.radiolib.utils.AlarmReceiver;
import com.obtalin.ravenesslibrary.divers.MyFlurry;
import com.obtalin.ravenesslibrary.divers.MyWrapper;
import com.toastfix.toastcompatwrapper.ToastHandler;

import java.util.ArrayList;

public class PageAlarm {
    MainActivity activity;
    View root;
    /**
     * Working copy edited by the pickers; activity.objAlarm stays the saved, scheduled version
     * until enabling copies this one over it.
     */
    ObjAlarm alarm;
    PageTimerAlarm pageTimerAlarm;
    EltAlarm timeElt;
    EltAlarm radioElt;
    EltAlarm repeatElt;
    TextView tvEnabled;
    TextView tvDisabled;

    public PageAlarm(View root, MainActivity activity, PageTimerAlarm pageTimerAlarm){
        this.pageTimerAlarm = pageTimerAlarm;
        this.activity = activity;
        alarm = activity.objAlarm.copie();
        this.root = root;
        // An empty listener still makes the root clickable, so taps on the panel's blank area are
        // consumed instead of reaching views behind it.
        this.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // find display
        tvEnabled = this.root.findViewById(R.id.tv_enabled_alarm);
        tvDisabled = this.root.findViewById(R.id.tv_disabled_alarm);

        // TIME ELT
        timeElt = new EltAlarm(this.root.findViewById(R.id.include_elt_alarm_time), activity);
        timeElt.setOnEvent(new EltAlarm.OnEvent() {
            @Override
            public void onClickValue() {
                // An hour of -1 marks an unset time, so it is clamped to 0 as the picker's start
                // value; the final true selects the 24-hour layout.
                TimePickerDialog mTimePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int h , int m) {
                        alarm.heure = h;
                        alarm.minute = m;
                        updateAlarm();
                    }
                }, Math.max(alarm.heure, 0), alarm.minute, true);
                mTimePicker.show();
            }
        });
        timeElt.tv_libelle.setText(R.string.time);

        // RADIO ELT
        radioElt = new EltAlarm(this.root.findViewById(R.id.include_elt_alarm_radio), activity);
        radioElt.setOnEvent(new EltAlarm.OnEvent() {
            @Override
            public void onClickValue() {
                getChoixRadio();
            }
        });
        radioElt.tv_libelle.setText(R.string.radio_station);

        // REPEAT ELEMENT
        repeatElt = new EltAlarm(this.root.findViewById(R.id.include_elt_alarm_repeat), activity);
        repeatElt.setOnEvent(new EltAlarm.OnEvent() {
            @Override
            public void onClickValue() {
                // Labels and checked states come from the working copy, and each tick is written
                // into it at once, so the OK button only closes the dialog.
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle(R.string.repeat)
                        .setMultiChoiceItems(alarm.getForPickerString(activity), alarm.getForPickerBoolean(), new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int index, boolean selected) {
                                // Each toggle also switches the saved alarm off through
                                // updateAlarm, so it must be enabled again afterwards.
                                alarm.setSelected(index, selected);
                                updateAlarm();
                            }

                        })
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {

                            }
                        })
                        .create();
                dialog.show();
            }
        });
        repeatElt.tv_libelle.setText(R.string.repeat);

        // TEXT VIEW ACTIVE ALARM
        tvEnabled.setTypeface(activity.mf.getDefautBold());
        tvDisabled.setTypeface(activity.mf.getDefautBold());
        tvEnabled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean ok = checkInput();
                if(ok){
                    MyFlurry.logEvent("alarm_ok");
                    // A copy is stored so that later edits to the working alarm do not change what
                    // was scheduled.
                    activity.objAlarm = alarm.copie();
                    activity.objAlarm.hasAlarm = true;
                    activity.myBddParam.setAlarm(activity.objAlarm);
                    // The alarm is persisted before it is scheduled, then the display is redrawn
                    // so the on/off buttons and the bar show the new time.
                    AlarmReceiver.enableAlarm(activity, MyAlarmReceiver.class, activity.objAlarm.getCalendar(false));
                    refreshDisplay();
                }
            }
        });
        tvDisabled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning off also discards unsaved edits: the working copy is reset from the
                // saved alarm, and updateAlarm then cancels the alarm and persists the off state.
                activity.objAlarm.hasAlarm = false;
                alarm = activity.objAlarm.copie();
                updateAlarm();

            }
        });

        updateDisplay();
    }

    /**
     * Single entry point after any edit: an edited alarm no longer matches the one that was
     * scheduled, so it is cancelled until the user enables it again.
     */
    void updateAlarm(){
        cancelAlarm();
    }
    public void refreshDisplay(){
        updateDisplay();
    }

    /**
     * The off state is persisted and the broadcast cancelled before the redraw, and checkInput
     * then marks any time or station that is still missing as in error.
     */
    private void cancelAlarm(){
        activity.objAlarm.hasAlarm = false;
        activity.myBddParam.setAlarm(activity.objAlarm);
        AlarmReceiver.cancel(activity, MyAlarmReceiver.class);
        updateDisplay();
        checkInput();
    }

    private void updateDisplay(){

        // The bar and the on/off buttons reflect the saved alarm, while the three value rows show
        // the working copy, so the two can differ after unsaved edits.
        if(activity.objAlarm.hasAlarm){
           pageTimerAlarm.barTimerAlarm.tv_alarm.setText(activity.objAlarm.getHeure() + "h" + activity.objAlarm.getMinute());
        }else{
            pageTimerAlarm.barTimerAlarm.tv_alarm.setText("OFF");
        }

        // -1 is the unset hour and is shown as a dash instead of a time.
        if(alarm.heure == -1){
            timeElt.tv_value.setText("-");
        }else{
            timeElt.tv_value.setText(alarm.getHeure() + "h" + alarm.getMinute());
        }
        repeatElt.tv_value.setText(alarm.countNbJourSelectedString());
        radioElt.tv_value.setText(alarm.radio.getNom().isEmpty() ? "-"  : alarm.radio.getNom());
        // onOff
       tvEnabled.setTextColor(ContextCompat.getColor(activity, activity.objAlarm.hasAlarm ? R.color.timerSelectedNumberOn : R.color.timerUnselectedNumber));
       tvDisabled.setTextColor(ContextCompat.getColor(activity, !activity.objAlarm.hasAlarm ? R.color.timerSelectedNumberOff : R.color.timerUnselectedNumber));
        tvEnabled.setBackgroundResource(activity.objAlarm.hasAlarm ? R.drawable.rounded_alarm_on : 0);
        tvDisabled.setBackgroundResource(!activity.objAlarm.hasAlarm ? R.drawable.rounded_alarm_off : 0);

        // pagePlayer may not exist yet, so its alarm bar is refreshed only when it is present.
        if(activity.pagePlayer != null)activity.pagePlayer.refreshBarAlarm();

    }

    /**
     * Both fields are checked even when the first fails, so every missing one is flagged at once;
     * a station id or an hour of -1 means not chosen.
     */
    public boolean checkInput(){
        boolean ok = true;
        if(alarm.radio.getId() == -1){
            radioElt.setInError(true);
            ok = false;
        }else{
            radioElt.setInError(false);
        }
        if(alarm.heure == -1){
            timeElt.setInError(true);
            ok = false;
        }else{
            timeElt.setInError(false);
        }
        return ok;
    }

    public void getChoixRadio(){
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setIndeterminate(true);
        // The user cannot dismiss the progress dialog; only endLoading closes it.
        progress.setCancelable(false);
        progress.show();
        WrapperRadios wrapperRadios = new WrapperRadios(activity.api, activity.getString(R.string.type_radio), activity.getString(R.string.code_pays), new MyWrapper.MyOnEventLoading() {
            @Override
            public void startLoading() {

            }

            @Override
            public void endLoading() {
                // An exception from dismiss is printed rather than thrown, so a failed dismiss
                // does not stop the loading callback.
                try{
                    progress.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new WrapperRadios.OnEventDataReceived() {
            @Override
            public void onError(String error) {
                ToastHandler.getToastInstance(activity, "Error", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onGetData(JsonData jsonData, boolean ok) {
                showChoixRadio(jsonData.RADIOS);
            }
        });
        wrapperRadios.execute(-1, "", 0, "POPULAR", "", "", "");
    }

    public boolean isDisplayed(){
        return root.getVisibility() == View.VISIBLE;
    }
    public void setDisplayed(boolean displayed){
        // The panel is refreshed before it becomes visible, so it never appears with stale values.
        if(displayed) {
            updateDisplay();
            root.setVisibility(View.VISIBLE);
        }
        else root.setVisibility(View.GONE);
    }

    /**
     * Only fills an empty station: a working copy with no radio, or one with id -1, takes a valid
     * incoming radio, while a station already chosen is kept; unlike a picker choice, this does
     * not cancel the saved alarm.
     */
    public void setRadio(UneRadio radio){
        if(alarm.radio == null || alarm.radio.getId() == -1){
            if(radio != null && radio.getId() != -1){
                alarm.radio = radio;
                updateDisplay();
            }
        }
    }

    // PAGE RADIO CHOIX
    public void showChoixRadio(final UneRadio[] radios){
        // Names are collected in array order, so the index the dialog returns points straight back
        // into radios; for example, tapping the third name picks radios[2].
        ArrayList<String> list = new ArrayList<>();
        for (UneRadio radio : radios) list.add(radio.getNom());
        // Creating and Building the Dialog
        CharSequence[] stockArr = new CharSequence[list.size()];
        stockArr = list.toArray(stockArr);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setItems(stockArr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                alarm.radio = radios[item];
                updateAlarm();
            }
        });
        builder.create().show();
    }
}
