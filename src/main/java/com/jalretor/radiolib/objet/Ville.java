/*
 * Builds a label from NOM, adding ", REGION" only when REGION is non-empty.
 */
package com.jalretor.radiolib.objet;

public class Ville {
    public String ID = "";
    public String NOM = "";
    public String REGION = "";

    public String getComplet() {
        return REGION.isEmpty() ? NOM : NOM + ", " + REGION;
    }
}
