/*
 * Builds and drives the settings page: the constructor finds each row in the given view, attaches
 * a click handler to it and fills the theme and country labels from activity.myBddParam. Rows
 * either start another screen or a system settings screen through intents, or open a choice dialog
 * whose callback stores the choice in activity.myBddParam and pushes it to other parts of the
 * activity. The country dialog and its callback share paysShown, so the chosen index is read in
 * the same array the dialog listed. setDisplayed shows or hides the whole page and, on each show,
 * works out again which optional rows are visible. A theme change is saved first and then the
 * process is restarted.
 */
package com.brivano.view.page;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.view.bar.BarMenu;
import com.jalretor.radiolib.objet.Pays;
import com.jalretor.radiolib.objet.TabPays;
import com.jalretor.radiolib.utils.WsApiNotifSender;
import com.jalretor.radiolib.wrapper.WrapperPays;
import com.jalretor.radiolib.wrapper.WrapperSetNotifOnNotifSender;
import com.obtalin.ravenesslibrary.divers.MyFlurry;
import com.obtalin.ravenesslibrary.gestionapp.GestionApp;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Page parametre - menu
 * <p>
 * Permet de regler les param de l'application
 */
public class PageParam
{
    MainActivity activity;
    View rootView;

    /**
     * Null until setLienPodcasts supplies a campaign; openPodcast passes whatever is stored here
     * to the activity popup.
     */
    Campagne campagne;
    /**
     * Built once in the constructor and handed to every notification toggle, so all toggles go
     * through the same wrapper.
     */
    WrapperSetNotifOnNotifSender wrapperNotif;
    RelativeLayout rlNotifications;
    TextView tvEnabled;
    RelativeLayout rlPrivacyPolicy;
    RelativeLayout rlCountry;
    /**
     * Snapshot of the country array the dialog is listing, set by showPaysDialog and read by
     * onCountrySelected.
     */
    Pays[] paysShown;
    RelativeLayout rlTheme;
    RelativeLayout rlAjout;
    TextView tvThemeValue;
    TextView tvCountryValue;
    public RelativeLayout rl_remove_ads;
    RelativeLayout rlConsent;
    RelativeLayout rlShare;
    RelativeLayout rlRate;
    RelativeLayout rlPodcast;
    RelativeLayout rlAllowNotifications;
    RelativeLayout rlOptimization;
    RelativeLayout llBug;

    /**
     * Constructeur
     */
    public PageParam(View mainView, MainActivity activity)
    {
        this.activity = activity;
        this.rootView = mainView;

        // A click listener makes the page background clickable, so taps on empty areas are
        // consumed by this page and do not reach views lying underneath it.
        mainView.setOnClickListener(PageParam::ignoreClick);

        //
        // NOTIFICATIONS
        this.wrapperNotif = new WrapperSetNotifOnNotifSender(new WsApiNotifSender(activity, activity.myBddParam.getIdentifiantUuid(activity), activity.getString(R.string.url_sender_notif)));
        rlNotifications = mainView.findViewById(R.id.rl_notifications);
        tvEnabled = mainView.findViewById(R.id.tv_enabled);
        // The label reflects the stored flag at construction; later changes go through
        // toggleNotifications, which rewrites it.
        tvEnabled.setText(activity.myBddParam.hasNotifTeam() ? "ON" : "OFF");
        rlNotifications.setOnClickListener((v) -> toggleNotifications(activity, v));

        rlPrivacyPolicy = rootView.findViewById(R.id.rl_privacy_policy);
        rlCountry = rootView.findViewById(R.id.rl_country);
        rlTheme = rootView.findViewById(R.id.rl_theme);
        rlAjout = rootView.findViewById(R.id.rl_ajout);

        tvThemeValue = rootView.findViewById(R.id.tv_theme_value);
        tvCountryValue = rootView.findViewById(R.id.tv_country_value);
        rl_remove_ads = rootView.findViewById(R.id.rl_remove_ads);
        rlConsent = rootView.findViewById(R.id.rl_consent);
        rlShare = rootView.findViewById(R.id.rl_share);
        rlRate = rootView.findViewById(R.id.rl_rate);
        rlPodcast = rootView.findViewById(R.id.rl_podcast);
        rlAllowNotifications = mainView.findViewById(R.id.rl_allow_notifications);
        rlAllowNotifications.setOnClickListener((view) -> allowNotifications(activity, view));
        rlOptimization = mainView.findViewById(R.id.rl_optimization);
        rlOptimization.setOnClickListener((view) -> openBatteryOptimization(activity, view));
        rlRate.setOnClickListener((view) -> openRating(activity, view));
        rlShare.setOnClickListener((view) -> shareApp(activity, view));
        rlPrivacyPolicy.setOnClickListener((view) -> PageParam.openPrivacy(activity, view));
        rlConsent.setOnClickListener((view) -> PageParam.openConsent(activity, view));
        llBug = mainView.findViewById(R.id.ll_bug);
        llBug.setOnClickListener((view) -> PageParam.reportBug(activity, view));
        rlPodcast = mainView.findViewById(R.id.rl_podcast);
        rlPodcast.setOnClickListener((view) -> openPodcast(activity, view));
        // Hidden at start; only setLienPodcasts makes it visible, and only when it receives a
        // non-null campaign.
        rlPodcast.setVisibility(View.GONE);
        rl_remove_ads.setOnClickListener((view) -> removeAds(activity, view));
        rlAjout.setOnClickListener((view) -> openAjout(activity, view));

        rlTheme.setOnClickListener(this::onThemeClick);
        rlCountry.setOnClickListener(this::onCountryClick);

        // theme
        refreshTheme();

        // The country row is kept only when the code_pays resource is exactly "ALL"; for any other
        // value it is hidden and its label is never filled.
        if (activity.getString(R.string.code_pays).equals("ALL") == false)
        {
            rlCountry.setVisibility(View.GONE);
        } else
        {
            // country
            setPaysSelected(activity.myBddParam.getPaysSelected());
        }

    }

