/*
 * Adapts the library's app-management base class to this application by supplying its resources:
 * the loading screen, the ad manager, the app name and launcher logo, the force-update block id
 * and the promo interstitial view. The constructor forwards its arguments to the base class
 * together with fixed privacy and publisher values. The overrides read the inherited activity and
 * mf fields to find views, strings and fonts.
 */
package com.brivano.utils;

import android.app.Activity;
import android.app.Application;

import com.brivano.france.R;
import com.obtalin.ravenesslibrary.divers.BddParam;
import com.obtalin.ravenesslibrary.divers.MyFonts;
import com.obtalin.ravenesslibrary.gestionapp.GestionApp;
import com.obtalin.ravenesslibrary.gestionapp.MyLoadingAbstract;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.MyAutoPromoInterAbstract;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;
import com.obtalin.ravenesslibrary.gestionapp.mediation.GestionPub;
import com.obtalin.ravenesslibrary.gestionapp.mediation.MyAdMob;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;

public class MyGestionApp extends GestionApp {

    public MyGestionApp(Application application, Activity activity, String version_code, boolean show_all_page_loading, String package_name, BddParam bdd, MyFonts mf, onEventGestionApp ev, GestionPub.OnEventReward oer, MyAdMob.OnEventConfig oec) {
        super(application, activity, version_code, show_all_page_loading, package_name, bdd, mf, ev, oer, "https://radio-app.example/privacy_policy.html", "pub-XXXXXXXXXXXXXXXX", null, oec);
    }

    @Override
    public MyLoadingAbstract getMyLoadingAbstract(ParamGestionApp paramGestionApp, boolean showrevealpub, MyLoadingAbstract.OnEvent onevent) {
        // Creates a new loading screen on each call. It is bound to the include_page_loading view
        // of the current activity and uses the regular and bold default fonts.
        return new MyLoading(activity.findViewById(R.id.include_page_loading), mf.getDefautRegular(), mf.getDefautBold(), paramGestionApp, showrevealpub, onevent);
    }

    @Override
    public GestionPub getGestionPub() {
        // Returns a fresh MyGestionPub on each call, keyed by the AppLovin SDK key read from
        // string resources.
        return new MyGestionPub(activity.getString(R.string.applovin_sdk_key), onEventConfig);
    }

    @Override
    public String getAppName() {
        return activity.getString(R.string.app_name);
    }

    @Override
    public int getImageResourceLogo() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public int getLayoutBlockPageForceUpdateDownload() {
        return R.id.include_block_page_update_app;
    }

    @Override
    protected void needUpdateClass() {
    }

    @Override
    public void setGrpdAccepted(boolean iAcceptGrpd) {

    }

    @Override
    public MyAutoPromoInterAbstract getViewInterAutoPromo(Campagne campagne) {
        return new MyAutoPromoInter(campagne, activity, mf);
    }


}
