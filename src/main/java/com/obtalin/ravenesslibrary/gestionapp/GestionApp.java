/*
 * Builds the web client, the ad manager and the loading screen, then fetches the configuration
 * through WrapperParamGestionApp. Each configuration received is saved in bddParam and handed to
 * onConfig. onConfig stores it in paramGestionApp, which addAction and the consent callback read
 * later to pick self-promotion campaigns. Subclasses supply the views, the ad manager and the
 * update handling through the abstract methods.
 */
package com.obtalin.ravenesslibrary.gestionapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import com.google.gson.Gson;
import com.obtalin.ravenesslibrary.R;
import com.obtalin.ravenesslibrary.divers.BddParam;
import com.obtalin.ravenesslibrary.divers.MyFonts;
import com.obtalin.ravenesslibrary.divers.WsApiBase;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.MyAutoPromoInterAbstract;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;
import com.obtalin.ravenesslibrary.gestionapp.grpd.GrpdPage2;
import com.obtalin.ravenesslibrary.gestionapp.mediation.GestionPub;
import com.obtalin.ravenesslibrary.gestionapp.mediation.MyAdMob;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;
import com.obtalin.ravenesslibrary.gestionapp.wrapper.WrapperParamGestionApp;

// start of the app: loading screen until the configuration (link_api_gestion_app + "config", or the last one saved
// when the server can't be reached; without one the loading screen offers a retry) arrives, then the
// forced update when NEED_UPDATE, else onConfigLoaded, the consent on first launch, and the self-promotion
// interstitial of a campaign at its launch (inter_at_x_launch) or action (inter_at_x_action) count.
public abstract class GestionApp {
    static final int BDD_CONFIG = 10011;   // the last configuration received, used when the server can't be reached
    protected Activity activity;
    protected MyFonts mf;
    protected MyAdMob.OnEventConfig onEventConfig;
    public GestionPub gestionPub;
    String packageName;
    BddParam bddParam;
    onEventGestionApp onEvent;
    WsApiBase wsApi;
    MyLoadingAbstract myLoading;
    ParamGestionApp paramGestionApp;
    /**
     * Counts addAction calls since this object was built, including calls made before the
     * configuration arrived; it is never reset.
     */
    int nbActions = 0;

    public interface onEventGestionApp {
        // the configuration arrived (not sent when the app must be updated)
        void onConfigLoaded(ParamGestionApp paramGestionApp);
    }

    // versionCode, privacyUrl, admobPubId, testDevice and onEventReward are for the ad networks, which are not here
    public GestionApp(Application application, Activity activity, String versionCode, boolean showAllPageLoading, String packageName, BddParam bddParam, MyFonts mf, onEventGestionApp onEvent, GestionPub.OnEventReward onEventReward, String privacyUrl, String admobPubId, String testDevice, MyAdMob.OnEventConfig onEventConfig) {
        // The constructor reaches overridable methods (getGestionPub, getMyLoadingAbstract, and
        // others through loadConfig) before any subclass constructor body runs, so subclass fields
        // are still unset there.
        this.activity = activity;
        this.packageName = packageName;
        this.bddParam = bddParam;
        this.mf = mf;
        this.onEvent = onEvent;
        this.onEventConfig = onEventConfig;
        wsApi = new WsApiBase(activity, bddParam.getIdentifiant(activity), activity.getString(R.string.link_api_gestion_app));
        gestionPub = getGestionPub();
        gestionPub.init(activity, mf, bddParam, new GrpdPage2.OnEvent() {
            @Override
            public void onChoice(boolean accepted) {
                setGrpdAccepted(accepted);
            }
        });
        myLoading = getMyLoadingAbstract(null, showAllPageLoading, new MyLoadingAbstract.OnEvent() {
            @Override
            public void onClickRetry() {
                // A retry goes through the same loadConfig, whose show call brings back the
                // progress bar and hides the retry button.
                loadConfig();
            }
        });
        // This call must stay last: loadConfig uses myLoading and wsApi at once, and onConfig uses
        // gestionPub.
        loadConfig();
    }

