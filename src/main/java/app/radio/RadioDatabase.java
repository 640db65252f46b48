/*
 * Names the SQLite file radio.db and passes schema version 2 to SqliteHelper.
 */
package app.radio;

import android.content.Context;

import service.SqliteHelper;

public class RadioDatabase extends SqliteHelper {

    public RadioDatabase(Context context) {
        super(context, "radio.db", 2);
    }
}
