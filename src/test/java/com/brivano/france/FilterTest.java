/*
 * Robolectric tests of the station list filters. Each test starts the app through AppHost and
 * waits for the country's first page. It then types a search, picks a category, or opens the local
 * tab and picks a city by hand or from the location, and compares the station names shown. Helpers
 * read names from the rows a RecyclerView has laid out and poll with AppHost.idleUntil, because
 * results arrive from the stub server asynchronously.
 */
package com.brivano.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import radioapi.RadioApiServer;

/** Search, categories and cities narrow the station list; the location picks the city. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    /**
     * Passed to both the permission grant or deny and the permission callback, so the two stay in
     * step.
     */
    static final String[] FINE = {Manifest.permission.ACCESS_FINE_LOCATION};

    /** Names of the stations the list shows. */
    static Set<String> names(MainActivity a) {
        // A TreeSet gives an order-free comparison against the expected names.
        Set<String> out = new TreeSet<>();
        for (TextView t : texts(a.findViewById(R.id.rv_radios), R.id.tv_nom_radio)) out.add(t.getText().toString());
        return out;
    }

    /**
     * Only direct children are scanned, which means only rows currently laid out; a LinkedHashSet
     * keeps them in screen order.
     */
    static Set<TextView> texts(ViewGroup group, int id) {
        Set<TextView> out = new LinkedHashSet<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView t = group.getChildAt(i).findViewById(id);
            if (t != null) out.add(t);
        }
        return out;
    }

    static void showsOnly(MainActivity a, String... expected) {
        // The test fails after 10 seconds if the list never holds exactly these names.
        AppHost.idleUntil(() -> names(a).equals(new TreeSet<>(Arrays.asList(expected))));
    }

    /** The unfiltered first page of the country (first station: POPULAR by likes, LOCAL by name). */
    static void showsAll(MainActivity a, String first) {
        // The list must hold at least 10 items and show the expected first station, which tells
        // the unfiltered page apart from a filtered one.
        AppHost.idleUntil(() -> a.myListViewRadio.getItemCount() >= 10 && names(a).contains(first));
    }

    static void click(ViewGroup list, int id, String text) {
        // This waits until a matching row exists; the text is matched by prefix, so a label with a
        // suffix after the city still matches.
        AppHost.idleUntil(() -> texts(list, id).stream().anyMatch(t -> t.getText().toString().startsWith(text)));
        for (TextView t : texts(list, id)) {
            if (t.getText().toString().startsWith(text)) {
                View cell = t;
                while (cell.getParent() != list) cell = (View) cell.getParent();
                // The click goes to the row's child of the list, or to its ll_cat layout when the
                // row has one.
                View inner = cell.findViewById(R.id.ll_cat); // a category cell listens on its inner layout
                (inner != null ? inner : cell).performClick();
                return;
            }
        }
    }

    static void openLocalTab(MainActivity a) {
        RecyclerView tabs = a.findViewById(R.id.rv_onglet_order);
        // The local tab is scrolled into view first, since a RecyclerView only creates views for
        // visible positions.
        tabs.scrollToPosition(a.ongletOrder.rvOnglet.getItemCount() - 1);
        click(tabs, R.id.tv_libelle, a.getString(R.string.local));
        AppHost.idle();
    }

    static String cityLabel(MainActivity a) {
        // This reads the label inside the city bar.
        return ((TextView) a.findViewById(R.id.include_bar_ville).findViewById(R.id.tv_text)).getText().toString();
    }

    /**
     * The search text must come back in a second activity, and the cross must clear it.
     */
    @Test
    public void searchFiltersSurvivesRestartAndCrossClears() {
        MainActivity a = AppHost.start();
        showsAll(a, "Hexagone Hits");
        ((EditText) a.findViewById(R.id.et_search)).setText("rock");
        showsOnly(a, "Breizh Rock", "Massilia Rock", "Écho Rock");

        // This is a new activity over the same saved state, waiting for its own configuration like
        // AppHost.start.
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idleUntil(() -> b.gestionApp.getParamGestionApp() != null);
        assertEquals("rock", ((EditText) b.findViewById(R.id.et_search)).getText().toString());
        showsOnly(b, "Breizh Rock", "Massilia Rock", "Écho Rock");

        View cross = b.findViewById(R.id.iv_effacer);
        assertEquals(View.VISIBLE, cross.getVisibility());
        cross.performClick();
        showsAll(b, "Hexagone Hits");
        assertEquals("", ((EditText) b.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.GONE, cross.getVisibility());
    }

    @Test
    public void categoryFiltersAndClearingReturnsAll() {
        MainActivity a = AppHost.start();
        showsAll(a, "Hexagone Hits");
        // A touch on the search field is what reveals the category bar.
        a.findViewById(R.id.et_search).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View bar = a.findViewById(R.id.include_bar_categorie);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.performClick();
        assertTrue(a.pageCategorie.isDisplayed());
        click(a.findViewById(R.id.rv_categorie), R.id.tv_libelle, "Jazz");
        showsOnly(a, "Bordeaux Swing", "Fréquence Jazz", "Radio Café Crème");
        assertEquals("Jazz", ((TextView) bar.findViewById(R.id.tv_cat_selected)).getText().toString());
        assertFalse(a.pageCategorie.isDisplayed());

        // The same cross that clears the search also drops the category and hides the bar again.
        a.findViewById(R.id.iv_effacer).performClick();
        showsAll(a, "Hexagone Hits");
        assertEquals(a.getString(R.string.all), ((TextView) bar.findViewById(R.id.tv_cat_selected)).getText().toString());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_onglet_order).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_effacer).getVisibility());
    }

    @Test
    public void aCountryChangeEmptiesTheShownCategoriesEvenWhenItsOwnFailToLoad() {
        MainActivity a = AppHost.start();
        showsAll(a, "Hexagone Hits");
        a.findViewById(R.id.et_search).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        a.findViewById(R.id.include_bar_categorie).performClick();
        ViewGroup categories = a.findViewById(R.id.rv_categorie);
        AppHost.idleUntil(() -> texts(categories, R.id.tv_libelle).stream().anyMatch(t -> "Jazz".contentEquals(t.getText())));
        // This opens the country choice while the category page stays displayed.
        a.findViewById(R.id.include_bar_search).findViewById(R.id.ll_droite).performClick(); // the country, over the page
        AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // With the server stopped, the new country's categories fail to load.
        RadioApiServer.stop();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Belgique, whose categories can't come
        AppHost.idle();
        // The category page stays open but empty.
        assertTrue(a.pageCategorie.isDisplayed());
        assertTrue(texts(categories, R.id.tv_libelle).isEmpty()); // none of France's are left
    }

    @Test
    public void localTabPickCityThenCloseClearsIt() {
        MainActivity a = AppHost.start();
        showsAll(a, "Hexagone Hits");
        openLocalTab(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.include_bar_ville).getVisibility());
        assertEquals(a.getString(R.string.look_for_a_city), cityLabel(a));
        // A tap on rl_gris opens the city popup.
        a.findViewById(R.id.rl_gris).performClick();
        ViewGroup popup = a.findViewById(R.id.rl_popup_ville);
        assertEquals(View.VISIBLE, popup.getVisibility());
        ((EditText) popup.findViewById(R.id.et_text)).setText("mars");
        click(popup.findViewById(R.id.rv_histo), R.id.tv_text, "Marseille");
        showsOnly(a, "Massilia Rock", "Écho Rock");
        assertTrue(cityLabel(a).startsWith("Marseille"));
        assertEquals(View.GONE, popup.getVisibility());

        a.findViewById(R.id.rl_gris).performClick();
        popup.findViewById(R.id.iv_close).performClick();
        // The local tab shows its own unfiltered first station once the city is cleared.
        showsAll(a, "Alpes Radio");
        assertEquals(a.getString(R.string.look_for_a_city), cityLabel(a));
    }

    @Test
    public void citySearchLoadsTheNextPageAtTheEnd() {
        MainActivity a = AppHost.start();
        openLocalTab(a);
        a.findViewById(R.id.rl_gris).performClick();
        RecyclerView cities = a.findViewById(R.id.rl_popup_ville).findViewById(R.id.rv_histo);
        AppHost.idleUntil(() -> cities.getAdapter().getItemCount() >= 10);
        cities.scrollToPosition(9);
        AppHost.idleUntil(() -> cities.getAdapter().getItemCount() == 14);
    }

    @Test
    public void localTabWithLocationGrantedPicksNearestCity() {
        MainActivity a = AppHost.start();
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.75);
        here.setLongitude(4.85);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        showsAll(a, "Hexagone Hits");
        openLocalTab(a);
        // Opening the local tab asks for the location permission with request code 1.
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        // Robolectric doesn't deliver the permission answer, so the test calls the callback
        // itself.
        a.onRequestPermissionsResult(1, FINE, new int[]{PackageManager.PERMISSION_GRANTED});
        showsOnly(a, "Lyon Électro", "Métropole Info", "Radio Lumière");
        assertTrue(cityLabel(a).startsWith("Lyon"));
    }

    @Test
    public void localTabWithoutLocationKeepsTheCountry() {
        MainActivity a = AppHost.start();
        showsAll(a, "Hexagone Hits");
        openLocalTab(a);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(FINE);
        a.onRequestPermissionsResult(1, FINE, new int[]{PackageManager.PERMISSION_DENIED});
        AppHost.idle();
        showsAll(a, "Alpes Radio");
        assertEquals(a.getString(R.string.look_for_a_city), cityLabel(a));

        // granted, but the device knows no location yet
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        a.onRequestPermissionsResult(1, FINE, new int[]{PackageManager.PERMISSION_GRANTED});
        AppHost.idle();
        showsAll(a, "Alpes Radio");
        assertEquals(a.getString(R.string.look_for_a_city), cityLabel(a));
    }

    @Test
    public void searchWithoutMatchShowsEmptyListThenNextSearchWorks() {
        MainActivity a = AppHost.start();
        showsAll(a, "Hexagone Hits");
        EditText field = a.findViewById(R.id.et_search);
        field.setText("zzzz");
        // Both the adapter count and the shown rows must reach zero, so stale rows still on screen
        // don't pass the check.
        AppHost.idleUntil(() -> a.myListViewRadio.getItemCount() == 0 && names(a).isEmpty());
        field.setText("jazz");
        showsOnly(a, "Fréquence Jazz");
    }
}
