/*
 * Keeps mList, the rows of the list, and rebuilds its ad rows from the configuration each time
 * setAllAds runs. Subclasses fill the item rows and supply the views and holders for ad rows; this
 * class decodes the view type to choose among them and binds ad holders. The loading row is
 * handled apart by addLoading and removeLoading and is kept at the end through setAllAds.
 */
package com.obtalin.ravenesslibrary.gestionapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtalin.ravenesslibrary.divers.MyFonts;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;
import com.obtalin.ravenesslibrary.gestionapp.objet.ObjAds;
import com.obtalin.ravenesslibrary.gestionapp.objet.ObjRecyclerViewAbstract;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// adapter of a list whose items are mixed with ad rows (ParamGestionApp.LIST_ADS) and a loading row at the end.
// Item rows have the view type 0 (the subclass makes them); the other rows have a type > 0: ObjAds.LOADING,
// or for an ad row its ObjAds type + 10 * its position.
public abstract class MyRecyclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<ObjRecyclerViewAbstract> mList = new ArrayList<>();
    protected RecyclerView recyclerView;
    protected ParamGestionApp paramGestionApp;

    public MyRecyclerView(ParamGestionApp paramGestionApp, RecyclerView recyclerView) {
        this.paramGestionApp = paramGestionApp;
        this.recyclerView = recyclerView;
        // A layout manager set beforehand by the caller is kept.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(this);
    }

    public abstract void reload();

    public abstract int getIdLayoutLoading();

    public abstract View getViewAdsAutopromo(ViewGroup parent);

    public abstract View getViewAdsUpdateApp(ViewGroup parent);

    public abstract View getViewAdsAdmob(ViewGroup parent);

    public abstract MyFonts getMyFonts();

    // asks the app for the configuration (it answers with setParamGestionApp)
    public abstract void callRestoreConfig();

    public abstract ViewHolderModelAdsAbstract getViewHolderAdsAutopromo(View v, int position);

    public abstract ViewHolderModelAdsAbstract getViewHolderAdsUpdateApp(View v, int position);

    public abstract ViewHolderModelAdsAbstract getViewHolderAdsAdmob(View v, int position);

    // a new configuration: the ad rows are placed again
    public void setParamGestionApp(ParamGestionApp paramGestionApp) {
        this.paramGestionApp = paramGestionApp;
        if (paramGestionApp != null) {
            setAllAds(true);
        }
    }

    // places the ad rows at the positions of the configuration (in the order given, positions ascending)
    public void setAllAds(boolean notify) {
        if (paramGestionApp == null) {
            // With no configuration this run still goes on and only strips the ad rows, keeping a
            // loading row if one was there.
            callRestoreConfig();
        }
        boolean loading = false;
        for (Iterator<ObjRecyclerViewAbstract> it = mList.iterator(); it.hasNext(); ) {
            ObjRecyclerViewAbstract obj = it.next();
            if (obj.isAd()) {
                // Every ad row, the loading row included, is removed; loading remembers whether
                // one was there so it can be put back last.
                loading |= ((ObjAds) obj).type == ObjAds.LOADING;
                it.remove();
            }
        }
        if (paramGestionApp != null) {
            for (ParamGestionApp.Ads ads : paramGestionApp.LIST_ADS) {
                ObjAds objAds = getObjAds(ads);
                // Each insert shifts the later rows, so ascending positions end up as final
                // indexes: items A to E with ads at 2 and 4 give A B ad C D E, then A B ad C ad D
                // E. A position equal to the current size is skipped, so no ad goes last, and null
                // rows (unknown type, unknown campaign, no newer version) are skipped.
                if (objAds != null && ads.POSITION < mList.size()) {
                    mList.add(ads.POSITION, objAds);
                }
            }
        }
        if (loading) {
            mList.add(new ObjAds(ObjAds.LOADING, null));
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    private ObjAds getObjAds(ParamGestionApp.Ads ads) {
        switch (ads.TYPE) {
            case "ADMOB":
                return new ObjAds(ObjAds.ADMOB, null);
            case "AUTOPROMO":
                Campagne campagne = paramGestionApp.getCampagne(ads.ID_CAMPAGNE);
                return campagne == null ? null : new ObjAds(ObjAds.AUTOPROMO, campagne);
            case "UPDATE_APP":
                // getVersionCode gives 0 when the lookup fails, and then any positive LAST_VERSION
                // shows the update row.
                return paramGestionApp.LAST_VERSION > getVersionCode(recyclerView.getContext()) ? new ObjAds(ObjAds.UPDATE_APP, null) : null;
        }
        return null;
    }

    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    // the loading row, at the end of a list that has rows
    public void addLoading() {
        // Removing first keeps at most one loading row; an empty list gets none but is still
        // refreshed.
        removeLoadingRow();
        if (!mList.isEmpty()) {
            mList.add(new ObjAds(ObjAds.LOADING, null));
        }
        notifyDataSetChanged();
    }

    public void removeLoading() {
        removeLoadingRow();
        notifyDataSetChanged();
    }

    private void removeLoadingRow() {
        for (Iterator<ObjRecyclerViewAbstract> it = mList.iterator(); it.hasNext(); ) {
            ObjRecyclerViewAbstract obj = it.next();
            if (obj.isAd() && ((ObjAds) obj).type == ObjAds.LOADING) {
                it.remove();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        ObjRecyclerViewAbstract obj = mList.get(position);
        if (!obj.isAd()) {
            return 0;
        }
        int type = ((ObjAds) obj).type;
        // Each ad row gets a view type of its own per position, so RecyclerView does not hand an
        // ad holder made for one position to another. For example, an ObjAds type 2 at position 7
        // gives 72. Decoding relies on every ObjAds type being below 10.
        return type == ObjAds.LOADING ? type : type + 10 * position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    // the holder of a loading or ad row; null for an item row (type 0), which the subclass makes
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 72 decodes back to position 7 and type 2; the loading row's type arrives as is, and its
        // position is not needed.
        int position = viewType / 10;
        switch (viewType % 10) {
            case ObjAds.LOADING:
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getIdLayoutLoading(), parent, false)) {
                };
            case ObjAds.AUTOPROMO:
                return getViewHolderAdsAutopromo(getViewAdsAutopromo(parent), position);
            case ObjAds.UPDATE_APP:
                return getViewHolderAdsUpdateApp(getViewAdsUpdateApp(parent), position);
            case ObjAds.ADMOB:
                return getViewHolderAdsAdmob(getViewAdsAdmob(parent), position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row's plain holder and the subclass's item holders are not bound here.
        if (holder instanceof ViewHolderModelAdsAbstract) {
            ((ViewHolderModelAdsAbstract) holder).bind((ObjAds) mList.get(position));
        }
    }
}
