/*
 * Holds an array of radios and a liked count, which default to empty and zero.
 */
package com.brivano.objet;

import com.jalretor.radiolib.objet.UneRadio;

public class JsonData {
    public UneRadio[] RADIOS = new UneRadio[0];
    public int NB_RADIOS_LIKED = 0;
}
