/*
 * Builds one standalone ad row view. It picks the subclass's view and holder by the ObjAds type,
 * falls back to a library layout and binds the row at once.
 */
package com.obtalin.ravenesslibrary.gestionapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.obtalin.ravenesslibrary.R;
import com.obtalin.ravenesslibrary.gestionapp.objet.ObjAds;
import com.obtalin.ravenesslibrary.gestionapp.objet.ObjRecyclerViewAbstract;

// the view of one ad row (an ObjAds) outside a list; a null view from the subclass means the library's layout
public abstract class MyViewAdsAbstract {
    protected Activity activity;
    protected ObjRecyclerViewAbstract obj;

    public MyViewAdsAbstract(Activity activity, ObjRecyclerViewAbstract obj) {
        this.activity = activity;
        this.obj = obj;
    }

    public abstract View getViewAdsAdmob();

    public abstract ViewHolderModelAdsAbstract getViewHolderAdsAdmob(View view, int nbMaxModele);

    public abstract View getViewAdsAutoPromo();

    public abstract ViewHolderModelAdsAbstract getViewHolderAdsAutoPromo(View view, int nbMaxModele);

    public abstract View getViewAdsUpdateApp();

    public abstract ViewHolderModelAdsAbstract getViewHolderAdsUpdateApp(View view, int nbMaxModele);

    public View getView() {
        // obj must be an ObjAds; any type other than ADMOB and AUTOPROMO is drawn as the update
        // row.
        ObjAds objAds = (ObjAds) obj;
        View view;
        ViewHolderModelAdsAbstract holder;
        if (objAds.type == ObjAds.ADMOB) {
            view = orLayout(getViewAdsAdmob(), R.layout.cell_ads_admob);
            // 0 is passed for nbMaxModele in every case.
            holder = getViewHolderAdsAdmob(view, 0);
        } else if (objAds.type == ObjAds.AUTOPROMO) {
            view = orLayout(getViewAdsAutoPromo(), R.layout.cell_ads);
            holder = getViewHolderAdsAutoPromo(view, 0);
        } else {
            view = orLayout(getViewAdsUpdateApp(), R.layout.cell_ads);
            holder = getViewHolderAdsUpdateApp(view, 0);
        }
        // A null holder leaves the view unbound, showing the layout as inflated.
        if (holder != null) {
            holder.bind(objAds);
        }
        return view;
    }

    private View orLayout(View view, int idLayout) {
        // Inflating with a null parent drops the layout_ attributes of the layout's root element.
        return view != null ? view : LayoutInflater.from(activity).inflate(idLayout, null);
    }
}
