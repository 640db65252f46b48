/*
 * Exercises the main page's station list under Robolectric with the local RadioApiServer. It
 * covers paging while scrolling, the tabs and the saved tab choice, the favourites sort bar,
 * likes, pull to refresh with its retry, and previous from the first station when an ad row comes
 * before it. Checks read the laid-out RecyclerView children: shown lists the station names on
 * screen, all scrolls through every position to collect them, and row, heart, likes and heartImage
 * find one station's row by name and fail when it is not shown. loaded waits on the
 * SwipeRefreshLayout's refreshing flag, which the tests treat as the end of any list load.
 */
package com.brivano.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivano.utils.WsApi;
import com.google.gson.JsonParser;
import com.jalretor.radiolib.objet.UneRadio;
import com.jalretor.radiolib.utils.MyActionBroacast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import radioapi.RadioApiServer;

@RunWith(RobolectricTestRunner.class)
public class RadioListTest {

    @Test
    public void launchShowsPageOneOfPopularAndTheNextStartShowsItFromTheCache() {
        MainActivity a = AppHost.start();
        loaded(a);
        assertEquals(Arrays.asList("Hexagone Hits", "Radio Lumière", "Info Continue"), shown(a).subList(0, 3));
        assertEquals(11, a.myListViewRadio.getItemCount()); // ten stations and the loading row
        // With the server stopped, a new activity must show the same rows from its cache; the
        // retry icon becoming visible marks that the failed request has been handled.
        RadioApiServer.stop();
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idleUntil(() -> b.findViewById(R.id.iv_rafraichir).getVisibility() == View.VISIBLE);
        assertEquals(shown(a), shown(b));
        RadioApiServer.start();
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPagesUntilAnEmptyOne() {
        MainActivity a = AppHost.start();
        loaded(a);
        RecyclerView rv = a.findViewById(R.id.rv_radios);
        for (int count : new int[]{21, 27, 26}) { // pages of 10, 10 and 6, then an empty page drops the loading row
            // Scrolling to the last position, the loading row, asks for the next page; the count
            // goes from 11 to 21 to 27, then to 26 when the empty page removes the loading row.
            rv.scrollToPosition(a.myListViewRadio.getItemCount() - 1);
            AppHost.idleUntil(() -> a.myListViewRadio.getItemCount() == count && !refreshing(a));
        }
        // all has to scroll through every position because only laid-out rows can be read; page 2
        // starts at index 10.
        List<String> all = all(a);
        assertEquals(26, all.size());
        assertEquals("Radio Océane", all.get(10));
        assertEquals("Opéra Nuit", all.get(25));
    }

    @Test
    public void pagesAskedWhileOneLoadsAreEachAppendedInTurn() {
        MainActivity a = AppHost.start();
        loaded(a);
        RecyclerView rv = a.findViewById(R.id.rv_radios);
        // Laying the list out without idling shows the loading row and asks for page 2 while its
        // answer is still held back.
        rv.scrollToPosition(10);
        layout(rv); // the loading row shows: page 2 is asked
        String last = shown(a).get(shown(a).size() - 1);
        for (int i = 0; i < 2; i++) { // a heart tapped twice while page 2 loads: the loading row is shown again, pages 3 and 4 are asked
            heart(a, last).performClick();
            layout(rv);
        }
        // Every page asked for is appended in turn, giving the same 26 stations as scrolling one
        // page at a time.
        loaded(a);
        assertEquals(26, all(a).size());
    }

    @Test
    public void eachTabShowsItsListAndTheChoiceIsKeptForTheNextStart() {
        MainActivity a = AppHost.start();
        loaded(a);
        // Favourites start empty for this device, so the list is empty and the no-favourites
        // message shows.
        clickTab(a, R.string.favoris);
        TextView none = a.findViewById(R.id.tv_aucun_resultat);
        assertEquals(0, shown(a).size());
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(a.getString(R.string.no_radios_favoris), none.getText().toString());
        clickTab(a, R.string.recent);
        assertEquals(Arrays.asList("Radio Lumière", "Fréquence Jazz", "Paris Groove"), shown(a).subList(0, 3));
        assertEquals(View.GONE, none.getVisibility());
        clickTab(a, R.string.nouveaute);
        assertEquals(Arrays.asList("Opéra Nuit", "Alpes Radio", "Montpellier Beats"), shown(a).subList(0, 3));
        clickTab(a, R.string.all_radios);
        assertEquals("Hexagone Hits", shown(a).get(0));
        clickTab(a, R.string.discover);
        assertEquals(Arrays.asList("Alpes Radio", "Opéra Nuit", "Stéphanois FM"), shown(a).subList(0, 3));

        // The discover tab chosen last is opened again at the next start, with its iv_fleche view
        // visible.
        MainActivity b = restart();
        assertEquals(Arrays.asList("Alpes Radio", "Opéra Nuit", "Stéphanois FM"), shown(b).subList(0, 3));
        assertEquals(View.VISIBLE, tab(b, R.string.discover).findViewById(R.id.iv_fleche).getVisibility());
    }

    @Test
    public void favorisSortBarReordersTheListAndBothChoicesSurviveARestart() {
        MainActivity a = AppHost.start();
        loaded(a);
        // Stations liked in this order become the favourites, which by default sort by date
        // descending, so the last one liked comes first.
        for (String name : new String[]{"Info Continue", "Hexagone Hits", "Radio Lumière"}) heart(a, name).performClick();
        clickTab(a, R.string.favoris);
        View bar = a.findViewById(R.id.include_bar_sort);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(Arrays.asList("Par date", "Décroissant"), sortBar(a));
        assertEquals(Arrays.asList("Radio Lumière", "Hexagone Hits", "Info Continue"), shown(a)); // last liked first
        // tv_sort_by switches the sort to name while keeping descending order, then tv_order_by
        // flips it to ascending; each click reloads the list.
        bar.findViewById(R.id.tv_sort_by).performClick();
        loaded(a);
        assertEquals(Arrays.asList("Par nom", "Décroissant"), sortBar(a));
        assertEquals(Arrays.asList("Radio Lumière", "Info Continue", "Hexagone Hits"), shown(a));
        bar.findViewById(R.id.tv_order_by).performClick();
        loaded(a);
        assertEquals(Arrays.asList("Par nom", "Croissant"), sortBar(a));
        assertEquals(Arrays.asList("Hexagone Hits", "Info Continue", "Radio Lumière"), shown(a));

        // The bar and both sort choices are restored after a restart.
        MainActivity b = restart();
        assertEquals(View.VISIBLE, b.findViewById(R.id.include_bar_sort).getVisibility());
        assertEquals(Arrays.asList("Par nom", "Croissant"), sortBar(b));
        assertEquals(Arrays.asList("Hexagone Hits", "Info Continue", "Radio Lumière"), shown(b));
    }

    @Test
    public void aRowsHeartLikesAndUnlikesForThisDevice() throws Exception {
        MainActivity a = AppHost.start();
        loaded(a);
        // A heart click sends the like for this device; favorites reads the server's list to
        // confirm it, and the tab label shows the count.
        heart(a, "Fréquence Jazz").performClick();
        AppHost.idleUntil(() -> favorites(a).equals(Arrays.asList("Fréquence Jazz")));
        assertEquals(R.mipmap.coeur_rose, heartImage(a, "Fréquence Jazz"));
        assertEquals("Favoris 1", ((TextView) tab(a, R.string.favoris).findViewById(R.id.tv_libelle)).getText().toString());
        clickTab(a, R.string.favoris);
        assertEquals(Arrays.asList("Fréquence Jazz"), shown(a));

        heart(a, "Fréquence Jazz").performClick();
        AppHost.idleUntil(() -> favorites(a).isEmpty());
        assertEquals(R.mipmap.coeur_bleu, heartImage(a, "Fréquence Jazz"));
        assertEquals("Favoris 0", ((TextView) tab(a, R.string.favoris).findViewById(R.id.tv_libelle)).getText().toString());
    }

    @Test
    public void pullToRefreshReloadsAndWithTheServerDownRetryLoadsOnceItIsBack() throws Exception {
        MainActivity a = AppHost.start();
        loaded(a);
        // A like from another device id raises the server's count, which only a reload shows: 210
        // becomes 211 after the pull.
        new WsApi(a, "RADIO", "another-device").AddLike("24"); // Hexagone Hits: 210 likes, now 211
        pull(a);
        assertEquals("211", likes(a, "Hexagone Hits"));

        RadioApiServer.stop();
        // Toasts are reset so the assert can only see the failure toast of this pull.
        ShadowToast.reset();
        pull(a);
        View retry = a.findViewById(R.id.iv_rafraichir);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, retry.getVisibility());
        RadioApiServer.start(); // starts afresh: the other device's like is gone
        retry.performClick();
        loaded(a);
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals("210", likes(a, "Hexagone Hits"));
    }

