/*
 * Wraps a Pays array in one public field that starts as an empty array, not null.
 */
package com.jalretor.radiolib.objet;

public class TabPays {
    public Pays[] PAYS = new Pays[0];
}
