/*
 * Describes one tab entry: the label shown to the user and the order key that OngletOrder uses to
 * choose the list and its behaviour.
 */
package com.brivano.onglet_order;

import com.brivano.france.MainActivity;

public class EltOngletOrder {

    MainActivity activity;
    public String libelle;
    String order;

    public EltOngletOrder(MainActivity a, String libelle, String order)
    {
        this.activity = a;
        this.libelle = libelle;
        this.order = order;
    }

    public String getOrder() {
        return this.order;
    }
}
