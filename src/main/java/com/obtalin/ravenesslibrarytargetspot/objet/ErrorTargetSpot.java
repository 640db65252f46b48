/*
 * Reports no error in every case: false, an empty message and code zero.
 */
package com.obtalin.ravenesslibrarytargetspot.objet;

public class ErrorTargetSpot {

    public boolean haveError(){
        return false;
    }

    public String getErrorMessage(){
        return "";
    }

    public int getErrorCode(){
        return 0;
    }

}
