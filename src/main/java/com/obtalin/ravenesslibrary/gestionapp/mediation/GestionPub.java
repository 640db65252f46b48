package com.obtalin.ravenesslibrary.gestionapp.mediation;

import android.app.Activity;
import android.view.View;

import com.obtalin.ravenesslibrary.divers.BddParam;
import com.obtalin.ravenesslibrary.divers.MyFonts;
import com.obtalin.ravenesslibrary.gestionapp.grpd.GrpdPage1;
import com.obtalin.ravenesslibrary.gestionapp.grpd.GrpdPage2;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;

// ads of the app: consent (GDPR) and banner places. No ad network is reached here, so no ad is served.
public abstract class GestionPub {
    protected Activity activity;
    protected MyFonts mf;
    protected BddParam bddParam;
    protected String applovinSdkKey;
    protected MyAdMob.OnEventConfig onEventConfig;
    ParamGestionApp paramGestionApp;
    GrpdPage2.OnEvent onEventGrpd;

    // rewarded ads: none is served here
    public interface OnEventReward {
    }

    public GestionPub(String applovinSdkKey, MyAdMob.OnEventConfig onEventConfig) {
        this.applovinSdkKey = applovinSdkKey;
        this.onEventConfig = onEventConfig;
    }

    // called by GestionApp; onEventGrpd receives every consent choice
    public void init(Activity activity, MyFonts mf, BddParam bddParam, GrpdPage2.OnEvent onEventGrpd) {
        this.activity = activity;
        this.mf = mf;
        this.bddParam = bddParam;
        this.onEventGrpd = onEventGrpd;
    }

    public void setParamGestionApp(ParamGestionApp paramGestionApp) {
        this.paramGestionApp = paramGestionApp;
    }

    public abstract int getIdBannerBottom();

    public abstract int getIdBannerMiddle();

    public abstract int getIdBannerTop();

    public abstract String getAppName();

    public abstract int getImageResourceLogo();

    public abstract GrpdPage2 getGrpdPage2(boolean toReset);

    public abstract GrpdPage1 getGrpdPage1();

    // the configuration asks the consent
    public boolean hasToDisplayGrpd() {
        return paramGestionApp != null && paramGestionApp.GRPD;
    }

    public boolean isGrpdAccepted() {
        return !hasToDisplayGrpd() || bddParam.getParam(GrpdPage2.BDD_GRPD).equals("1");
    }

    // first launch: GrpdPage1 then GrpdPage2 when the consent is asked and not given yet; then suite
    public void askGrpd(final Runnable suite) {
        if (!hasToDisplayGrpd() || !bddParam.getParam(GrpdPage2.BDD_GRPD).isEmpty()) {
            onEventGrpd.onChoice(isGrpdAccepted());
            suite.run();
            return;
        }
        getGrpdPage1().show(new Runnable() {
            @Override
            public void run() {
                displayGrpdPage2(false, suite);
            }
        });
    }

    // from the settings: the choice is asked again
    public void displayConsent() {
        displayGrpdPage2(true, null);
    }

    private void displayGrpdPage2(boolean toReset, final Runnable suite) {
        getGrpdPage2(toReset).show(new GrpdPage2.OnEvent() {
            @Override
            public void onChoice(boolean accepted) {
                onEventGrpd.onChoice(accepted);
                if (suite != null) {
                    suite.run();
                }
            }
        });
    }

    // shows the banner place the configuration gives (BANNER), hides the others; the place stays empty (no ad network)
    public void displayBanner(boolean visible) {
        String banner = visible && paramGestionApp != null ? paramGestionApp.BANNER : "";
        setBannerVisible(getIdBannerTop(), banner.equals("TOP"));
        setBannerVisible(getIdBannerMiddle(), banner.equals("MIDDLE"));
        setBannerVisible(getIdBannerBottom(), banner.equals("BOTTOM"));
    }

    private void setBannerVisible(int id, boolean visible) {
        activity.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
