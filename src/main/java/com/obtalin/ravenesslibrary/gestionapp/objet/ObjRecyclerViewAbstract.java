/*
 * Base of list rows; ObjAds overrides isAd to return true.
 */
package com.obtalin.ravenesslibrary.gestionapp.objet;

public abstract class ObjRecyclerViewAbstract {
    public boolean isAd() {
        return false;
    }
}
