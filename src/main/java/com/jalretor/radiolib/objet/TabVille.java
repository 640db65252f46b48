/*
 * Wraps a Ville array in one public field that starts as an empty array, not null.
 */
package com.jalretor.radiolib.objet;

public class TabVille {
    public Ville[] VILLES = new Ville[0];
}
