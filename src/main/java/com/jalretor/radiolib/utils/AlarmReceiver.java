/*
 * Handles an alarm broadcast: when the subclass says today is enabled, it starts the player
 * service in the foreground with the alarm action, then, if repetition is wanted, schedules the
 * next time taken from getCalendar(context, false). The static enableAlarm and cancel build the
 * same broadcast PendingIntent (request code 0, same class), so cancel removes what enableAlarm
 * set for that class.
 */
package com.jalretor.radiolib.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import java.util.Calendar;

// Réveil : à l'heure prévue, lance le service du lecteur sur la radio du réveil
public abstract class AlarmReceiver extends BroadcastReceiver {

    public abstract Class<?> getClassAppPlayerService();

    public abstract Class<?> getClassApp();

    public abstract Calendar getCalendar(Context context, boolean first);

    public abstract boolean needRepeat(Context context);

    public abstract boolean isEnabledForToday(Context context);

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service is started with ACTION_ALARM, which it turns into play(getRadioAlarm(...)).
        if (isEnabledForToday(context)) {
            Intent service = new Intent(context, getClassAppPlayerService());
            service.setAction(MyPlayerServiceAbstract.ACTION_ALARM);
            ContextCompat.startForegroundService(context, service);
        }
        // Rescheduling happens even when today is disabled, so a skipped day does not end the
        // repeat.
        if (needRepeat(context)) {
            enableAlarm(context, getClassApp(), getCalendar(context, false));
        }
    }

    private static PendingIntent getPendingIntent(Context context, Class<?> classReceiver) {
        // Request code 0 and the same class give an equal PendingIntent each time, so a new
        // setAlarmClock replaces the earlier alarm instead of adding one.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, classReceiver),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void enableAlarm(Context context, Class<?> classReceiver, Calendar calendar) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The null show intent means no activity is attached to the system alarm-clock display.
        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(), null), getPendingIntent(context, classReceiver));
    }

    public static void cancel(Context context, Class<?> classReceiver) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getPendingIntent(context, classReceiver));
    }
}