    /**
     * Partager l'application
     */
    private void shareApp(MainActivity activity, View v)
    {
        try
        {
            MyFlurry.logEvent("menu_share_app");

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The shared text is the app URL string, sent as plain text through a chooser so the
            // user picks the target app.
            String shareBodyText = activity.getString(R.string.url_app);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
            activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.partager_l_application)));

            // cache la page
            setDisplayed(false);
        } catch (Exception e)
        {
            // Any exception while building or starting the share is printed and swallowed, so the
            // tap simply has no effect.
            e.printStackTrace();
        }
    }

    /**
     * Ouvrir privacy policy
     */
    private static void openPrivacy(MainActivity activity, View v)
    {
        MyFlurry.logEvent("menu_open_privacy");

        // Privacy policy is shown as an in-app page selected through the menu bar, not through an
        // external intent.
        activity.barMenu.setPageActive(BarMenu.Page.PRIVACY);
    }

    /**
     * Ouvrir le consentement
     */
    private static void openConsent(MainActivity activity, View v)
    {
        MyFlurry.logEvent("menu_open_consent");
        activity.gestionApp.gestionPub.displayConsent();
    }

    /**
     * Ouvrir le mail app pour reporter un bug
     */
    private static void reportBug(MainActivity activity, View v)
    {
        MyFlurry.logEvent("menu_open_report_bug");

        String appLang = Locale.getDefault().toString();
        String appPackage = activity.getPackageName();
        String deviceSDK = String.valueOf(Build.VERSION.SDK_INT);
        String appVersion;
        try
        {
            // versionCode is read from the package info of this very app; a NameNotFoundException
            // is rethrown unchecked instead of sending a report without a version.
            appVersion = String.valueOf(activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e)
        {
            throw new RuntimeException(e);
        }
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setDataAndType(Uri.parse("mailto"), "message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
        i.putExtra(Intent.EXTRA_TEXT, "");
        // Subject fields are joined with " - ", e.g. version code 42, locale fr_FR and SDK 34 give
        // "Bug report - <package> - 42 - fr_FR - 34".
        i.putExtra(Intent.EXTRA_SUBJECT, "Bug report" + " - " + appPackage + " - " + appVersion + " - " + appLang + " - " + deviceSDK);
        activity.startActivity(Intent.createChooser(i, "Choose an Email client :"));
    }

    /**
     * Ouvrir popup podcast
     */
    private void openPodcast(final MainActivity activity, View v)
    {
        MyFlurry.logEvent("menu_click_podcast");
        // The page is hidden before the popup opens, so the popup is not covered by the settings
        // page.
        setDisplayed(false);
        activity.displayPopupPodcast(campagne);
    }

    /**
     * Change le pays
     */
    private void onCountrySelected(DialogInterface dialog, int selectedIndex)
    {
        // The dialog items come from the array as it was when the dialog opened, and a background
        // refresh in displayChoixPays may replace the stored array meanwhile. The index is therefore
        // read in the array the dialog shows.
        if (paysShown != null && paysShown.length > selectedIndex)
        {
            // selectedIndex maps straight into paysShown because showPaysDialog adds the names in
            // array order.
            Pays pays = paysShown[selectedIndex];

            // The choice is saved first, then the search bar and radio list receive the new code
            // and the list reloads, so the reload already uses the new country.
            activity.myBddParam.setPaysSelected(pays);
            activity.barSearch.setCodePays(pays.CODE);
            activity.myListViewRadio.setCodePays(pays.CODE);
            activity.myListViewRadio.reload();
            activity.barMenu.tv_code_pays.setText(pays.CODE);

            setPaysSelected(pays);
            // remet les ville a jour pour le pays
            if (activity.barVille != null && activity.barVille.popupVille != null && activity.barVille.popupVille.rvVille != null)
            {
                activity.barVille.popupVille.rvVille.initWrapper();
                activity.barVille.popupVille.rvVille.search("");
            }
            // Categories are reloaded last, after every country-dependent component has the new
            // code.
            activity.pageCategorie.load();
        }
    }

    /**
     * Choix du theme dans les param
     */
    private void onThemeSelected(DialogInterface dialog, int selectedIndex)
    {
        // Index 1 is the second dialog item, the black string added by showChoixTheme; index 0
        // (white) or any other index stores day mode.
        boolean isNightMode = selectedIndex == 1;
        activity.myBddParam.setNightMode(isNightMode);

        // redemarre l'application
        Intent mStartActivity = android.content.Intent.makeRestartActivityTask(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent());
        mStartActivity.setPackage(activity.getPackageName());
        activity.startActivity(mStartActivity);
        Runtime.getRuntime().exit(0);
    }

    /**
     * Affiche dialog de choix pays
     */
    private void showPaysDialog()
    {
        ArrayList<String> values = new ArrayList<>();
        // The array is stored before the dialog opens, so a later setPays from a background
        // refresh cannot change which country an index refers to.
        paysShown = activity.myBddParam.getPays().PAYS;
        for (Pays pays : paysShown)
        {
            values.add(pays.NOM);
        }
        CharSequence[] list = values.toArray(new CharSequence[values.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(list, this::onCountrySelected);
        builder.create().show();
    }

    /**
     * Ignore le clic sur le fond de la page
     */
    private static void ignoreClick(View view)
    {
    }

    /**
     * Toggle les notifications
     */
    private void toggleNotifications(MainActivity activity, View view)
    {
        // On Android 13 and above without POST_NOTIFICATIONS granted, the row opens the app's
        // system notification settings instead of flipping the stored flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
        {
            // ouvre les réglages de notification
            activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
        } else
        {
            // Flips the stored flag and passes the wrapper built in the constructor along with the
            // new value.
            activity.myBddParam.setNotifTeam(!activity.myBddParam.hasNotifTeam(), wrapperNotif);
            // The label is read back from storage after the change instead of reusing the negated
            // value.
            tvEnabled.setText(activity.myBddParam.hasNotifTeam() ? "ON" : "OFF");
        }
    }

    /**
     * Supprimer les pubs
     */
    private static void removeAds(MainActivity activity, View v)
    {
        MyFlurry.logEvent("menu_pay");
        // The popup receives the activity's in-app billing object so it can run the purchase.
        activity.popupRemoveAds.show(activity.myInApp);
    }

    /**
     * Ouvrir la page ajouter une radio
     */
    private static void openAjout(MainActivity activity, View v)
    {
        activity.barMenu.setPageActive(BarMenu.Page.AJOUT);
    }

    /**
     * Ouvrir le choix du theme
     */
    private void onThemeClick(View view)
    {
        showChoixTheme();
    }

    /**
     * Ouvrir le choix du pays
     */
    private void onCountryClick(View view)
    {
        displayChoixPays();
    }

    /**
     * Ouvrir les réglages pour autorisers les notifs
     */
    private void allowNotifications(MainActivity activity, View view)
    {
        // This row is visible only on Android 13 and above (see setDisplayed), which is the only
        // case where the settings intent is fired.
        MyFlurry.logEvent("menu_click_allow_notification");
        // ouvre les réglages de notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
        }
        // The page is hidden in both branches, so even a tap below Android 13 closes it.
        setDisplayed(false);
    }

    /**
     * Ouvrir les réglages pour l'optimisation
     */
    private void openBatteryOptimization(MainActivity activity, View view)
    {
        MyFlurry.logEvent("menu_click_battery_optimisation");
        // The page is hidden after the optimization settings are requested; its row visibility is
        // recomputed on the next setDisplayed(true).
        GestionApp.openBatteryOptimizations(activity);
        setDisplayed(false);
    }

    /**
     * Ouvrir la popup de notation
     */
    private void openRating(MainActivity activity, View view)
    {
        MyFlurry.logEvent("menu_click_rating");
        setDisplayed(false);
        // Unlike shareApp, the page is hidden before the popup is shown.
        activity.popupRating.show();
    }

    /**
     * Affiche la liste des pays à choisir et recharge la liste lors du choix
     */
    public void displayChoixPays()
    {
        // li de nouveau la liste des pays si la liste est vide
        if (activity.myBddParam.getPays().PAYS.length == 0)
        {
            // With no cached countries, the dialog waits for the fetch: it opens only in
            // OnGetData, and on error nothing is shown because OnError is empty.
            WrapperPays wrapper = new WrapperPays(activity.api);
            wrapper.setOnEvent(new WrapperPays.OnEventDataReceived()
            {
                @Override
                public void OnGetData(TabPays tabPays)
                {
                    activity.myBddParam.setPays(tabPays);
                    showPaysDialog();
                }

                @Override
                public void OnError(String message)
                {

                }
            });
            wrapper.execute();
        }
        // ouvre de suite un dialog avec un data recu avant
        else
        {
            // With a cached list, the dialog opens at once from it and a fetch runs in the
            // background; its result only replaces the stored list, which the next opening uses.
            showPaysDialog();

            WrapperPays wrapper = new WrapperPays(activity.api);
            wrapper.setOnEvent(new WrapperPays.OnEventDataReceived()
            {
                @Override
                public void OnGetData(TabPays tabPays)
                {
                    activity.myBddParam.setPays(tabPays);
                }

                @Override
                public void OnError(String message)
                {

                }
            });
            wrapper.execute();
        }
    }

    /**
     * Rafraichie l'etat du theme
     */
    public void refreshTheme()
    {
        // The label follows the stored night-mode flag: black string when true, white string when
        // false, matching the dialog item order.
        if (activity.myBddParam.isNightMode())
        {
            this.tvThemeValue.setText(activity.getString(R.string.black));
        } else
        {
            this.tvThemeValue.setText(activity.getString(R.string.white));
        }
    }

    /**
     * Cache/affiche la view
     */
    public void setDisplayed(boolean displayed)
    {
        if (displayed)
        {
            // Recomputed on every show because the user may have changed the battery setting in
            // system settings while the page was hidden; the row appears only while the app is not
            // ignoring battery optimizations.
            rlOptimization.setVisibility(GestionApp.isIgnoringBatteryOptimizations(activity) == false ? View.VISIBLE : View.GONE);
            // The row is shown only on Android 13 and above when POST_NOTIFICATIONS is not
            // granted, the same condition under which toggleNotifications opens settings.
            this.rlAllowNotifications.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED ? View.GONE : View.VISIBLE);
            // Each link of gestionApp.gestionPub is null-checked, so the consent row stays hidden
            // until both exist and hasToDisplayGrpd returns true.
            this.rlConsent.setVisibility(activity.gestionApp != null 
                    && activity.gestionApp.gestionPub != null
                    && activity.gestionApp.gestionPub.hasToDisplayGrpd()? View.VISIBLE : View.GONE);
            this.rootView.setVisibility(View.VISIBLE);
        } else
        {
            // Hiding only changes the root view; row visibilities keep their last values until the
            // next show recomputes them.
            this.rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Defini le lien partage du podcast
     */
    public void setLienPodcasts(Campagne campagne)
    {
        this.campagne = campagne;
        // The stored campaign and the row visibility change together, so the row is visible
        // exactly while a campaign is available for openPodcast.
        this.rlPodcast.setVisibility(campagne == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Rafraichie le champ du pays
     */
    public void setPaysSelected(Pays pays)
    {
        // Only the label changes here; saving the country and spreading it to the activity happen
        // in onCountrySelected.
        this.tvCountryValue.setText(pays.NOM);
    }

    /**
     * Affiche box choix theme
     */
    public void showChoixTheme()
    {
        // Item order defines the index mapping in onThemeSelected: white at 0, black at 1.
        ArrayList<String> values = new ArrayList<>();
        values.add(activity.getString(R.string.white));
        values.add(activity.getString(R.string.black));

        CharSequence[] list = values.toArray(new CharSequence[values.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(list, this::onThemeSelected);
        builder.create().show();
    }
}
