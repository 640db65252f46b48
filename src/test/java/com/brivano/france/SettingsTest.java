/*
 * Robolectric tests that drive MainActivity's settings page through real clicks and check what
 * each row changes. The rows covered are country, notifications, theme, privacy policy, add-radio
 * form, rating, ad removal, podcasts and system intents. Every test starts from openSettings, and
 * the click helper drains the main looper after each tap so that posted work has run before the
 * assertions. Network effects are checked against RadioApiServer, whose recorded notification
 * records, submissions and called URLs show what the app sent. Several tests build a fresh
 * MainActivity to prove a choice was persisted and not only held by the running activity.
 */
package com.brivano.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalretor.radiolib.objet.UneRadio;
import com.obtalin.ravenesslibrary.divers.BddParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;

import radioapi.RadioApiServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Tests compare with contains, so any text the server puts around this phrase does not matter.
     */
    static final String POLICY = "Politique de confidentialité"; // the server's page (stubs/radio-api/data.json)

    /**
     * Boots the app through AppHost and taps the settings button. The tests tap this button again
     * after most actions, before using another row.
     */
    private static MainActivity openSettings() {
        MainActivity activity = AppHost.start();
        click(activity, R.id.ll_bt_param);
        return activity;
    }

    /**
     * The idle step lets handlers posted by the click finish before the caller asserts. A missing
     * id makes findViewById return null and performClick throw a NullPointerException.
     */
    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    /**
     * The cast throws a ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes one recorded start, so checking two intents takes two calls. It returns
     * null when nothing was started.
     */
    private static Intent started(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Waits for a dialog because the country list may first have to be fetched from the server,
     * then taps the row at index.
     */
    private static void pickCountry(int index) { // Belgique, France, Suisse, United States
        AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /**
     * True only when every shown radio has the given country code and the list holds exactly count
     * entries. For example, ("BE", 4) is false while the stale FR list of 10 is still displayed.
     * An empty list passes only for count 0.
     */
    private static boolean listShows(MainActivity activity, String pays, int count) {
        UneRadio[] radios = activity.myListViewRadio.getJsonData().RADIOS;
        for (UneRadio radio : radios) if (!radio.PAYS.equals(pays)) return false;
        return radios.length == count;
    }

    @Test
    public void countryFollowsEverywhereAndSurvivesRestart() {
        MainActivity activity = openSettings();
        activity.findViewById(R.id.rl_gris).performClick(); // the city popup, open on FR
        // Waiting for the ten FR cities makes sure the popup is filled, so the later drop to BE's
        // 4 proves it was refreshed.
        AppHost.idleUntil(() -> activity.barVille.popupVille.rvVille.getItemCount() == 10);
        click(activity, R.id.ll_bt_param);
        click(activity, R.id.rl_country); // no country list yet: fetched, then the dialog
        pickCountry(0);
        // One country change must refresh three places together: the radio list, the city popup
        // and the category selection (5 for BE).
        AppHost.idleUntil(() -> listShows(activity, "BE", 4) && activity.barVille.popupVille.rvVille.getItemCount() == 4
                && activity.pageCategorie.rvCategorieSelection.getItemCount() == 5);
        assertEquals("Belgique", text(activity, R.id.tv_country_value));
        assertEquals("BE", text(activity, R.id.tv_code_pays));
        // The flag is identified by the resource id its drawable was created from.
        assertEquals(R.mipmap.drapeau_be, shadowOf(((ImageView) activity.findViewById(R.id.iv_pays)).getDrawable()).getCreatedFromResId());

        // A new activity only has the saved country to go on, so seeing BE here proves
        // persistence.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idleUntil(() -> listShows(restarted, "BE", 4));
        assertEquals("BE", text(restarted, R.id.tv_code_pays));
        // The search bar's right-hand control is a second way into the same country dialog.
        restarted.findViewById(R.id.include_bar_search).findViewById(R.id.ll_droite).performClick();
        pickCountry(1); // the list is known: the dialog comes at once
        AppHost.idleUntil(() -> listShows(restarted, "FR", 10));
        assertEquals("FR", text(restarted, R.id.tv_code_pays));
        assertEquals("France", text(restarted, R.id.tv_country_value));
    }

    @Test
    public void notificationsRowNeedsPermissionThenTogglesIsSavedAndRecorded() {
        MainActivity activity = openSettings();
        // Without POST_NOTIFICATIONS and without a battery-optimization exemption, both helper
        // rows are shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_allow_notifications).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_optimization).getVisibility());
        click(activity, R.id.rl_notifications); // Android 13+ without the permission: the system's settings, no toggle
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started(activity).getAction());
        // The toggle keeps ON because the click went to the system page instead.
        assertEquals("ON", text(activity, R.id.tv_enabled));

        // Granting the permission and the exemption must hide both helper rows once the page is
        // reopened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(activity.getPackageName(), true);
        click(activity, R.id.ll_bt_param);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_allow_notifications).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_optimization).getVisibility());
        // The device UUID is the key of this app's notification record on the server.
        String uuid = activity.myBddParam.getIdentifiantUuid(activity);
        click(activity, R.id.rl_notifications);
        assertEquals("OFF", text(activity, R.id.tv_enabled));
        // The server stores actif as a string, "0" after switching off and "1" after switching on.
        // The null check covers the time before the record exists.
        AppHost.idleUntil(() -> RadioApiServer.notification(uuid) != null && "0".equals(RadioApiServer.notification(uuid).get("actif")));
        // A freshly built activity also shows OFF, so the choice was saved locally as well as
        // sent.
        assertEquals("OFF", text(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.tv_enabled));
        click(activity, R.id.rl_notifications);
        assertEquals("ON", text(activity, R.id.tv_enabled));
        AppHost.idleUntil(() -> "1".equals(RadioApiServer.notification(uuid).get("actif")));
    }

    @Test
    public void blackThemeIsSavedAndAppliedOnRestart() {
        MainActivity activity = openSettings();
        // White is the label before any choice is made.
        assertEquals(activity.getString(R.string.white), text(activity, R.id.tv_theme_value));
        click(activity, R.id.rl_theme);
        // Picking a theme ends the process. The temporary SecurityManager turns System.exit into a
        // SecurityException so the test JVM keeps running, and it lets every other permission
        // check pass.
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() { // the process would end here: keep the test JVM
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit"); }
        });
        try {
            // Item 1 is black. The click must throw from the blocked exit; the assertions below
            // show that by then the choice was saved and a restart requested.
            assertThrows(SecurityException.class, () -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1));
        } finally {
            // Restoring in finally keeps exits from staying blocked for later tests if the
            // assertion fails.
            System.setSecurityManager(host);
        }
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());

        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(restarted.getString(R.string.black), text(restarted, R.id.tv_theme_value));
        // Only the night bits of uiMode are compared, so other uiMode flags do not matter.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, restarted.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // The root background must be a ColorDrawable with exactly this ARGB value; any other
        // drawable type fails the cast.
        assertEquals(0xFF121212, ((ColorDrawable) restarted.findViewById(R.id.rl_global).getBackground()).getColor());
    }

    @Test
    public void privacyPolicyShowsServerTextFromSettingsAndFromAddForm() {
        MainActivity activity = openSettings();
        // Both entry points show the same included page, so its message view is looked up once and
        // reused.
        View page = activity.findViewById(R.id.include_page_privacy_policy);
        TextView message = page.findViewById(R.id.tv_text_message);
        click(activity, R.id.rl_privacy_policy);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The text arrives asynchronously from the server, hence the wait.
        AppHost.idleUntil(() -> message.getText().toString().contains(POLICY));
        page.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, page.getVisibility());

        // Clearing the text makes the second wait prove a new load started from the add form, not
        // leftover text.
        message.setText("");
        click(activity, R.id.ll_bt_param);
        click(activity, R.id.rl_ajout);
        activity.findViewById(R.id.include_page_ajout).findViewById(R.id.tv_text_privacy).performClick();
        assertEquals(View.VISIBLE, page.getVisibility());
        AppHost.idleUntil(() -> message.getText().toString().contains(POLICY));
    }

    /**
     * Opens the add-radio page and waits until both spinners have adapters, which appear once the
     * country and category lists have loaded. The caller must already be on the settings page.
     */
    private static View openForm(MainActivity activity) {
        click(activity, R.id.rl_ajout);
        View page = activity.findViewById(R.id.include_page_ajout);
        AppHost.idleUntil(() -> ((Spinner) page.findViewById(R.id.spinner_pays)).getAdapter() != null
                && ((Spinner) page.findViewById(R.id.spinner_categories)).getAdapter() != null);
        return page;
    }

    /**
     * Fills every field and ticks the privacy box. pays and categorie are spinner positions, not
     * codes, and position 0 fails validation, as eachFormRuleAloneKeepsTheRadioUnsent shows.
     */
    private static void fill(View page, String site, String flux, String image, int pays, int categorie) {
        ((EditText) page.findViewById(R.id.et_nom_radio)).setText("Radio Test");
        ((EditText) page.findViewById(R.id.et_url_site)).setText(site);
        ((EditText) page.findViewById(R.id.et_url_flux)).setText(flux);
        ((EditText) page.findViewById(R.id.et_url_image)).setText(image);
        ((Spinner) page.findViewById(R.id.spinner_pays)).setSelection(pays);
        ((Spinner) page.findViewById(R.id.spinner_categories)).setSelection(categorie);
        ((CheckBox) page.findViewById(R.id.cb_privacy)).setChecked(true);
    }

    @Test
    public void addRadioFormListsValidatesSendsAndShowsRefusal() {
        MainActivity activity = openSettings();
        RadioApiServer.stop(); // no network at the first show: an error, and the next show asks again
        click(activity, R.id.rl_ajout);
        // The failed fetch shows up only as the generic error toast.
        AppHost.idleUntil(() -> activity.getString(R.string.error_generic).equals(ShadowToast.getTextOfLatestToast()));
        RadioApiServer.start();
        click(activity, R.id.ll_bt_param);
        View page = openForm(activity), send = page.findViewById(R.id.bt_ajouter);
        // Filled spinners on the second opening prove that the first failure was not cached.
        assertEquals(5, ((Spinner) page.findViewById(R.id.spinner_pays)).getAdapter().getCount());
        assertEquals(11, ((Spinner) page.findViewById(R.id.spinner_categories)).getAdapter().getCount());
        EditText nom = page.findViewById(R.id.et_nom_radio);
        // An empty form turns the name field red and keeps the send button visible, so nothing was
        // sent.
        send.performClick();
        assertEquals(ContextCompat.getColor(activity, R.color.inputRouge), nom.getCurrentTextColor());
        assertEquals(View.VISIBLE, send.getVisibility()); // not sent

        // Belgique; Hip-Hop (sorted: Classique, Country, Electro, Hip-Hop...)
        fill(page, "https://radio-test.example", "http://stream.example/test.mp3", "https://radio-test.example/logo.png", 1, 4);
        // Position 1 selects BE and position 4 selects Hip-Hop, which is submitted as category 7,
        // as the recorded values below show.
        send.performClick();
        AppHost.idleUntil(() -> activity.getString(R.string.demande_envoye).equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the name field goes back to grey.
        assertEquals(ContextCompat.getColor(activity, R.color.inputGris), nom.getCurrentTextColor());
        assertEquals("[Radio Test, https://radio-test.example, http://stream.example/test.mp3, https://radio-test.example/logo.png, 7, BE]",
                List.copyOf(RadioApiServer.submissions().get(0).values()).subList(0, 6).toString()); // nom site url logo categorie pays

        ((EditText) page.findViewById(R.id.et_url_site)).setText("ftp://radio-test.example"); // only the server checks the site
        send.performClick();
        AppHost.idleUntil(() -> activity.getString(R.string.erreur_ajout).equals(ShadowToast.getTextOfLatestToast()));
        // Still one recorded submission, so the refused request was not stored.
        assertEquals(1, RadioApiServer.submissions().size());
    }

    @Test
    public void eachFormRuleAloneKeepsTheRadioUnsent() {
        View page = openForm(openSettings()), send = page.findViewById(R.id.bt_ajouter);
        String ok = "http://stream.example/test.mp3";
        // Each entry breaks exactly one rule and keeps the others valid: a short stream URL, an
        // rtmp stream, an ftp logo, country position 0, category position 0, and the privacy box
        // unticked.
        Runnable[] wrong = {
            () -> fill(page, "", "http://a.b/c", "", 2, 1), // stream shorter than 14
            () -> fill(page, "", "rtmp://stream.example/test", "", 2, 1),
            () -> fill(page, "", ok, "ftp://radio-test.example/logo.png", 2, 1),
            () -> fill(page, "", ok, "", 0, 1),
            () -> fill(page, "", ok, "", 2, 0),
            () -> { fill(page, "", ok, "", 2, 1); ((CheckBox) page.findViewById(R.id.cb_privacy)).setChecked(false); },
        };
        for (Runnable form : wrong) {
            form.run();
            send.performClick();
            // The button stays visible, which means this form was not sent.
            assertEquals(View.VISIBLE, send.getVisibility());
        }
        // The same fill with every rule met hides the button. The server then holds exactly one
        // submission, so none of the invalid forms reached it.
        fill(page, "", ok, "", 2, 1);
        send.performClick();
        assertEquals(View.GONE, send.getVisibility());
        AppHost.idleUntil(() -> RadioApiServer.submissions().size() == 1);
    }

    @Test
    public void ratePopupRecordsRatingAndOpensStorePage() {
        MainActivity activity = openSettings();
        click(activity, R.id.rl_rate);
        // Yes in the rating dialog both saves that rating is done and opens the store page for
        // this package.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        assertTrue(activity.myBddParam.isRatingDone());
        assertEquals("market://details?id=com.brivano.france", started(activity).getDataString());
    }

    @Test
    public void removeAdsPopupBuyingStaysUnpaidAndDontShowAgainIsSaved() {
        MainActivity activity = openSettings();
        click(activity, R.id.rl_remove_ads);
        // The purchase does not complete here, so a not-purchased toast appears and the ads flag
        // stays false.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        assertEquals(activity.getString(R.string.inapp_not_purchased), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.myBddParam.isAdsRemoved());

        click(activity, R.id.ll_bt_param);
        click(activity, R.id.rl_remove_ads);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_do_not_display).performClick();
        // The don't-display choice is saved as the string "1" under its BddParam key.
        assertEquals("1", activity.myBddParam.getParam(BddParam.POPUP_REMOVE_ADS_DONT_DISPLAY));
    }

    @Test
    public void podcastRowOpensPopupThatSendsImpressionAndOpensLink() {
        MainActivity activity = openSettings();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_podcast).getVisibility());
        click(activity, R.id.rl_podcast);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Nos podcasts", ((TextView) dialog.findViewById(R.id.tv_do_you)).getText().toString());
        // Opening the popup reports an impression; the test waits until that URL shows up in the
        // server's call log.
        AppHost.idleUntil(() -> RadioApiServer.calledUrls().contains("http://127.0.0.1:8637/gestion/impression/podcast/impression"));
        // Yes opens the podcast link with ACTION_VIEW.
        dialog.findViewById(R.id.ll_yes).performClick();
        Intent link = started(activity);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://podcasts.example/radio-france", link.getDataString());
    }

    @Test
    public void shareBugBatteryAndAllowNotificationRowsStartTheirSystemIntents() {
        MainActivity activity = openSettings();
        click(activity, R.id.rl_share);
        // The started intent wraps the real share intent in EXTRA_INTENT, so that is what is
        // checked.
        Intent share = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.url_app), share.getStringExtra(Intent.EXTRA_TEXT));

        click(activity, R.id.ll_bt_param);
        click(activity, R.id.ll_bug);
        Intent bug = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", bug.getType());
        // Only the subject's prefix is compared, so whatever follows it does not affect the test.
        assertTrue(bug.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Bug report - com.brivano.france - 101 - "));

        // The optimization row is clicked while still on the page, right after the bug-report
        // intent was read.
        click(activity, R.id.rl_optimization);
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, started(activity).getAction());

        click(activity, R.id.ll_bt_param);
        click(activity, R.id.rl_allow_notifications);
        Intent allow = started(activity);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, allow.getAction());
        // The package extra tells the system which app's notification page to open.
        assertEquals("com.brivano.france", allow.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
