package com.jalretor.radiolib.objet;

public class ChansonITunes {
    public String IMAGE = "";
    public String TITRE = "";
    public String radioCourante = "";
    public String titreCourant = "";
}
