/*
 * Stores settings as text in a SQLite table named param, keyed by integer, and creates the table
 * on construction. A write replaces any row with the same key, and a read falls back to a default.
 * Typed helpers build on this for the generated device identifier, the ad-removal flag, the end
 * time of a timed ad-free reward and a popup preference. Subclasses supply the launch and rating
 * counters.
 */
package com.obtalin.ravenesslibrary.divers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

public abstract class BddParam {
    //clés de la librairie, hors de celles de l'application (0-15, 10007)
    public static final int IDENTIFIANT = 10001;
    public static final int ADS_REMOVED = 10002;
    public static final int FIN_REWARD_REMOVE_ADS = 10003;
    public static final int POPUP_REMOVE_ADS_DONT_DISPLAY = 10004;

    protected SQLiteDatabase db;

    public BddParam(SQLiteDatabase db) {
        this.db = db;
        // IF NOT EXISTS lets every instance run this on the same database without failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS param (cle INTEGER PRIMARY KEY, valeur TEXT)");
    }

    public String getParam(int cle) {
        return getParam(cle, "");
    }

    public String getParam(int cle, String defaut) {
        try (Cursor c = db.rawQuery("SELECT valeur FROM param WHERE cle = ?", new String[]{String.valueOf(cle)})) {
            // A missing row gives the default, for example "" through the one-argument overload.
            return c.moveToFirst() ? c.getString(0) : defaut;
        }
    }

    public void setParam(int cle, String valeur) {
        ContentValues values = new ContentValues();
        values.put("cle", cle);
        values.put("valeur", valeur);
        // CONFLICT_REPLACE turns the insert into an upsert on cle, so each key holds at most one
        // value.
        db.insertWithOnConflict("param", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void setParam(int cle, int valeur) {
        setParam(cle, String.valueOf(valeur));
    }

    public String getIdentifiant(Context c) {
        return getIdentifiantUuid(c);
    }

    public String getIdentifiantUuid(Context c) {
        String identifiant = getParam(IDENTIFIANT);
        // The first call generates a random UUID and saves it, so later calls return the same
        // value.
        if (identifiant.isEmpty()) {
            identifiant = UUID.randomUUID().toString();
            setParam(IDENTIFIANT, identifiant);
        }
        return identifiant;
    }

    public boolean isAdsRemoved() {
        // Only the exact text "1" counts; a missing key reads as "" and gives false.
        return getParam(ADS_REMOVED).equals("1");
    }

    // millisecondes restantes de la récompense "sans pubs" (0 si aucune)
    public long getTimeLeftRemoveAdsReward() {
        // Stored as epoch milliseconds, and a missing key parses as "0". Example: an end 5000 ms
        // after now returns 5000, while an end in the past gives 0 through Math.max. Text that is
        // not a number throws NumberFormatException.
        long fin = Long.parseLong(getParam(FIN_REWARD_REMOVE_ADS, "0"));
        return Math.max(0, fin - System.currentTimeMillis());
    }

    public void setPopupRemoveAdsDontDisplayAnymore(boolean dontDisplay) {
        setParam(POPUP_REMOVE_ADS_DONT_DISPLAY, dontDisplay ? "1" : "0");
    }

    public abstract void addNbLaunchWithoutClick();

    public abstract int getNbLaunch();

    public abstract int getNbLaunchWithoutClick();

    public abstract boolean isRatingDone();

    public abstract void resetNbLaunchWithoutClick();
}
