package com.obtalin.ravenesslibrary.gestionapp.objet;

import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;

// a row of MyRecyclerView that is not an item: loading, self-promotion, update of the app, native ad
public class ObjAds extends ObjRecyclerViewAbstract {
    public static final int LOADING = 1;
    public static final int AUTOPROMO = 2;
    public static final int UPDATE_APP = 3;
    public static final int ADMOB = 4;

    public int type;
    public Campagne campagne;

    public ObjAds(int type, Campagne campagne) {
        this.type = type;
        this.campagne = campagne;
    }

    @Override
    public boolean isAd() {
        return true;
    }
}
