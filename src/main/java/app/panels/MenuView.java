/*
 * Runs the side menu. The constructor finds each row and attaches a handler, and most handlers log
 * an analytics event, then open a system screen, a dialog or a purchase, and hide the menu through
 * setRowsVisible(false). Showing the menu with setRowsVisible(true) recomputes which of the
 * battery, notification and consent rows apply at that moment. Choosing a country goes from
 * showPaysChooser to showRegionDialog to onRegionPicked, which pushes the picked Pays into the
 * settings and several of the activity's components. The mode dialog stores the new mode and
 * restarts the whole process.
 */
package app.panels;

import webservice.PaysLoader;
import webservice.RequestHandler;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.AlarmTimer;

import helpers.AppState;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.objet.Pays;
import com.jalretor.radiolib.objet.TabPays;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;

import service.api.Analytics;
import service.api.NetworkUtils;

import java.util.ArrayList;
import java.util.Locale;

import data.RequestConfig;

public class MenuView {
    TextView premiumText, countryText;
    TextView toggleStatus;
    View view;
    MainActivity activity;
    RelativeLayout
        addRow,choiceRow,regionRow,privacyRow,consentRow,bugRow,
        shareRow,rateRow,podcastRow,notificationRow,batteryRow,
        toggleRow
    ;
    public RelativeLayout payRow;
    Campagne campaign;
    Pays[] shownPays;

    /**
     * Built once per menu from the user id and a string resource, and handed to the settings
     * whenever the notification flag is toggled.
     */
    RequestHandler autoPromoHandler;
    public MenuView(View view, MainActivity activity) {
        this.activity=activity;
        this.view=view;
        // The empty listener makes the menu root consume taps so they do not fall through to the
        // screen beneath.
        view.setOnClickListener(v -> {});
        autoPromoHandler=new RequestHandler(new RequestConfig(activity,activity.settings.getUserId(activity),activity.getString(R.string.a0)));
        toggleRow =view.findViewById(R.id.x1);
        toggleStatus = view.findViewById(R.id.j2);
        // The label starts from the stored flag, and toggleNotifications updates it after each change.
        toggleStatus.setText(activity.settings.isNotificationEnabled() ? "ON" : "OFF");
        toggleRow.setOnClickListener(v -> toggleNotifications(activity, v));
        privacyRow =view.findViewById(R.id.A1);
        regionRow =view.findViewById(R.id.u1);
        choiceRow =view.findViewById(R.id.E1);
        addRow =view.findViewById(R.id.o1);
        premiumText =view.findViewById(R.id.L2);
        countryText =view.findViewById(R.id.c2);
        payRow =view.findViewById(R.id.C1);
        consentRow =view.findViewById(R.id.s1);
        shareRow =view.findViewById(R.id.D1);
        rateRow =view.findViewById(R.id.B1);
        podcastRow =view.findViewById(R.id.z1);
        notificationRow =view.findViewById(R.id.q1);
        notificationRow.setOnClickListener(v -> onNotificationRowClick(activity, v));
        batteryRow =view.findViewById(R.id.y1);
        batteryRow.setOnClickListener(v -> onBatteryRowClick(activity, v));
        rateRow.setOnClickListener(v -> onRateRowClick(activity, v));
        shareRow.setOnClickListener(v -> onShareRowClick(activity, v));
        privacyRow.setOnClickListener(v -> {
            Analytics.logEvent("menu_open_privacy");
            activity.alarmTimer.open(AlarmTimer.AlarmMode.PRIVACY);
        });
        consentRow.setOnClickListener(v -> {
            Analytics.logEvent("menu_open_consent");
            activity.appState.consentManager.showConsentForm();
        });
        bugRow =view.findViewById(R.id.K0);
        bugRow.setOnClickListener(v -> {
            Analytics.logEvent("menu_open_report_bug");
            // The subject packs device details into one line, so package, version code 42, locale
            // fr_FR and SDK 34 give "Bug report - <package> - 42 - fr_FR - 34 - <base url>".
            String locale = Locale.getDefault().toString();
            String osVersion = String.valueOf(Build.VERSION.SDK_INT);
            String packageName = activity.getPackageName();
            PackageInfo pInfo;
            try {
                pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }
            String version = String.valueOf(pInfo.versionCode);
            String url = NetworkUtils.getBaseUrl();
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            // The message/rfc822 type narrows the chooser to apps that handle email, and the body
            // is left empty.
            emailIntent.setDataAndType(Uri.parse("mailto"), "message/rfc822");
            String[] recipients = { "support@mail.example" };
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Bug report - " + packageName + " - " + version + " - " + locale + " - " + osVersion + " - " + url);
            activity.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        });
        podcastRow =view.findViewById(R.id.z1);
        podcastRow.setOnClickListener(v -> onPodcastRowClick(activity, v));
        // The row stays hidden until setCampaign receives a non-null campaign.
        podcastRow.setVisibility(View.GONE);
        payRow.setOnClickListener(view1 -> {
            Analytics.logEvent("menu_pay");
            // Starts the purchase flow for the activity's premium SKU, and unlike the other rows
            // it leaves the menu open.
            activity.billing.purchase(activity.premiumSku);
        });
        addRow.setOnClickListener(v -> activity.alarmTimer.open(AlarmTimer.AlarmMode.AJOUT));
        choiceRow.setOnClickListener(this::onChoiceRowClick);
        regionRow.setOnClickListener(this::onRegionRowClick);
        updatePremiumText();
        // The region row is offered only when resource l equals "ALL". Otherwise the row is hidden
        // and the country label is never set.
        if(activity.getString(R.string.l).equals("ALL")) {
            setCountryText(activity.settings.getPays());
        }else{
            regionRow.setVisibility(View.GONE);
        }
    }
    private void showRegionDialog()
    {
        // Names are added in PAYS order, so the index the dialog passes to onRegionPicked is also
        // an index into PAYS: tapping the third name gives i = 2 and PAYS[2].
        ArrayList<CharSequence> names = new ArrayList<>();

        shownPays = activity.settings.getTabPays().PAYS;
        for (Pays p : shownPays)
        {
            names.add(p.NOM);
        }

        CharSequence[] items = new CharSequence[names.size()];
        names.toArray(items);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setItems(items, this::onRegionPicked);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Flips the stored notification flag and refreshes the ON/OFF label, unless the permission
     * check below sends the user elsewhere first.
     */
    private void toggleNotifications(MainActivity activity, View v) {
        // Without the notification permission, send the user to the system settings instead
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
            {
                activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
                // Returning here leaves the flag and the label unchanged, so the user has to tap
                // again after granting the permission.
                return;
            }
        }

        activity.settings.setNotificationEnabled(!activity.settings.isNotificationEnabled(), autoPromoHandler);
        // The label is read back from settings, so it shows what was stored rather than what was
        // requested.
        toggleStatus.setText(activity.settings.isNotificationEnabled() ? "ON" : "OFF");
    }
    private void onChoiceRowClick(View v) {
        showChoiceDialog();
    }

