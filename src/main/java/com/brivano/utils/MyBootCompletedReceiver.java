/*
 * Re-arms the stored alarm after the device boots, reading it from a new MyBddParam on each call.
 * The library calls hasAlarm to decide whether to re-arm, and enableAlarm schedules
 * MyAlarmReceiver for the alarm's next occurrence.
 */
package com.brivano.utils;

import android.content.Context;

import com.jalretor.radiolib.utils.AlarmReceiver;
import com.jalretor.radiolib.utils.BootCompletedReceiver;

public class MyBootCompletedReceiver extends BootCompletedReceiver {
    @Override
    public void enableAlarm(Context context) {
        MyBdd myBdd = new MyBdd(context);
        MyBddParam myBddParam = new MyBddParam(myBdd.getLink());

        AlarmReceiver.enableAlarm(context, MyAlarmReceiver.class, myBddParam.getAlarm().getCalendar(false));
    }

    @Override
    public boolean hasAlarm(Context context) {
        MyBddParam myBddParam = new MyBddParam((new MyBdd(context)).getLink());
        return myBddParam.getAlarm().hasAlarm;
    }
}
