/*
 * Gives the library's ad base class the app's native-ad view holder, built from fixed view IDs in
 * the given item view. The holder passes the icon, title, description, sponsored label,
 * call-to-action, media view and native ad container to its base class. It then initializes that
 * base with the model count and the activity's fonts.
 */
package com.brivano.view.include;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.obtalin.ravenesslibrary.gestionapp.MyViewAdsAbstract;
import com.obtalin.ravenesslibrary.gestionapp.ViewHolderModelAdsAbstract;
import com.obtalin.ravenesslibrary.gestionapp.ViewHolderModelAdsAdmobAbstract;
import com.obtalin.ravenesslibrary.gestionapp.objet.ObjRecyclerViewAbstract;
import com.toastfix.toastcompatwrapper.ToastHandler;

public class MyViewAds extends MyViewAdsAbstract {

    MainActivity activity = null;

    public MyViewAds(MainActivity activity, ObjRecyclerViewAbstract obj) {

        super(activity, obj);
        this.activity = activity;
    }


    @Override
    public View getViewAdsAdmob() {
        return null;
    }

    @Override
    public ViewHolderModelAdsAbstract getViewHolderAdsAdmob(View view, int nbMaxModele) {
        return new ViewHolderModelAdmob(view, nbMaxModele);
    }


    /**
     * An inner class, so it can reach the outer instance's activity for both the context and the
     * fonts.
     */
    public class ViewHolderModelAdmob extends ViewHolderModelAdsAdmobAbstract {


        public ViewHolderModelAdmob(View itemView, int nbMaxModele) {
            // Each view is looked up by ID in itemView, so the item layout must contain all seven
            // IDs with the matching view types.
            super(MyViewAds.this.activity, itemView, (ImageView) itemView.findViewById(R.id.native_icon_image), (TextView) itemView.findViewById(R.id.tv_titre), (TextView) itemView.findViewById(R.id.tv_description), (TextView) itemView.findViewById(R.id.tv_sponsored), itemView.findViewById(R.id.native_ad_call_to_action), (MediaView) itemView.findViewById(R.id.native_media_admob), (NativeAdView) itemView.findViewById(R.id.una));

            // A failure during init shows a short toast with the exception message and is logged.
            // The constructor still completes, so the holder exists even when init failed.
            try {
                init(nbMaxModele, MyViewAds.this.activity.mf);
            } catch (Exception e) {
                ToastHandler.getToastInstance(MyViewAds.this.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }

    }


    @Override
    public View getViewAdsAutoPromo() {
        return null;
    }


    @Override
    public ViewHolderModelAdsAbstract getViewHolderAdsAutoPromo(View view, int i) {

        return null;
    }


    @Override
    public View getViewAdsUpdateApp() {
        return null;
    }

    @Override
    public ViewHolderModelAdsAbstract getViewHolderAdsUpdateApp(View view, int i) {

        return null;
    }

}
