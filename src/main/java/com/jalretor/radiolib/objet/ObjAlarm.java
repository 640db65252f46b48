package com.jalretor.radiolib.objet;

public class ObjAlarm {
    public UneRadio radio = new UneRadio();
    public boolean hasAlarm = false;
    public int heure = -1;
    public int minute = 0;
    public boolean[] jours = new boolean[7];
}
