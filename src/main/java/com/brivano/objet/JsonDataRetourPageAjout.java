/*
 * Holds a success flag and an error message, which default to false and empty.
 */
package com.brivano.objet;

public class JsonDataRetourPageAjout
{
    public boolean  SUCCES = false;
    public String   ERROR_MESSAGE = "";
}
