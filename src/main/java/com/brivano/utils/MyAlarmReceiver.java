/*
 * Supplies the library alarm receiver with app-specific classes and with schedule rules read from
 * the stored alarm. Each callback opens a new MyBdd and MyBddParam from the context it is given,
 * so it always reads the latest saved alarm. The alarm counts as repeating only when at least one
 * weekday is selected. A one-shot alarm fires on any day and is switched off once it has fired.
 */
package com.brivano.utils;

import android.content.Context;
import android.util.Log;

import com.jalretor.radiolib.objet.ObjAlarm;
import com.jalretor.radiolib.utils.AlarmReceiver;

import java.util.Calendar;

public class MyAlarmReceiver extends AlarmReceiver {
    @Override
    public Class<?> getClassAppPlayerService() {
        return MyPlayerService.class;
    }

    @Override
    public Class<?> getClassApp() {
        return MyAlarmReceiver.class;
    }

    @Override
    public Calendar getCalendar(Context context, boolean first) {
        MyBdd myBdd = new MyBdd(context);
        MyBddParam myBddParam = new MyBddParam(myBdd.getLink());
        return myBddParam.getAlarm().getCalendar(first);
    }

    @Override
    public boolean needRepeat(Context context) {
        MyBdd myBdd = new MyBdd(context);
        MyBddParam myBddParam = new MyBddParam(myBdd.getLink());
        // When no weekday is selected the alarm is a one-shot, so hasAlarm is cleared and saved
        // and false is returned to stop it from being rescheduled.
        int nbJourSelected = myBddParam.getAlarm().countNbJourSelected();
        boolean enable = nbJourSelected > 0;
        if (! enable){
            ObjAlarm objAlarm = myBddParam.getAlarm();
            objAlarm.hasAlarm = false;
            myBddParam.setAlarm(objAlarm);
        }
        return enable;
    }

    @Override
    public boolean isEnabledForToday(Context context) {
        MyBdd myBdd = new MyBdd(context);
        MyBddParam myBddParam = new MyBddParam(myBdd.getLink());
        int nbJourSelected = myBddParam.getAlarm().countNbJourSelected();
        // With no weekday selected there is nothing to filter on, so the alarm is allowed on any
        // day.
        if (nbJourSelected==0){return true;}

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and this value is passed
        // straight to isSelected.
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        boolean currentSelected = myBddParam.getAlarm().isSelected(dayOfWeek);
        Log.i("MY_DEBUG", "AlarmReceiver.isEnabledForToday="+currentSelected);
        return currentSelected;
    }
}
