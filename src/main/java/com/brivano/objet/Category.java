/*
 * Holds one radio category: its display name, internal id and radio count, all set by the
 * constructor.
 */
package com.brivano.objet;

public class Category {
    public String NOM;
    public String ID_INTERNE;
    public int NB_RADIO;

    public Category(String nom, String id_interne, int nb_radio) {
        NOM = nom;
        ID_INTERNE = id_interne;
        NB_RADIO = nb_radio;
    }
}
