/*
 * Typed settings storage over KeyValueStore in the app's SQLite database. Each setting lives under
 * a fixed integer key. Objects are stored as Gson JSON strings, and counters are stored with
 * putInt but parsed back from strings. Getters fall back to defaults or fresh objects when nothing
 * is stored, so callers don't get null from them.
 */
package app.radio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.brivano.objet.JsonData;
import com.jalretor.radiolib.objet.ChansonITunes;
import com.jalretor.radiolib.objet.HistoricChansonsITunes;
import com.jalretor.radiolib.objet.ObjAlarm;
import com.jalretor.radiolib.objet.Pays;
import com.jalretor.radiolib.objet.TabPays;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.KeyValueStore;

public class RadioPrefs extends KeyValueStore {

    /**
     * Each integer names one stored entry and all of them are distinct. Changing a number would
     * make already-saved values unreadable under their new key.
     */
    private static final int SORT = 14;
    private static final int SORT_ORDER = 15;
    private static final int HISTORY = 8;
    private static final int SHOW_LIKED_RADIOS = 5;
    private static final int RADIO_DATA = 7;

    private static final int DEFAULT_TYPE = 13;
    private static final int LAST_RADIO = 1;
    private static final int TAB_INDEX = 0;

    private static final int COUNTRIES = 10;
    private static final int COUNTRY = 9;

    private static final int LAUNCH_COUNT = 3;
    private static final int RADIO_COUNT = 10007;

    private static final int ALARM = 12;

    private static final int FLAG_SET = 11;

    public RadioPrefs(SQLiteDatabase db) {
        super(db);
    }

    public void incrementLaunchCount() {
        // This is a read-then-write with no locking, so two concurrent calls can both store the
        // same value.
        putInt(LAUNCH_COUNT, getLaunchCount() + 1);
    }

    public ObjAlarm getAlarm() {
        // Gson returns null for an empty or absent string, so this falls back to a fresh ObjAlarm.
        ObjAlarm obj = new Gson().fromJson(getString(ALARM), ObjAlarm.class);
        if (obj == null) {
            obj = new ObjAlarm();
        }
        return obj;
    }

    public List getHistory() {
        HistoricChansonsITunes history = new HistoricChansonsITunes();
        // When nothing is stored, the default is the JSON of an empty history, which parses back
        // to an empty object.
        HistoricChansonsITunes history_result = new Gson().fromJson(getString(HISTORY, new Gson().toJson(history)), HistoricChansonsITunes.class);
        return new ArrayList<ChansonITunes>(Arrays.asList(history_result.HISTORIC));
    }

    public JsonData getRadioData() {
        JsonData data = new JsonData();

        try {
            String json = getString(RADIO_DATA);

            // An empty string means nothing is saved yet, and data stays a fresh JsonData.
            if (!json.equals("")) {
                data = new Gson().fromJson(json, JsonData.class);
            }

            // If Gson returned null, this check throws. The exception is caught, and the null
            // check below replaces data with a new JsonData.
            if (data.RADIOS == null) {
                data.RADIOS = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (data == null) data = new JsonData();

        return data;
    }

    public String getDefaultType() {
        String type = getString(DEFAULT_TYPE, "POPULAR");

        // A stored "TRENDING" is returned as "POPULAR". Other values pass through unchanged.
        if (type.equals("TRENDING")) {
            return "POPULAR";
        }

        return type;
    }

    public String getSortOrder() {
        return getString(SORT_ORDER, "desc");
    }

    public TabPays getCountries() {
        TabPays tab = new Gson().fromJson(getString(COUNTRIES), TabPays.class);
        if (tab == null) {
            tab = new TabPays();
        }
        return tab;
    }

    public Pays getCountry() {
        Pays pays = new Gson().fromJson(getString(COUNTRY), Pays.class);
        if (pays == null) {
            pays = new Pays();
        }
        return pays;
    }

    public String getLastRadio() {
        return getString(LAST_RADIO, "");
    }

    public String getSortField() {
        return getString(SORT, "SORT_BY_DATE");
    }

    public boolean isFlagSet() {
        // Only the exact text "1" counts as set. A missing value or "0" gives false.
        return getString(FLAG_SET).equals("1");
    }

    public void saveAlarm(ObjAlarm alarm) {
        putString(ALARM, new Gson().toJson(alarm));
    }

    public void saveHistory(List<ChansonITunes> chansons) {
        HistoricChansonsITunes history = new HistoricChansonsITunes();
        // The list is copied into an array because HistoricChansonsITunes holds its songs in the
        // HISTORIC array field.
        history.HISTORIC = chansons.toArray(new ChansonITunes[chansons.size()]);
        putString(HISTORY, new Gson().toJson(history));
    }

    public void saveRadioData(JsonData data) {
        // This entry is written by LogoUploader.serialize, but getRadioData reads it with Gson.
        putString(RADIO_DATA, LogoUploader.serialize(data));
    }

    public void setFlagSet(boolean set) {
        if (set) putString(FLAG_SET, "1");
        else putString(FLAG_SET, "0");
    }

    public void saveDefaultType(String type) {
        putString(DEFAULT_TYPE, type);
    }

    public void saveCountries(TabPays countries) {
        putString(COUNTRIES, new Gson().toJson(countries));
    }

    public void saveCountry(Pays country) {
        putString(COUNTRY, new Gson().toJson(country));
    }

    @Override
    public void incrementRadioCount() {
        putInt(RADIO_COUNT, getRadioCount() + 1);
    }

    public void saveTabIndex(int index) {
        putInt(TAB_INDEX, index);
    }

    public void setFavoritesOnly(boolean onlyFav) {
        if (onlyFav) putString(SHOW_LIKED_RADIOS, "1");
        else putString(SHOW_LIKED_RADIOS, "0");
    }

    public void saveLastRadio(String last) {
        putString(LAST_RADIO, last);
    }

    @Override
    public String getClientTag(Context context) {
        // The suffix is appended to every tag from the base store. For example, "abc" becomes
        // "abc_v6".
        return super.getClientTag(context) + "_v6";
    }

    public void saveSortField(String field) {
        putString(SORT, field);
    }

    public void saveSortOrder(String order) {
        putString(SORT_ORDER, order);
    }

    @Override
    public int getLaunchCount() {
        // The stored value is read as text, defaulting to "0", and parsed. A non-numeric value
        // throws NumberFormatException.
        return Integer.valueOf(getString(LAUNCH_COUNT, "0"));
    }

    @Override
    public int getRadioCount() {
        return Integer.valueOf(getString(RADIO_COUNT, "0"));
    }

    @Override
    public boolean isFavoritesOnly() {
        return getString(SHOW_LIKED_RADIOS).equals("1");
    }

    @Override
    public void resetRadioCount() {
        putInt(RADIO_COUNT, 0);
    }
}
