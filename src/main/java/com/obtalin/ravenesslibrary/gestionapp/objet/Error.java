/*
 * Holds an error flag, message and code behind getters; the message getter turns a null into "".
 */
package com.obtalin.ravenesslibrary.gestionapp.objet;

public class Error {
    private boolean ERROR = false;
    private String ERROR_MESSAGE = "";
    private int ERROR_CODE = 0;

    public boolean isERROR() {
        return ERROR;
    }

    public String getERROR_MESSAGE() {
        return ERROR_MESSAGE == null ? "" : ERROR_MESSAGE;
    }

    public int getERROR_CODE() {
        return ERROR_CODE;
    }
}
