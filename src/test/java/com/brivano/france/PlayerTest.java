/*
 * Plays stations from the list under Robolectric and checks the player page, the mini player, the
 * notification and the song history against the streams of the local RadioApiServer.
 * ShadowMediaPlayer entries registered per stream URL decide whether a stream prepares slowly,
 * never finishes preparing, or fails to open. tap clicks a row and then hands the started service
 * intent to AppHost.service by hand, so the player service runs in step with the UI. playing and
 * stopped read the state from the play/pause icon's resource id, the shown station name and the
 * buffering label. stopThePlayer stops playback after each test.
 */
package com.brivano.france;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivano.view.bar.BarMenu;
import com.jalretor.radiolib.objet.ChansonITunes;
import com.jalretor.radiolib.objet.UneRadio;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import radioapi.RadioApiServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Each stream URL ends in a number per station; the tests append it, with STREAM + 2 opened
     * for Radio Lumière and STREAM + 4 for the station after it.
     */
    static final String STREAM = "http://127.0.0.1:8637/stream/";

    /** The laid-out child of a RecyclerView whose view `id` shows `text`. */
    static View row(MainActivity a, int list, int id, String text) {
        RecyclerView rv = a.findViewById(list);
        // Measures and lays the list out at a fixed 1080 by 4000 size so its children exist even
        // though nothing is drawn, then returns the first row whose view shows exactly text, or
        // null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null && text.contentEquals(t.getText())) return rv.getChildAt(i);
        }
        return null;
    }

    static void tap(MainActivity a, String station) {
        // The tap waits until the row has been laid out, because the list may still be loading.
        AppHost.idleUntil(() -> row(a, R.id.rv_radios, R.id.tv_nom_radio, station) != null);
        row(a, R.id.rv_radios, R.id.tv_nom_radio, station).performClick();
        // Android runs the player's command at once, before any answer of the network comes
        AppHost.service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 1);
        AppHost.idle();
    }

    static View player(MainActivity a, int id) {
        return a.findViewById(R.id.include_page_player).findViewById(id);
    }

    static int res(View image) {
        // An image is identified by the resource id its drawable was created from, as recorded by
        // Robolectric's shadow.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static boolean playing(MainActivity a, String station) {
        // All three conditions must hold together: the pause icon, the named station on the
        // player, and the buffering label gone.
        return res(player(a, R.id.iv_bt_play_pause)) == R.mipmap.pause && station.equals(text(player(a, R.id.tv_nom_radio)))
                && player(a, R.id.tv_buffering).getVisibility() == View.GONE;
    }

    static boolean stopped(MainActivity a) {
        return res(player(a, R.id.iv_bt_play_pause)) == R.mipmap.play;
    }

    /** The player's notification as the status bar shows it. */
    static View notification() {
        Context app = RuntimeEnvironment.getApplication();
        // Notification id 1 belongs to the player; a null result means it was cancelled, which the
        // close test waits for.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        // The custom contentView is inflated into a throwaway FrameLayout so its views can be
        // found and clicked the way they show in the status bar.
        return n == null ? null : n.contentView.apply(app, new FrameLayout(app));
    }

    @After
    public void stopThePlayer() { // else its ICY reader goes on posting titles into the next test
        AppHost.service.stop(false);
    }

    @Test
    public void tappingAStationBuffersThenPlaysItOnThePlayerAndTheMiniPlayer() {
        MainActivity a = AppHost.start();
        // A MediaInfo with duration Integer.MAX_VALUE and a preparation delay of 2000 ms makes
        // this stream take two seconds of looper time to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM + 2), new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 2000));
        tap(a, "Radio Lumière");
        assertEquals(BarMenu.Page.PLAYER, a.barMenu.getPageActive());
        assertEquals("Radio Lumière", text(player(a, R.id.tv_nom_radio)));
        // At 1000 ms the stream is partway prepared, so the label shows a single-digit percentage;
        // 1100 ms later it is past the 2000 ms delay and plays.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, player(a, R.id.tv_buffering).getVisibility());
        assertTrue(text(player(a, R.id.tv_buffering)).matches("[1-9]%"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(playing(a, "Radio Lumière"));

        // Leaving for the home page keeps the station in the floating mini player.
        a.findViewById(R.id.ll_bt_home).performClick();
        assertTrue(a.floatingPlayer.isDisplayed());
        assertEquals("Radio Lumière", a.floatingPlayer.tv_nom_radio.getText().toString());
    }

    @Test
    public void playPauseAndCloseOnThePlayerAndPlayPauseFromTheNotification() {
        MainActivity a = AppHost.start();
        tap(a, "Radio Lumière");
        AppHost.idleUntil(() -> playing(a, "Radio Lumière"));
        assertEquals("Radio Lumière", text(notification().findViewById(R.id.nom_radio)));

        // Each play/pause click is followed by waiting for the icon to flip, because the command
        // passes through the service before the UI changes.
        player(a, R.id.ll_bt_play_pause).performClick();
        AppHost.idleUntil(() -> stopped(a));
        player(a, R.id.ll_bt_play_pause).performClick();
        AppHost.idleUntil(() -> playing(a, "Radio Lumière"));

        // The notification is read again before each click so that its current views are the ones
        // clicked.
        notification().findViewById(R.id.iv_bt_play).performClick();
        AppHost.idleUntil(() -> stopped(a));
        notification().findViewById(R.id.iv_bt_play).performClick();
        AppHost.idleUntil(() -> playing(a, "Radio Lumière"));

        // Closing ends playback: the notification is cancelled, the list page comes back and the
        // mini player hides.
        player(a, R.id.ll_bt_close).performClick();
        AppHost.idleUntil(() -> notification() == null);
        assertEquals(BarMenu.Page.LIST_RADIO, a.barMenu.getPageActive());
        assertFalse(a.floatingPlayer.isDisplayed());
    }

    @Test
    public void nextAndPreviousFromThePlayerAndTheNotificationSkipToTheNeighbours() {
        MainActivity a = AppHost.start();
        tap(a, "Radio Lumière"); // POPULAR: Hexagone Hits, Radio Lumière, Info Continue, …
        AppHost.idleUntil(() -> playing(a, "Radio Lumière"));
        // Next and previous move one row along the POPULAR order from either the player or the
        // notification, so previous from Radio Lumière reaches the first station.
        player(a, R.id.iv_next).performClick();
        AppHost.idleUntil(() -> playing(a, "Info Continue"));
        notification().findViewById(R.id.iv_bt_previous).performClick();
        AppHost.idleUntil(() -> playing(a, "Radio Lumière"));
        player(a, R.id.iv_previous).performClick();
        AppHost.idleUntil(() -> playing(a, "Hexagone Hits"));
        notification().findViewById(R.id.iv_bt_next).performClick();
        AppHost.idleUntil(() -> playing(a, "Radio Lumière"));
    }

    @Test
    public void songTitlesShowAndAreLookedUpIntoTheHistoryWhichDeletesThem() {
        MainActivity a = AppHost.start();
        // songSeconds shortens each song the server announces to three seconds, so the second
        // title arrives within the wait.
        RadioApiServer.songSeconds = 3;
        tap(a, "Radio Lumière"); // Marie Lune - Soleil de minuit, then Les Voyageurs - Route du Sud
        AppHost.idleUntil(() -> "Marie Lune - Soleil de minuit".equals(text(player(a, R.id.tv_titre))));
        // The history badge counts the titles seen: 1 after the first and 2 after the second.
        assertEquals("1", a.barMenu.tv_history.getText().toString());
        AppHost.idleUntil(() -> "Les Voyageurs - Route du Sud".equals(text(player(a, R.id.tv_titre))));
        player(a, R.id.ll_bt_close).performClick();
        assertEquals("2", a.barMenu.tv_history.getText().toString());
        // After the close, the floating player's title view still holds the last title.
        assertEquals("Les Voyageurs - Route du Sud", text(a.findViewById(R.id.include_floating_player).findViewById(R.id.tv_titre)));
        // Artwork is looked up after a title is stored, so the test waits until no stored entry
        // has an empty IMAGE; entry 0 is the newest title.
        AppHost.idleUntil(() -> a.myBddParam.getHistoricChanonsITunes().stream().noneMatch(c -> c.IMAGE.isEmpty()));
        List<ChansonITunes> saved = a.myBddParam.getHistoricChanonsITunes();
        assertEquals("http://127.0.0.1:8637/art/4.png", saved.get(0).IMAGE);
        assertEquals("http://127.0.0.1:8637/art/3.png", saved.get(1).IMAGE);

        a.findViewById(R.id.ll_bt_history).performClick();
        View marie = row(a, R.id.rv_histo, R.id.tv_titre, "Marie Lune - Soleil de minuit");
        assertEquals("Radio Lumière", text(marie.findViewById(R.id.tv_radio)));
        assertTrue(row(a, R.id.rv_histo, R.id.tv_titre, "Les Voyageurs - Route du Sud") != null);
        // Deleting a row removes it from the list, from the stored history and from the badge
        // count.
        marie.findViewById(R.id.tv_supprimer).performClick();
        assertNull(row(a, R.id.rv_histo, R.id.tv_titre, "Marie Lune - Soleil de minuit"));
        assertEquals(1, a.myBddParam.getHistoricChanonsITunes().size());
        assertEquals("1", a.barMenu.tv_history.getText().toString());
    }

    @Test
    public void aNewStationShowsNoSongTitleOfTheLastOne() {
        MainActivity a = AppHost.start();
        // Opening stream 4 throws, so the next station never plays and sends no title; the single
        // toast marks that failure.
        ShadowMediaPlayer.addException(DataSource.toDataSource(STREAM + 4), new IOException("unreachable"));
        tap(a, "Radio Lumière");
        AppHost.idleUntil(() -> "Marie Lune - Soleil de minuit".equals(text(player(a, R.id.tv_titre))));
        player(a, R.id.iv_next).performClick(); // Info Continue: its stream can't be opened, no title comes
        AppHost.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Info Continue", text(player(a, R.id.tv_nom_radio)));
        // The earlier station's title must be hidden on both the player and the floating player,
        // not left showing.
        assertEquals(View.GONE, player(a, R.id.tv_titre).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.include_floating_player).findViewById(R.id.tv_titre).getVisibility());
    }

    @Test
    public void similarStationsShowOnThePlayerWhileItBuffersAndPlayWhenTapped() {
        MainActivity a = AppHost.start();
        // With duration and preparation delay both at Integer.MAX_VALUE, the stream stays in
        // buffering for the whole test, which keeps the similar-stations block on screen.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM + 2), new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, Integer.MAX_VALUE));
        tap(a, "Radio Lumière");
        ViewGroup similar = (ViewGroup) player(a, R.id.ll_proposition_radio);
        AppHost.idleUntil(() -> player(a, R.id.ll_also).getVisibility() == View.VISIBLE);
        // Three similar stations are proposed; tapping the first plays it, and the block hides
        // once it is playing.
        assertEquals(3, similar.getChildCount());
        assertEquals("Radio Océane", text(similar.getChildAt(0).findViewById(R.id.tv_nom_radio)));
        assertEquals("Alpes Radio", text(similar.getChildAt(2).findViewById(R.id.tv_nom_radio)));
        similar.getChildAt(0).performClick();
        AppHost.idleUntil(() -> playing(a, "Radio Océane"));
        assertEquals(View.GONE, player(a, R.id.ll_also).getVisibility());
    }

    @Test
    public void likeFromThePlayerShowsPlusOneAndTheListHeartFollows() {
        MainActivity a = AppHost.start();
        tap(a, "Radio Lumière");
        // The like shows at once on the player with its +1 label, while liked checks separately
        // that the server recorded it.
        player(a, R.id.ll_bt_like).performClick();
        assertEquals(R.mipmap.like_on, res(player(a, R.id.iv_bt_like)));
        assertEquals(View.VISIBLE, player(a, R.id.tv_like_plus_un).getVisibility());
        AppHost.idleUntil(() -> liked(a).contains("Radio Lumière"));
        a.findViewById(R.id.ll_bt_home).performClick();
        // Back on the list, the row's heart follows the favourite state: coeur_rose after the like
        // and coeur_bleu after the unlike.
        assertEquals(R.mipmap.coeur_rose, res(row(a, R.id.rv_radios, R.id.tv_nom_radio, "Radio Lumière").findViewById(R.id.iv_like)));

        a.findViewById(R.id.ll_bt_player).performClick();
        player(a, R.id.ll_bt_like).performClick();
        assertEquals(R.mipmap.like, res(player(a, R.id.iv_bt_like)));
        AppHost.idleUntil(() -> liked(a).isEmpty());
        a.findViewById(R.id.ll_bt_home).performClick();
        assertEquals(R.mipmap.coeur_bleu, res(row(a, R.id.rv_radios, R.id.tv_nom_radio, "Radio Lumière").findViewById(R.id.iv_like)));
    }

    /**
     * Asks the server, through the activity's own api, for this device's FAVORIS list; any
     * exception becomes an AssertionError so the idleUntil lambdas can call it without declaring
     * one.
     */
    static List<String> liked(MainActivity a) {
        try {
            UneRadio[] radios = a.api.getListRadio("FR", "1", "", 0, false, "FAVORIS", "", "", "").RADIOS;
            return java.util.Arrays.stream(radios).map(UneRadio::getNom).collect(java.util.stream.Collectors.toList());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aLogoPickedForAStationWithoutOneIsUploaded() {
        MainActivity a = AppHost.start();
        ((EditText) a.findViewById(R.id.et_search)).setText("Opéra");
        tap(a, "Opéra Nuit");
        assertEquals(View.VISIBLE, player(a, R.id.rv_block_add_logo).getVisibility());
        assertEquals(a.getString(R.string.ajout_logo), text(player(a, R.id.textView_add_station)));

        player(a, R.id.logo_radio).performClick(); // no storage permission yet: asked for, no popup
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog());
        // Once READ_MEDIA_IMAGES is granted, the same tap opens the confirmation popup, and its
        // yes button starts an ACTION_PICK over the shared images.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        player(a, R.id.logo_radio).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.ll_yes).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData()); // the user's own photos

        // The picked content URI is backed by a registered byte stream; the server must receive
        // exactly these bytes as the logo uploaded for fr-25.
        Uri image = Uri.parse("content://media/external/images/media/7");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        shadowOf(a.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        AppHost.idleUntil(() -> RadioApiServer.uploadedLogo("fr-25") != null);
        assertArrayEquals(png, RadioApiServer.uploadedLogo("fr-25"));
        AppHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's progress goes away
        // then the image the server shows until it checks the logo, from the host written in PagePlayer
        AppHost.idleUntil(() -> !shadowOf(((RoundedDrawable) ((ImageView) player(a, R.id.logo_radio)).getDrawable()).getSourceBitmap())
                .getDescription().contains("rond_gris_radio_ss_image"));
    }

    @Test
    public void aStreamThatFailsShowsTheErrorAndThePlayButtonReturns() {
        MainActivity a = AppHost.start();
        // The create listener captures the shadow of the MediaPlayer the service builds, so the
        // test can fire its error listener by hand.
        ShadowMediaPlayer[] lecteur = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> lecteur[0] = shadow);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM + 2), new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, Integer.MAX_VALUE));
        ShadowMediaPlayer.addException(DataSource.toDataSource(STREAM + 4), new IOException("unreachable"));
        String erreur = a.getString(R.string.erreur_lecture_radio);
        tap(a, "Radio Lumière");
        AppHost.idleUntil(() -> player(a, R.id.ll_also).getVisibility() == View.VISIBLE); // proposals while it buffers
        lecteur[0].invokeErrorListener(1, -1004); // the stream fails while buffering
        AppHost.idle();
        // A single failure shows the same error text in a toast and in the notification's song
        // line, and brings the play button back.
        assertEquals(erreur, ShadowToast.getTextOfLatestToast());
        assertEquals(erreur, text(notification().findViewById(R.id.title_song)));
        assertTrue(stopped(a) && player(a, R.id.iv_bt_play_pause).isShown());

        player(a, R.id.iv_next).performClick(); // Info Continue: its stream can't even be opened
        // The second toast, from the open failure, marks the end of that attempt.
        AppHost.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Info Continue", text(player(a, R.id.tv_nom_radio)));
        assertTrue(stopped(a) && player(a, R.id.iv_bt_play_pause).isShown());
    }
}