    @Test
    public void previousFromTheFirstRadioBehindAnAdRowStaysOnARadio() {
        AppHost.start();
        // A single ADMOB row at POSITION 0 puts the ad before the first station.
        RadioApiServer.editGestion(g -> g.add("LIST_ADS", JsonParser.parseString("[{\"POSITION\":0,\"TYPE\":\"ADMOB\"}]")));
        MainActivity a = restart(); // the ad row at 0, the radios from 1, the loading row at the end
        // Playing the second station, one previous reaches the first; a second previous has only
        // the ad row before it and must stay on a radio.
        row(a, "Radio Lumière").performClick();
        AppHost.idle();
        previous(a);
        assertEquals("Hexagone Hits", a.floatingPlayer.tv_nom_radio.getText().toString());
        previous(a); // no radio before it but the ad row; the row it would wrap to is the loading row
        assertEquals("Hexagone Hits", a.floatingPlayer.tv_nom_radio.getText().toString());
    }

    /** The player page's "previous": the intent service passes it on as a broadcast to the player service. */
    private static void previous(MainActivity a) {
        // a receiver registered after the player service's gets the broadcast after it, on the main thread
        int[] received = {0};
        // The counter rises when the broadcast arrives; since this receiver is registered after
        // the player service's, the service has already handled previous by then.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0]++;
            }
        };
        a.getApplication().registerReceiver(receiver,
                new IntentFilter(new MyActionBroacast(a).getBroadcastPlaybackPrevious()), Context.RECEIVER_NOT_EXPORTED);
        a.pagePlayer.iv_previous.performClick();
        AppHost.idleUntil(() -> received[0] > 0);
        // Each call registers a new receiver, so it is unregistered here to keep later calls from
        // counting twice.
        a.getApplication().unregisterReceiver(receiver);
    }

    private static MainActivity restart() {
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for both the configuration and the end of the first list load, so shown reads the
        // final rows.
        AppHost.idleUntil(() -> b.gestionApp.getParamGestionApp() != null && !refreshing(b));
        return b;
    }

    private static boolean refreshing(MainActivity a) {
        return ((SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh)).isRefreshing();
    }

    private static void loaded(MainActivity a) {
        AppHost.idleUntil(() -> !refreshing(a));
    }

    /** Lays the list out at once, without letting an answer in. */
    private static void layout(RecyclerView rv) {
        // Measures at the list's current size and lays it out in place, so the adapter binds rows
        // right away, including the loading row that asks for a page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
    }

    private static List<String> shown(MainActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_radios);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_nom_radio);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** Every station of the list, scrolling through it. */
    private static List<String> all(MainActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_radios);
        // A LinkedHashSet drops names seen at several scroll positions while keeping list order.
        Set<String> names = new LinkedHashSet<>();
        for (int pos = 0; pos < a.myListViewRadio.getItemCount(); pos++) {
            rv.scrollToPosition(pos);
            AppHost.idle();
            names.addAll(shown(a));
        }
        return new ArrayList<>(names);
    }

    private static View row(MainActivity a, String name) {
        RecyclerView rv = a.findViewById(R.id.rv_radios);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.tv_nom_radio);
            if (tv != null && tv.getText().toString().equals(name)) return rv.getChildAt(i);
        }
        // The failure message lists the names on screen to show where the row was looked for.
        throw new AssertionError(name + " not shown in " + shown(a));
    }

    private static View heart(MainActivity a, String name) {
        // The heart's click is taken by the row's ll_droite view, so that is the view returned.
        return row(a, name).findViewById(R.id.ll_droite);
    }

    private static int heartImage(MainActivity a, String name) {
        return shadowOf(((ImageView) row(a, name).findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId();
    }

    private static String likes(MainActivity a, String name) {
        return ((TextView) row(a, name).findViewById(R.id.tv_nb_likes)).getText().toString();
    }

    private static List<String> sortBar(MainActivity a) {
        View bar = a.findViewById(R.id.include_bar_sort);
        return Arrays.asList(((TextView) bar.findViewById(R.id.tv_sort_by)).getText().toString(),
                ((TextView) bar.findViewById(R.id.tv_order_by)).getText().toString());
    }

    /** What the server lists as this device's favourites. */
    private static List<String> favorites(MainActivity a) {
        List<String> names = new ArrayList<>();
        try {
            // Any exception becomes an AssertionError so the idleUntil lambdas can call this
            // without declaring one.
            for (UneRadio r : a.api.getListRadio("FR", "-1", "", 0, false, "FAVORIS", "", "", "").RADIOS) names.add(r.getNom());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return names;
    }

    /** The tab with that label, scrolling the tab strip to it. */
    private static View tab(MainActivity a, int label) {
        RecyclerView strip = a.findViewById(R.id.rv_onglet_order);
        // The strip only lays out the tabs in view, so it scrolls to each position in turn; labels
        // are matched by prefix because they can carry a count, such as Favoris 1.
        for (int pos = 0; pos < strip.getAdapter().getItemCount(); pos++) {
            strip.scrollToPosition(pos);
            AppHost.idle();
            for (int i = 0; i < strip.getChildCount(); i++) {
                TextView tv = strip.getChildAt(i).findViewById(R.id.tv_libelle);
                if (tv.getText().toString().startsWith(a.getString(label))) return strip.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + a.getString(label));
    }

    private static void clickTab(MainActivity a, int label) {
        tab(a, label).performClick();
        // Waits for the tab's list load to finish before the caller reads rows.
        loaded(a);
    }

    /** A pull down the list; the spinner's animation, which only drawing would end, is ended by hand. */
    private static void pull(MainActivity a) throws Exception {
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh);
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        // A down at y 10, moves in steps of 20 down to 400, and an up there make the drag the
        // layout is expected to take as a pull to refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 400; y += 20) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 400, 0));
        // View.onAnimationEnd is not public, so reflection calls it on each child still animating,
        // ending the spinner animation that would otherwise wait for drawing.
        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i).getAnimation() != null) end.invoke(swipe.getChildAt(i));
        }
        loaded(a);
    }
}
