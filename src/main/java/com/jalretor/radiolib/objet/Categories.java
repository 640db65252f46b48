package com.jalretor.radiolib.objet;

public class Categories {
    public Categorie[] CATEGORIES = new Categorie[0];
}
