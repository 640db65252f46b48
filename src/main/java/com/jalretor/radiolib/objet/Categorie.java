package com.jalretor.radiolib.objet;

public class Categorie {
    public int ID = 0;
    public String LIBELLE = "";

    public static Categorie createDefautAll(String libelle) {
        Categorie categorie = new Categorie();
        categorie.LIBELLE = libelle;
        return categorie;
    }
}
