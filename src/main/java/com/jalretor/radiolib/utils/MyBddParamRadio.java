package com.jalretor.radiolib.utils;

import android.database.sqlite.SQLiteDatabase;

import com.obtalin.ravenesslibrary.divers.BddParam;

public abstract class MyBddParamRadio extends BddParam {
    public MyBddParamRadio(SQLiteDatabase db) {
        super(db);
    }
}
