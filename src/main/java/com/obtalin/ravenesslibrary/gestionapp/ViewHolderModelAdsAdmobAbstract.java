package com.obtalin.ravenesslibrary.gestionapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.obtalin.ravenesslibrary.divers.MyFonts;
import com.obtalin.ravenesslibrary.gestionapp.objet.ObjAds;

// row of a native ad (cell_ads_admob). No ad network is reached here: no ad arrives to fill icon, texts, cta and
// media, and the row stays collapsed.
public abstract class ViewHolderModelAdsAdmobAbstract extends ViewHolderModelAdsAbstract {
    TextView title;
    NativeAdView nativeAdView;

    public ViewHolderModelAdsAdmobAbstract(Activity activity, View root, View icon, TextView title, TextView description, TextView sponsored, View cta, MediaView mediaView, NativeAdView nativeAdView) {
        super(activity, root);
        this.title = title;
        this.nativeAdView = nativeAdView;
    }

    @Override
    public void init(int position, MyFonts mf) {
        MyFonts.setFontForAll(root, mf.getDefautRegular());
        title.setTypeface(mf.getDefautBold());
    }

    @Override
    public void bind(ObjAds objAds) {
        nativeAdView.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = 0;    // no ad: the row takes no room
        }
        root.setVisibility(View.GONE);
    }
}