    public abstract MyLoadingAbstract getMyLoadingAbstract(ParamGestionApp paramGestionApp, boolean showrevealpub, MyLoadingAbstract.OnEvent onEvent);

    public abstract GestionPub getGestionPub();

    public abstract String getAppName();

    public abstract int getImageResourceLogo();

    // id of the forced update block in the activity
    public abstract int getLayoutBlockPageForceUpdateDownload();

    protected abstract void needUpdateClass();

    public abstract void setGrpdAccepted(boolean iAcceptGrpd);

    public abstract MyAutoPromoInterAbstract getViewInterAutoPromo(Campagne campagne);

    // null until the configuration arrives
    public ParamGestionApp getParamGestionApp() {
        return paramGestionApp;
    }

    private void loadConfig() {
        myLoading.show();
        new WrapperParamGestionApp(wsApi, new WrapperParamGestionApp.OnEventDataReceived() {
            @Override
            public void OnGetData(ParamGestionApp param) {
                // The whole configuration is stored as JSON so that OnError can rebuild it with
                // Gson on a later start.
                bddParam.setParam(BDD_CONFIG, new Gson().toJson(param));
                onConfig(param);
            }

            @Override
            public void OnError(String message) {
                String saved = bddParam.getParam(BDD_CONFIG);
                // An empty saved string means no configuration was ever received; the error
                // message itself is not used.
                if (saved.isEmpty()) {
                    myLoading.showError();
                } else {
                    onConfig(new Gson().fromJson(saved, ParamGestionApp.class));
                }
            }
        }).execute();
    }

    private void onConfig(ParamGestionApp param) {
        paramGestionApp = param;
        gestionPub.setParamGestionApp(param);
        myLoading.hide();
        // With NEED_UPDATE set, consent is not asked and no interstitial is shown either.
        if (param.NEED_UPDATE) {
            displayForceUpdate();
            needUpdateClass();
            return;
        }
        onEvent.onConfigLoaded(param);
        // The launch check runs in the callback given to askGrpd, after the consent step, and
        // reads the paramGestionApp field, so it sees whichever configuration was stored last.
        gestionPub.askGrpd(new Runnable() {
            @Override
            public void run() {
                int nbLaunch = bddParam.getNbLaunch();
                for (Campagne campagne : paramGestionApp.CAMPAGNES) {
                    // A value of 0 or less turns the launch trigger off. Only the first match is
                    // shown: with nbLaunch 3 and campaigns set to 0, 3 and 3, the second one is
                    // shown and the loop stops.
                    if (campagne.inter_at_x_launch > 0 && campagne.inter_at_x_launch == nbLaunch) {
                        displayInterAutoPromo(campagne);
                        return;
                    }
                }
            }
        });
    }

    private void displayForceUpdate() {
        View block = activity.findViewById(getLayoutBlockPageForceUpdateDownload());
        block.setVisibility(View.VISIBLE);
        block.findViewById(R.id.bt_update_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store link uses the packageName given to the constructor, not the activity's
                // own package.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            }
        });
    }

    private void displayInterAutoPromo(Campagne campagne) {
        getViewInterAutoPromo(campagne).show(wsApi);
    }

    // an action of the user (play, like, menu…): a campaign may show its interstitial at its action count
    public void addAction() {
        nbActions++;
        if (paramGestionApp == null) {
            return;
        }
        for (Campagne campagne : paramGestionApp.CAMPAGNES) {
            // The test is equality, so a campaign set to 5 shows on the fifth call only and not
            // again while this object lives; only the first matching campaign shows.
            if (campagne.inter_at_x_action > 0 && campagne.inter_at_x_action == nbActions) {
                displayInterAutoPromo(campagne);
                return;
            }
        }
    }

    /**
     * Reports whether the system exempts this app's package from battery optimizations.
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void openBatteryOptimizations(Activity activity) {
        // Opens the system's battery optimization settings; the user decides there, and this call
        // grants nothing.
        activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }
}
