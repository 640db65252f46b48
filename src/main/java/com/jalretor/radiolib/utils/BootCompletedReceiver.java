/*
 * Rearms the alarm after a device boot, acting only on ACTION_BOOT_COMPLETED and only when the
 * subclass reports a stored alarm.
 */
package com.jalretor.radiolib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Au démarrage de l'appareil, réarme le réveil s'il est actif
public abstract class BootCompletedReceiver extends BroadcastReceiver {

    public abstract void enableAlarm(Context context);

    public abstract boolean hasAlarm(Context context);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && hasAlarm(context)) {
            enableAlarm(context);
        }
    }
}
