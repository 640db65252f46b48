/*
 * Adds two settings of the radio library on top of BddParam, stored under fixed integer keys as
 * "1" or "0" strings.
 */
package com.jalretor.radiolib.utils;

import android.database.sqlite.SQLiteDatabase;

import com.jalretor.radiolib.wrapper.WrapperSetNotifOnNotifSender;
import com.obtalin.ravenesslibrary.divers.BddParam;

public abstract class MyBddParamRadio extends BddParam {
    //clés de la librairie radio, hors de celles de l'application (0-15, 10007)
    public static final int NOTIF_TEAM = 10101;
    public static final int POPUP_PODCAST_DONT_DISPLAY = 10102;

    public MyBddParamRadio(SQLiteDatabase db) {
        super(db);
    }

    public boolean hasNotifTeam() {
        // A missing value defaults to "1", so NOTIF_TEAM counts as on until set off.
        return getParam(NOTIF_TEAM, "1").equals("1");
    }

    public void setNotifTeam(boolean actif, WrapperSetNotifOnNotifSender wrapper) {
        setParam(NOTIF_TEAM, actif ? "1" : "0");
        // The local value is written before the wrapper runs, so it is kept whatever the remote
        // call does.
        wrapper.execute(actif);
    }

    public void setPopupPodcastDontDisplayAnymore(boolean dontDisplay) {
        setParam(POPUP_PODCAST_DONT_DISPLAY, dontDisplay ? "1" : "0");
    }
}