    private void onRegionRowClick(View v) {
        showPaysChooser();
    }

    /**
     * On API 33 and newer this opens the app's notification settings. On older versions the tap
     * only logs the event and hides the menu.
     */
    private void onNotificationRowClick(MainActivity activity, View v) {
        Analytics.logEvent("menu_click_allow_notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
        }
        setRowsVisible(false);
    }

    private void onBatteryRowClick(MainActivity activity, View v) {
        Analytics.logEvent("menu_click_battery_optimisation");
        // Hands the request to AppState and hides the menu. The row is checked again the next time
        // setRowsVisible(true) runs.
        AppState.requestIgnoreBatteryOptimizations(activity);
        setRowsVisible(false);
    }

    private void onRateRowClick(MainActivity activity, View v) {
        Analytics.logEvent("menu_click_rating");
        setRowsVisible(false);
        activity.rating.showRatingDialog();
    }

    private void onShareRowClick(MainActivity activity, View v) {
        // The menu is hidden only when starting the chooser succeeds. Any exception is printed and
        // the menu stays open.
        try {
            Analytics.logEvent("menu_share_app");
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.Z));
            activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.J)));
            setRowsVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPodcastRowClick(MainActivity activity, View v) {
        Analytics.logEvent("menu_click_podcast");
        setRowsVisible(false);
        // Opens the campaign that setCampaign last stored, and the row is only visible while that
        // campaign is non-null.
        activity.openCampaign(campaign);
    }

    /**
     * The two labels match the choice dialog: h is shown in alternative mode (dialog index 1) and
     * c0 otherwise (index 0).
     */
    public void updatePremiumText() {
        if(activity.settings.isAlternativeMode()) {
            premiumText.setText(activity.getString(R.string.h));
        }else{
            premiumText.setText(activity.getString(R.string.c0));
        }
    }

    public void setRowsVisible(boolean visible) {
        if(visible) {
            // Each conditional row is recomputed on every show. The battery row appears only while
            // the app is not ignoring battery optimizations, and the notification row only while
            // POST_NOTIFICATIONS (Android 13 and newer) is not granted.
            batteryRow.setVisibility(AppState.isIgnoringBatteryOptimizations(activity)?View.GONE:View.VISIBLE);
            notificationRow.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED?View.GONE:View.VISIBLE);

            // The null checks let the menu open before appState or its consentManager exist, and
            // in that case the consent row stays hidden.
            consentRow.setVisibility((activity.appState!=null &&
                    activity.appState.consentManager!=null &&
                    activity.appState.consentManager.isConsentFormRequired())
                    ?View.VISIBLE:View.GONE);
            view.setVisibility(View.VISIBLE);
        }
        else{
            view.setVisibility(View.GONE);
        }
    }

    public void setCampaign(Campagne campaign) {
        this.campaign =campaign;
        // Passing null hides the podcast row again.
        podcastRow.setVisibility(campaign ==null ?View.GONE:View.VISIBLE);

    }

    private void onRegionPicked(DialogInterface dialogInterface, int i) {
        // The list the dialog was built from is read, because showPaysChooser may have replaced
        // the stored one in the background after the dialog was built.
        if(shownPays!=null &&
                shownPays.length>i) {
            Pays p = shownPays[i];
            // The new country is pushed in this order: settings, country handler, station list
            // (refreshed right after), alarm timer label, and this menu's label.
            activity.settings.setPays(p);
            activity.countryHandler.setCountryCode(p.CODE);
            activity.stationList.setCountryCode(p.CODE);
            activity.stationList.refresh();
            activity.alarmTimer.countryCodeText.setText(p.CODE);
            setCountryText(p);
            // Any link in this chain may be absent. When the city picker adapter exists, it is
            // cleared and given an empty filter.
            if(activity.cityPanel!=null &&
                    activity.cityPanel.picker!=null &&
                    activity.cityPanel.picker.adapter != null) {
                activity.cityPanel.picker.adapter.clear();
                activity.cityPanel.picker.adapter.filter("");
            }
            activity.homePanel.refresh();
        }
    }
    public void setCountryText(Pays p) {
        countryText.setText(p.NOM);
    }
    /**
     * Item order matters, because onChoicePicked treats index 1 (string h) as alternative mode and
     * index 0 (string c0) as the default.
     */
    public void showChoiceDialog() {
        ArrayList<CharSequence> choices = new ArrayList<>();
        choices.add(activity.getString(R.string.c0));
        choices.add(activity.getString(R.string.h));
        CharSequence[] items = new CharSequence[choices.size()];
        choices.toArray(items);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(items, this::onChoicePicked);
        AlertDialog alert = builder.create();
        alert.show();
    }
    private void onChoicePicked(DialogInterface dialog, int i) {
        // The setting is written before the exit below, since nothing after exit(0) runs.
        activity.settings.setAlternativeMode(i==1);
        // Restart the app so the new choice takes effect
        Intent mStartActivity = Intent.makeRestartActivityTask(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent());
        mStartActivity.setPackage(activity.getPackageName());
        activity.startActivity(mStartActivity);
        // The restart-task intent replaces the existing task, and ending the process afterwards
        // drops all in-memory state built under the old mode.
        Runtime.getRuntime().exit(0);
    }

    /**
     * Each call creates a fresh PaysLoader. Its results only go into settings, where
     * onRegionPicked and later calls pick them up.
     */
    public void showPaysChooser()
    {
        // With no country list yet, load it first; otherwise show it and refresh it in the background
        if (activity.settings.getTabPays().PAYS.length == 0)
        {
            PaysLoader loader = new PaysLoader(activity.apiConfig);
            loader.setListener(new PaysLoader.Listener()
            {
                // Failures are ignored, so with an empty list the dialog never appears if loading
                // fails.
                @Override
                public void onError(String message)
                {
                }
                @Override
                public void onLoaded(TabPays pays)
                {
                    activity.settings.setTabPays(pays);
                    // On this path the dialog is shown only after the first list arrives.
                    showRegionDialog();
                }
            });
            loader.load();
        }
        else
        {
            // The cached list is shown at once. The reload only updates settings, so a dialog that
            // is already open keeps its old names.
            showRegionDialog();
            PaysLoader loader = new PaysLoader(activity.apiConfig);
            loader.setListener(new PaysLoader.Listener()
            {
                @Override
                public void onError(String message)
                {

                }
                @Override
                public void onLoaded(TabPays pays)
                {
                    activity.settings.setTabPays(pays);
                }
            });
            loader.load();
        }
    }
}
