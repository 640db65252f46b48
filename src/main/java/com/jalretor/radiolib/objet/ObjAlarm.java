package com.jalretor.radiolib.objet;

import android.content.Context;

import com.google.gson.Gson;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class ObjAlarm {
    public UneRadio radio = new UneRadio();
    public boolean hasAlarm = false;
    public int heure = -1;
    public int minute = 0;
    // index 0 = lundi ... 6 = dimanche (l'ordre du choix des jours)
    public boolean[] jours = new boolean[7];

    // jours[] index -> Calendar.DAY_OF_WEEK (1 = dimanche)
    private static final int[] JOURS_CALENDAR = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
            Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};

    public ObjAlarm copie() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), ObjAlarm.class);
    }

    public String getHeure() {
        return heure < 0 ? "--" : String.format("%02d", heure);
    }

    public String getMinute() {
        return String.format("%02d", minute);
    }

    public boolean isSelected(int calendarDayOfWeek) {
        return jours[(calendarDayOfWeek + 5) % 7];
    }

    public void setSelected(int index, boolean selected) {
        jours[index] = selected;
    }

    public int countNbJourSelected() {
        int nb = 0;
        for (boolean jour : jours) {
            if (jour) nb++;
        }
        return nb;
    }

    public String countNbJourSelectedString() {
        if (countNbJourSelected() == 0) return "-";
        String[] noms = new DateFormatSymbols().getShortWeekdays();
        String s = "";
        for (int i = 0; i < 7; i++) {
            if (jours[i]) s += (s.isEmpty() ? "" : ", ") + noms[JOURS_CALENDAR[i]];
        }
        return s;
    }

    public CharSequence[] getForPickerString(Context context) {
        String[] noms = new DateFormatSymbols(context.getResources().getConfiguration().locale).getWeekdays();
        CharSequence[] items = new CharSequence[7];
        for (int i = 0; i < 7; i++) {
            String nom = noms[JOURS_CALENDAR[i]];
            items[i] = nom.substring(0, 1).toUpperCase() + nom.substring(1);
        }
        return items;
    }

    public boolean[] getForPickerBoolean() {
        return jours.clone();
    }

    // Prochaine heure:minute à venir un jour choisi (n'importe quel jour si aucun n'est choisi)
    public Calendar getCalendar(boolean first) {
        Calendar maintenant = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, Math.max(heure, 0));
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        boolean tousLesJours = countNbJourSelected() == 0;
        while (!cal.after(maintenant) || !(tousLesJours || isSelected(cal.get(Calendar.DAY_OF_WEEK)))) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return cal;
    }
}
