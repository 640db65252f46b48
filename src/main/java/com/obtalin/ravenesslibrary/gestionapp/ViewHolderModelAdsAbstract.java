package com.obtalin.ravenesslibrary.gestionapp;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obtalin.ravenesslibrary.divers.MyFonts;
import com.obtalin.ravenesslibrary.gestionapp.objet.ObjAds;

// holder of an ad row (self-promotion, update of the app, native ad). Its fields are package-private: the app's
// holders are inner classes of the app's adapter and read the adapter's own "activity".
public abstract class ViewHolderModelAdsAbstract extends RecyclerView.ViewHolder {
    Activity activity;
    View root;

    public ViewHolderModelAdsAbstract(Activity activity, View root) {
        super(root);
        this.activity = activity;
        this.root = root;
    }

    // fonts of the row; position: its place in the list
    public abstract void init(int position, MyFonts mf);

    public abstract void bind(ObjAds objAds);
}
