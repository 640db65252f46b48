/*
 * Tailors the library's ad manager to this app. It names the view ids of the top, middle and
 * bottom banner slots, gives the app name and launcher logo, and builds the two consent pages.
 * Both pages are bound to included layouts of the inherited activity and share the default fonts
 * and bddParam.
 */
package com.brivano.utils;

import com.brivano.france.R;
import com.obtalin.ravenesslibrary.gestionapp.grpd.GrpdPage1;
import com.obtalin.ravenesslibrary.gestionapp.grpd.GrpdPage2;
import com.obtalin.ravenesslibrary.gestionapp.mediation.GestionPub;
import com.obtalin.ravenesslibrary.gestionapp.mediation.MyAdMob;

public class MyGestionPub extends GestionPub {

    public MyGestionPub(String applovinSDKId, MyAdMob.OnEventConfig oec) {
        super(applovinSDKId, oec);
    }

    @Override
    public int getIdBannerBottom() {
        return R.id.main_ad_bottom;
    }

    @Override
    public int getIdBannerMiddle() {
        return R.id.main_ad_middle;
    }

    @Override
    public int getIdBannerTop() {
        return R.id.main_ad_top;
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
    public GrpdPage2 getGrpdPage2(boolean toReset) {
        // Builds a new second page on each call, passing toReset through unchanged to the library
        // page.
        return new MyGrpdPage2(activity.findViewById(R.id.include_block_rgpd_page_2), mf.getDefautRegular(), mf.getDefautBold(), activity, getImageResourceLogo(), getAppName(), bddParam, toReset);
    }

    @Override
    public GrpdPage1 getGrpdPage1() {
        return new MyGrpdPage1(activity.findViewById(R.id.include_block_rgpd_page_1), mf.getDefautRegular(), mf.getDefautBold(), activity, getImageResourceLogo(), getAppName(), bddParam);
    }

}
