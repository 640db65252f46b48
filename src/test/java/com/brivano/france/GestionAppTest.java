/*
 * Drives the main activity under Robolectric against the local RadioApiServer to check how the
 * app's management configuration behaves. It covers loading that configuration at start, with a
 * retry and a cache fallback, and the consent pages and their reopening from the settings. It also
 * covers the update block, the configured list rows and banner, and the campaign interstitials.
 * Most tests call AppHost.start first, change what the server serves with
 * RadioApiServer.editGestion, then build a fresh activity with restart so the change is read at
 * launch. The helpers only read screen state: shown gives one view's visibility and rows gives the
 * texts of one view id across a list's children.
 */
package com.brivano.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.obtalin.ravenesslibrary.gestionapp.grpd.GrpdPage2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import radioapi.RadioApiServer;

@RunWith(RobolectricTestRunner.class)
public class GestionAppTest {
    /**
     * Prefix of the endpoint the tests look for in RadioApiServer.calledUrls; the suffixes
     * impression and click name the two events reported for a campaign row or interstitial.
     */
    static final String IMPRESSION = "http://127.0.0.1:8637/gestion/impression/podcast/";

    /**
     * Builds a second MainActivity within the same test, so it starts over whatever the previous
     * one stored; it returns only once the configuration object is non-null, the point later
     * assertions rely on.
     */
    static MainActivity restart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idleUntil(() -> activity.gestionApp.getParamGestionApp() != null);
        return activity;
    }

    static int shown(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** The texts of a list's rows as shown: the text of viewId in each row that has one. */
    static List<String> rows(MainActivity activity, int listId, int viewId) {
        ViewGroup list = activity.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(viewId);
            // Rows of other view types have no viewId and are skipped, so asking for station names
            // leaves out ad rows; only children currently laid out are visited.
            if (tv != null) texts.add(tv.getText().toString());
        }
        return texts;
    }

    @Test
    public void startLoadsTheConfigurationThenShowsTheList() {
        MainActivity activity = AppHost.start();
        // The list fills after the configuration arrives, so the test waits on its rows rather
        // than on a fixed delay.
        AppHost.idleUntil(() -> !rows(activity, R.id.rv_radios, R.id.tv_nom_radio).isEmpty());
        assertEquals(View.GONE, shown(activity, R.id.include_page_loading));
        assertEquals("Hexagone Hits", rows(activity, R.id.rv_radios, R.id.tv_nom_radio).get(0));
        assertTrue(activity.gestionApp.getParamGestionApp().REMOVE_ADS);
    }

    @Test
    public void firstStartWithoutServerOffersARetryThatLoads() {
        // With the server stopped before the very first launch there is no cache yet, so the
        // loading page must stay up with its spinner hidden and the retry row shown.
        RadioApiServer.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View retry = activity.findViewById(R.id.ll_button);
        AppHost.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, shown(activity, R.id.include_page_loading));
        assertEquals(View.GONE, shown(activity, R.id.pb_loading));
        // The server comes back before the click so the retried request can succeed; the loading
        // page closing is the sign that the configuration loaded.
        RadioApiServer.start();
        retry.performClick();
        AppHost.idleUntil(() -> activity.gestionApp.getParamGestionApp() != null);
        assertEquals(View.GONE, shown(activity, R.id.include_page_loading));
    }

    @Test
    public void serverUnreachableAtStartStillReachesTheListFromItsCache() {
        // A first start while the server runs fills the cache that the restart below has to fall
        // back on.
        AppHost.start();
        RadioApiServer.stop();
        try {
            MainActivity activity = restart();
            AppHost.idleUntil(() -> !rows(activity, R.id.rv_radios, R.id.tv_nom_radio).isEmpty());
            assertEquals(View.GONE, shown(activity, R.id.include_page_loading));
            assertEquals("Hexagone Hits", rows(activity, R.id.rv_radios, R.id.tv_nom_radio).get(0));
        } finally {
            // Restarting the server in finally keeps a failed assert here from leaving it down for
            // the tests that follow.
            RadioApiServer.start();
        }
    }

    @Test
    public void consentIsAskedOnceAndReopensFromTheSettings() {
        // On a fresh start the first consent page shows; continue leads to page 2 and refuse
        // closes it while storing the choice.
        MainActivity activity = AppHost.start();
        assertEquals(View.VISIBLE, shown(activity, R.id.include_block_rgpd_page_1));
        activity.findViewById(R.id.bt_rgpd_continue).performClick();
        assertEquals(View.GONE, shown(activity, R.id.include_block_rgpd_page_1));
        assertEquals(View.VISIBLE, shown(activity, R.id.include_block_rgpd_page_2));
        activity.findViewById(R.id.bt_rgpd_refuse).performClick();
        assertEquals(View.GONE, shown(activity, R.id.include_block_rgpd_page_2));

        MainActivity again = restart();
        // After a refusal the stored value is "0", ads see consent as not given, and page 1 no
        // longer shows at launch.
        assertEquals("0", again.myBddParam.getParam(GrpdPage2.BDD_GRPD));
        assertFalse(again.gestionApp.gestionPub.isGrpdAccepted());
        assertEquals(View.GONE, shown(again, R.id.include_block_rgpd_page_1));
        // The settings page offers a consent row whose click reopens page 2 directly; accepting
        // there changes the ad consent at once, with no restart.
        again.findViewById(R.id.ll_bt_param).performClick();
        assertEquals(View.VISIBLE, shown(again, R.id.rl_consent));
        again.findViewById(R.id.rl_consent).performClick();
        assertEquals(View.VISIBLE, shown(again, R.id.include_block_rgpd_page_2));
        again.findViewById(R.id.bt_rgpd_accept).performClick();
        assertTrue(again.gestionApp.gestionPub.isGrpdAccepted());
    }

    @Test
    public void aNewerMinimumVersionShowsTheUpdateBlock() {
        AppHost.start();
        // MIN_VERSION 102 is expected to exceed the installed version, so the restart must show
        // the update page, and it must win over consent page 1.
        RadioApiServer.editGestion(g -> g.addProperty("MIN_VERSION", 102));
        MainActivity activity = restart();
        assertEquals(View.VISIBLE, shown(activity, R.id.include_block_page_update_app));
        assertEquals(View.GONE, shown(activity, R.id.include_block_rgpd_page_1));
        activity.findViewById(R.id.bt_update_app).performClick();
        // The update button is expected to start an activity on the store details page for this
        // package, read back as the next started activity.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.brivano.france", market.getDataString());
    }

    @Test
    public void theListHoldsTheRowsAndBannerTheConfigurationPlaces() {
        AppHost.start();
        // LAST_VERSION 102 makes the UPDATE_APP row eligible, BANNER BOTTOM picks the lower ad
        // slot, GRPD false skips the consent pages, and LIST_ADS asks for a campaign row at
        // position 1 and an update row at position 2.
        RadioApiServer.editGestion(g -> {
            g.addProperty("LAST_VERSION", 102);
            g.addProperty("BANNER", "BOTTOM");
            g.addProperty("GRPD", false);
            g.add("LIST_ADS", JsonParser.parseString("[{POSITION:1,TYPE:'AUTOPROMO',ID_CAMPAGNE:1},{POSITION:2,TYPE:'UPDATE_APP'}]"));
        });
        MainActivity activity = restart();
        // Two rows carrying a tv_titre view means both configured rows were inserted among the
        // stations.
        AppHost.idleUntil(() -> rows(activity, R.id.rv_radios, R.id.tv_titre).size() == 2);
        assertEquals(View.GONE, shown(activity, R.id.include_block_rgpd_page_1));
        assertEquals(View.VISIBLE, shown(activity, R.id.main_ad_bottom));
        assertEquals(View.GONE, shown(activity, R.id.main_ad_top));
        ViewGroup list = activity.findViewById(R.id.rv_radios);
        // Child 0 is a station, so the POSITION values 1 and 2 map straight to list children 1 and
        // 2.
        assertEquals("Nos podcasts", ((TextView) list.getChildAt(1).findViewById(R.id.tv_titre)).getText().toString());
        assertEquals("Radio France", ((TextView) list.getChildAt(2).findViewById(R.id.tv_titre)).getText().toString());
        assertEquals("Mettre à jour", ((TextView) list.getChildAt(2).findViewById(R.id.native_ad_call_to_action)).getText().toString());

        // Clicking the campaign row's call to action opens its link and reports a click; the
        // impression is expected to have been reported already when the row was shown.
        list.getChildAt(1).findViewById(R.id.native_ad_call_to_action).performClick();
        assertEquals("https://podcasts.example/radio-france", shadowOf(activity).getNextStartedActivity().getDataString());
        AppHost.idleUntil(() -> RadioApiServer.calledUrls().contains(IMPRESSION + "click"));
        assertTrue(RadioApiServer.calledUrls().contains(IMPRESSION + "impression"));
    }

    @Test
    public void rowsWithoutANewerVersionOrAKnownCampaignAreLeftOut() {
        AppHost.start();
        // An UPDATE_APP row with no newer LAST_VERSION and a campaign with ID_CAMPAGNE 9, which
        // the test treats as unknown, are both dropped, so stations show and no row has a
        // tv_titre.
        RadioApiServer.editGestion(g -> g.add("LIST_ADS", JsonParser.parseString(
                "[{POSITION:1,TYPE:'UPDATE_APP'},{POSITION:2,TYPE:'AUTOPROMO',ID_CAMPAGNE:9}]")));
        MainActivity activity = restart();
        AppHost.idleUntil(() -> rows(activity, R.id.rv_radios, R.id.tv_nom_radio).size() >= 3);
        assertEquals(0, rows(activity, R.id.rv_radios, R.id.tv_titre).size());
    }

    @Test
    public void aCampaignAddsThePodcastTabTheSettingsRowAndItsInterstitialAtItsLaunch() {
        // The default configuration holds a campaign, which adds a Podcasts tab and, once consent
        // is given, a podcast row in the settings.
        MainActivity first = AppHost.start();
        assertTrue(rows(first, R.id.rv_onglet_order, R.id.tv_libelle).contains("Podcasts"));
        first.findViewById(R.id.bt_rgpd_continue).performClick();
        first.findViewById(R.id.bt_rgpd_accept).performClick();
        first.findViewById(R.id.ll_bt_param).performClick();
        assertEquals(View.VISIBLE, shown(first, R.id.rl_podcast));

        // The second launch shows no dialog and the third shows the campaign interstitial, so the
        // launch count carries across activities.
        restart();
        assertNull(ShadowDialog.getLatestDialog());
        MainActivity third = restart();
        Dialog inter = ShadowDialog.getLatestDialog();
        assertTrue(inter.isShowing());
        assertEquals("Nos podcasts", ((TextView) inter.findViewById(R.id.tv_titre)).getText().toString());
        AppHost.idleUntil(() -> RadioApiServer.calledUrls().contains(IMPRESSION + "impression"));
        // Tapping the interstitial's call to action closes it, opens the campaign link and reports
        // a click.
        inter.findViewById(R.id.tv_cta).performClick();
        assertFalse(inter.isShowing());
        assertEquals("https://podcasts.example/radio-france", shadowOf(third).getNextStartedActivity().getDataString());
        AppHost.idleUntil(() -> RadioApiServer.calledUrls().contains(IMPRESSION + "click"));

        ViewGroup tabs = third.findViewById(R.id.rv_onglet_order);
        // The Podcasts tab opens a new dialog rather than showing the interstitial again, which
        // the identity check proves.
        tabs.getChildAt(rows(third, R.id.rv_onglet_order, R.id.tv_libelle).indexOf("Podcasts")).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup != inter && popup.isShowing());
    }

    @Test
    public void aCampaignCountingActionsShowsItsInterstitialAtThatAction() {
        AppHost.start();
        // The first campaign is switched from counting launches to counting actions:
        // inter_at_x_launch 0, inter_at_x_action 2 and interDesignPopup false.
        RadioApiServer.editGestion(g -> {
            JsonArray campagnes = g.getAsJsonArray("CAMPAGNES");
            campagnes.get(0).getAsJsonObject().addProperty("inter_at_x_launch", 0);
            campagnes.get(0).getAsJsonObject().addProperty("inter_at_x_action", 2);
            campagnes.get(0).getAsJsonObject().addProperty("interDesignPopup", false);
        });
        MainActivity activity = restart();
        // The first action, opening the settings, shows nothing; the second, going home, reaches
        // the count of 2 and shows the interstitial.
        activity.findViewById(R.id.ll_bt_param).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.ll_bt_home).performClick();
        Dialog inter = ShadowDialog.getLatestDialog();
        View close = inter.findViewById(R.id.bt_close);
        // The close button starts hidden, and the test clicks it only after two seconds of
        // main-looper time have passed.
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        close.performClick();
        assertFalse(inter.isShowing());
    }
}
