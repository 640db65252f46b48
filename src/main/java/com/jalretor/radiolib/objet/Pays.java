/*
 * Plain holder of two public strings, CODE and NOM, both starting empty.
 */
package com.jalretor.radiolib.objet;

public class Pays {
    public String CODE = "";
    public String NOM = "";
}
