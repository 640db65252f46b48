/*
 * Stores the app's settings and cached data as key-value parameters, using the getParam and
 * setParam methods of the inherited SQLite-backed class. Keys are small ints. Objects such as the
 * alarm, the countries, the selected country and the song history are stored as Gson JSON.
 * Booleans are stored as "1" or "0", and counters as numeric strings. Getters fall back to a
 * freshly built object or a default string when nothing usable is stored.
 */
package com.brivano.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.brivano.objet.JsonData;
import com.jalretor.radiolib.objet.ChansonITunes;
import com.jalretor.radiolib.objet.HistoricChansonsITunes;
import com.jalretor.radiolib.objet.ObjAlarm;
import com.jalretor.radiolib.objet.Pays;
import com.jalretor.radiolib.objet.TabPays;
import com.jalretor.radiolib.objet.UneRadio;
import com.jalretor.radiolib.utils.MyBddParamRadio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class MyBddParam extends MyBddParamRadio {
    //clés
    public static final int POSITION_COURANTE = 0;
    public static final int SEARCH_TEXT = 1;
    public static final int DATE_MAJ_RADIO = 2;
    public static final int NB_LAUNCH = 3;
    public static final int DATE_PUB = 4;
    public static final int HAS_RATING = 5;
    public static final int COOKIE_MESSAGE = 6;
    public static final int RADIO_JSON = 7;
    public static final int HISTORIC_CHANSONS_ITUNES = 8;
    public static final int PAYS_SELECTED = 9;
    public static final int LIST_PAYS = 10;
    public static final int NIGHT_MODE = 11;
    public static final int OBJ_ALARM = 12;
    public static final int ONGLET_ORDER_SELECTED = 13;
    public static final int SORT_BY = 14;
    public static final int ORDER_BY = 15;


    public MyBddParam(SQLiteDatabase db){
        super(db);
    }

    public void AddNbLaunch()
    {
        setParam(NB_LAUNCH, getNbLaunch() + 1);
    }

    @Override
    public void addNbLaunchWithoutClick(){
        // The literal key 10007 is outside the named constants and is shared with
        // getNbLaunchWithoutClick and resetNbLaunchWithoutClick.
        setParam(10007,getNbLaunchWithoutClick()+1);
    }

    public String generateDateMajRadio(){
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH starts at zero, so 5 March gives "2-5". The year is left out, so the same
        // day in different years gives the same string.
        int mois = cal.get(Calendar.MONTH);
        int jour = cal.get(Calendar.DAY_OF_MONTH);
        return String.valueOf(mois)+"-"+String.valueOf(jour);
    }

    public ObjAlarm getAlarm(){
        Gson gson = new Gson();
        ObjAlarm objAlarm = gson.fromJson(getParam(OBJ_ALARM), ObjAlarm.class);
        // Gson returns null for an empty JSON string, so a missing alarm turns into a default
        // ObjAlarm.
        if (objAlarm==null){
            return new ObjAlarm();
        }else {
            return objAlarm;
        }
    }

    public String getDateMajRadio() {
        return getParam(DATE_MAJ_RADIO);
    }

    public String getDatePub(){
        return getParam(DATE_PUB);
    }

    public List<ChansonITunes> getHistoricChanonsITunes() {
        Gson gson = new Gson();
        // An empty history is serialized as the default, so the first read parses a blank
        // HistoricChansonsITunes. The result is copied into an ArrayList so that callers can add
        // to it.
        HistoricChansonsITunes HistoricChanson = gson.fromJson(getParam(HISTORIC_CHANSONS_ITUNES, gson.toJson(new HistoricChansonsITunes())), HistoricChansonsITunes.class);
        return new ArrayList<ChansonITunes>(Arrays.asList(HistoricChanson.HISTORIC));
    }

    @Override
    public String getIdentifiant(Context c){
        // The "_v6" suffix is part of every identifier sent with WsApi requests.
        return super.getIdentifiant(c)+"_v6";
    }

    public JsonData getJsonData(){
        Gson gson = new Gson();

        JsonData jsonData = new JsonData();

        try {

            String jsonStored = getParam(RADIO_JSON);

            // An empty stored value keeps the freshly built JsonData.
            if (!jsonStored.equals("")) {
                jsonData = gson.fromJson(jsonStored, JsonData.class);
            }

            // Forcing an empty array lets callers such as MyAndroidAutoService iterate RADIOS
            // without a null check.
            if (jsonData.RADIOS == null) {
                jsonData.RADIOS = new UneRadio[0];
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // If the stored JSON parses to null, reading RADIOS above throws and the exception is
        // caught, leaving jsonData null. This check then returns a new JsonData instead.
        if (jsonData==null){
            return new JsonData();
        }else {
            return jsonData;
        }
    }

    @Override
    public int getNbLaunch(){
        // Parses the stored string, so a non-numeric value would throw NumberFormatException.
        return Integer.valueOf(getParam(NB_LAUNCH,"0"));
    }

    @Override
    public int getNbLaunchWithoutClick(){
        return Integer.valueOf(getParam(10007,"0"));
    }

    public String getOngletOrderSelected() {
        String ordreSelected =  getParam(ONGLET_ORDER_SELECTED, "POPULAR");
        // A stored "TRENDING" is read back as "POPULAR", and "POPULAR" is also the default when
        // nothing is stored.
        if (ordreSelected.equals("TRENDING")){
            ordreSelected="POPULAR";
        }
        return ordreSelected;
    }

    public String getOrderBy(){return getParam(ORDER_BY, MyOrder.desc);}

    public TabPays getPays(){
        Gson gson = new Gson();
        TabPays tabPays = gson.fromJson(getParam(LIST_PAYS), TabPays.class);
        if (tabPays==null){
            return new TabPays();
        }else {
            return tabPays;
        }
    }

    public Pays getPaysSelected() {
        Gson gson = new Gson();
        Pays pays = gson.fromJson(getParam(PAYS_SELECTED), Pays.class);
        if (pays==null){
            return new Pays();
        }else {
            return pays;
        }
    }

    public String getSearchText() {
        return getParam(SEARCH_TEXT,"");
    }

    public String getSortBy(){return getParam(SORT_BY, MySort.byDate);}

    public boolean isCookieMessageDone(){
        // Only the exact string "1" counts as done. Any other stored value reads as false.
        return getParam(COOKIE_MESSAGE).equals("1");
    }

    public boolean isNightMode() {
        return getParam(NIGHT_MODE).equals("1");
    }

    @Override
    public boolean isRatingDone(){
        return getParam(HAS_RATING).equals("1");
    }

    @Override
    public void resetNbLaunchWithoutClick(){
        setParam(10007,0);
    }

    public void setAlarm(ObjAlarm objAlarm) {
        Gson gson = new Gson();
        setParam(OBJ_ALARM, gson.toJson(objAlarm));
    }

    public void setCookieMessage() {
        setParam(COOKIE_MESSAGE, "1");
    }

    public void setDateMajRadio() {
        setParam(DATE_MAJ_RADIO,generateDateMajRadio());
    }

    public void setDatePub(){
        // The ad date uses the same month-day format as the radio update date, so the two can be
        // compared with generated strings in the same way.
        setParam(DATE_PUB,generateDateMajRadio());
    }

    public void setHistoricChanonsITunes(List<ChansonITunes> historique){
        HistoricChansonsITunes historicChanson = new HistoricChansonsITunes();
        historicChanson.HISTORIC = historique.toArray(new ChansonITunes[historique.size()]);
        Gson gson = new Gson();
        setParam(HISTORIC_CHANSONS_ITUNES,gson.toJson(historicChanson));
    }

    public void setListeRadio(JsonData data){
        // Serialized with WsApi.ListeRadioToJson, then read back with Gson in getJsonData, so the
        // two formats must stay compatible.
        setParam(RADIO_JSON, WsApi.ListeRadioToJson(data));
    }

    public void setNightMode(boolean actif){
        if (actif) {
            setParam(NIGHT_MODE, "1");
        } else {
            setParam(NIGHT_MODE, "0");
        }
    }

    public void setOngletOrderSelected(String datasKey) {
        setParam(ONGLET_ORDER_SELECTED, datasKey);
    }

    public void setOrderBy(String orderBy){setParam(ORDER_BY,orderBy);}

    public void setPays(TabPays pays) {
        Gson gson = new Gson();
        setParam(LIST_PAYS,gson.toJson(pays));
    }

    public void setPaysSelected(Pays pays) {
        Gson gson = new Gson();
        setParam(PAYS_SELECTED,gson.toJson(pays));
    }

    public void setPosition(int position){
        setParam(POSITION_COURANTE, position);
    }

    public void setRatingDone(boolean value){
        if (value) {
            setParam(HAS_RATING, "1");
        } else {
            setParam(HAS_RATING, "0");
        }
    }

    public void setSearchText(String str) {
        setParam(SEARCH_TEXT,str);
    }

    public void setSortBy(String sortBy){setParam(SORT_BY, sortBy);}
}
