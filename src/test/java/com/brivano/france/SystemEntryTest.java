/*
 * Robolectric tests for entry points that the system calls, with each test doing the system's side
 * by hand. The tests bind and render the widget's remote list, connect a MediaBrowserCompat to
 * MyPlayerService, build the Cast options provider, and call the push services' onNewToken and
 * onMessageReceived directly. Results are read from the running MainActivity, from the
 * notifications Robolectric records, and from what RadioApiServer received. The static helpers at
 * the end wait for asynchronous media-browser loads and find stations among the rendered rows.
 */
package com.brivano.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.widget.IRemoteViewsFactory;
import com.brivano.gcm.GcmInstanceIDListenerService;
import com.brivano.gcm.GcmIntentService;
import com.brivano.utils.MyPlayerService;
import com.brivano.widget.StackWidgetProvider;
import com.brivano.widget.StackWidgetService;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.firebase.messaging.RemoteMessage;
import com.jalretor.radiolib.utils.MyPlayerServiceAbstract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import radioapi.RadioApiServer;

/** The parts Android starts: home-screen widget, Android Auto, Cast options, push messages. */
@RunWith(RobolectricTestRunner.class)
public class SystemEntryTest {
    /**
     * The Robolectric application, used as the context for services, managers and shadows.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void widgetListsTheCachedStationsAndATapPlaysOne() throws Exception {
        MainActivity activity = AppHost.start();
        AppHost.idleUntil(() -> activity.myListViewRadio.getItemCount() > 1);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.setAlwaysRecreateViewsDuringUpdate(true); // applied in a host view, which takes the remote adapter
        // The widget is created from its provider and layout, and its list is found in the host
        // view built for it.
        ListView list = widgets.getViewFor(widgets.createWidget(StackWidgetProvider.class, R.layout.widget_layout)).findViewById(R.id.widget_list);
        widgets.setAlwaysRecreateViewsDuringUpdate(false);
        assertNotNull(list.getAdapter());

        // the launcher's part: bind the widget's service, load its data, show the rows it gives
        Intent intent = new Intent(app, StackWidgetService.class);
        // Binding StackWidgetService gives a binder, turned here into the remote views factory.
        // onDataSetChanged loads the cached stations before any count is read.
        IRemoteViewsFactory rows = IRemoteViewsFactory.Stub.asInterface(
                Robolectric.buildService(StackWidgetService.class, intent).create().get().onBind(intent));
        rows.onDataSetChanged();
        // This adapter does the launcher's part, applying each RemoteViews to build a real View. A
        // RemoteException becomes an AssertionError because adapter methods cannot throw checked
        // exceptions.
        list.setAdapter(new BaseAdapter() {
            public int getCount() { try { return rows.getCount(); } catch (RemoteException e) { throw new AssertionError(e); } }
            public Object getItem(int i) { return null; }
            public long getItemId(int i) { try { return rows.getItemId(i); } catch (RemoteException e) { throw new AssertionError(e); } }
            public View getView(int i, View v, ViewGroup parent) {
                try { return rows.getViewAt(i).apply(app, parent); } catch (RemoteException e) { throw new AssertionError(e); }
            }
        });
        // Measuring and laying out the list makes it attach its rows; with this height the
        // assertion expects all ten.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 3000);
        assertEquals(10, list.getChildCount());
        assertEquals("Hexagone Hits", text(list.getChildAt(0), R.id.widget_item_nom));
        assertEquals("News", text(list.getChildAt(2), R.id.widget_item_categorie));

        // Taps the third row, then waits for the player's current state to read 0 before checking
        // which station is shown.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        AppHost.idleUntil(() -> activity.mGestionRadio.getEtatCourant() == 0);
        assertEquals("Info Continue", activity.pagePlayer.tv_nom_radio.getText().toString());
    }

    @Test
    public void androidAutoBrowsesTheServersStationsAndPlaysOne() throws Exception {
        MainActivity activity = AppHost.start();
        RecyclerView rv = activity.findViewById(R.id.rv_radios);
        // Rows appear only after the list loads. Tapping the row's right-hand control adds the
        // station to favourites, as the next wait confirms.
        AppHost.idleUntil(() -> row(rv, "Radio Lumière") != null);
        row(rv, "Radio Lumière").findViewById(R.id.ll_droite).performClick(); // the user likes one station
        AppHost.idleUntil(() -> favourites(activity) == 1);

        // the car connects to the app's media browser service
        ComponentName component = new ComponentName(app, MyPlayerService.class);
        // Robolectric is told which binder to return when MyPlayerService is bound with the media
        // browser action, so connect reaches the service that AppHost already holds.
        Intent bind = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, AppHost.service.onBind(bind));
        // Single-element arrays let the anonymous callbacks set flags that the waiting lambdas can
        // read.
        boolean[] connected = {false};
        MediaBrowserCompat car = new MediaBrowserCompat(app, component, new MediaBrowserCompat.ConnectionCallback() {
            @Override public void onConnected() { connected[0] = true; }
        }, null);
        car.connect();
        AppHost.idleUntil(() -> connected[0]);

        // The root has two browsable children, favourites first and then the full list.
        List<MediaItem> root = children(car, car.getRoot());
        assertEquals(2, root.size());
        assertEquals("Favoris", root.get(0).getDescription().getTitle());
        assertTrue(root.get(0).isBrowsable() && root.get(1).isBrowsable());
        List<MediaItem> favourites = children(car, root.get(0).getMediaId());
        assertEquals(1, favourites.size());
        assertEquals("Radio Lumière", favourites.get(0).getDescription().getTitle());
        List<MediaItem> all = children(car, root.get(1).getMediaId());
        // The full list gives all 26 stations in the server's order.
        assertEquals(26, all.size());
        assertEquals("Hexagone Hits", all.get(0).getDescription().getTitle());
        MediaItem chosen = all.get(5);
        assertTrue(chosen.isPlayable());

        // the system hands the car's play request to the app's media session
        Field field = MyPlayerServiceAbstract.class.getDeclaredField("session");
        field.setAccessible(true);
        Object session = ((MediaSessionCompat) field.get(AppHost.service)).getMediaSession();
        Field stub = MediaSession.class.getDeclaredField("mCbStub");
        stub.setAccessible(true);
        Object callbacks = stub.get(session);
        callbacks.getClass().getMethod("onPlayFromMediaId", String.class, int.class, int.class, String.class, Bundle.class)
                .invoke(callbacks, "com.google.android.projection.gearhead", 1, 1, chosen.getMediaId(), null);
        AppHost.idleUntil(() -> activity.mGestionRadio.getEtatCourant() == 0);
        assertEquals(chosen.getDescription().getTitle(), activity.pagePlayer.tv_nom_radio.getText().toString());

        RadioApiServer.stop(); // without network the car is told that the list failed, and waits no more
        boolean[] failed = {false};
        // Subscribing while the server is down must end in onError, which the wait requires.
        car.subscribe(root.get(1).getMediaId(), new MediaBrowserCompat.SubscriptionCallback() {
            @Override public void onError(String id) { failed[0] = true; }
        });
        AppHost.idleUntil(() -> failed[0]);
    }

    @Test
    public void castOptionsGiveTheReceiverIdAndMainActivity() throws Exception {
        // The provider class name is read from the manifest meta-data key the Cast framework looks
        // up, then built with its no-argument constructor.
        Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        String name = meta.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
        CastOptions options = ((OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance()).getCastOptions(app);
        assertEquals("CC1AD845", options.getReceiverApplicationId());
        assertEquals("com.brivano.france.MainActivity", options.getCastMediaOptions().getNotificationOptions().getTargetActivityClassName());
    }

    @Test
    public void aPushTokenIsRegisteredAndAMessageNotifiesAndOpensTheApp() throws Exception {
        MainActivity activity = AppHost.start();
        // The token is already registered when onNewToken returns, as the immediate read shows. It
        // is keyed by the device UUID, with the app's country code and actif "1".
        Robolectric.buildService(GcmInstanceIDListenerService.class).create().get().onNewToken("token-1");
        Map<String, String> registered = RadioApiServer.notification(activity.myBddParam.getIdentifiantUuid(activity));
        assertEquals("token-1", registered.get("token"));
        assertEquals(activity.getString(R.string.code_pays), registered.get("pays"));
        assertEquals("1", registered.get("actif"));

        Notification notification = receive("Nouvelle radio : Opéra Nuit");
        assertEquals("Nouvelle radio : Opéra Nuit", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        while (shadowOf(app).getNextStartedActivity() != null) ;
        notification.contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushFollowsTheTeamNotificationSetting() throws Exception {
        MainActivity activity = AppHost.start();
        // A message without a message field still notifies, with a default text.
        assertEquals("Informations", receive(null).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // the user turns team notifications off in the settings; then a new token comes, and a message
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // With the permission granted, this click switches team notifications off. The wait makes
        // sure the server record exists before the new token comes.
        activity.findViewById(R.id.rl_notifications).performClick();
        String uuid = activity.myBddParam.getIdentifiantUuid(activity);
        AppHost.idleUntil(() -> RadioApiServer.notification(uuid) != null);
        Robolectric.buildService(GcmInstanceIDListenerService.class).create().get().onNewToken("token-2");
        // The new token keeps actif at "0", and an incoming message then posts no notification.
        assertEquals("token-2", RadioApiServer.notification(uuid).get("token"));
        assertEquals("0", RadioApiServer.notification(uuid).get("actif"));
        assertEquals(null, receive("Nouvelle radio"));
    }

    /** A push message delivered to the app; the notification it shows, if any. */
    Notification receive(String message) {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Cancelling everything first means any notification found afterwards came from this
        // message; the method returns null when none was posted.
        manager.cancelAll();
        ShadowNotificationManager notifications = shadowOf(manager);
        Bundle data = new Bundle();
        // A null message leaves the bundle without a message key.
        if (message != null) data.putString("message", message);
        Robolectric.buildService(GcmIntentService.class).create().get().onMessageReceived(new RemoteMessage(data));
        return notifications.size() == 0 ? null : notifications.getAllNotifications().get(0);
    }

    /**
     * Subscribes to parent, waits through AppHost.idleUntil until its children arrive, then
     * unsubscribes so the subscription does not outlive the call.
     */
    static List<MediaItem> children(MediaBrowserCompat browser, String parent) {
        List<MediaItem> got = new ArrayList<>();
        boolean[] done = {false};
        browser.subscribe(parent, new MediaBrowserCompat.SubscriptionCallback() {
            @Override public void onChildrenLoaded(String id, List<MediaItem> children) { got.addAll(children); done[0] = true; }
        });
        AppHost.idleUntil(() -> done[0]);
        browser.unsubscribe(parent);
        return got;
    }

    /**
     * Asks the app's api for the FAVORIS list and counts its radios. Any exception becomes an
     * AssertionError, so the helper can be used inside wait lambdas.
     */
    static int favourites(MainActivity activity) {
        try {
            return activity.api.getListRadio("FR", "-1", "", 0, false, "FAVORIS", "", "", "").RADIOS.length;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Only children attached at the moment are searched, so a row scrolled out of view gives null.
     */
    static View row(RecyclerView rv, String station) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (station.equals(text(rv.getChildAt(i), R.id.tv_nom_radio))) return rv.getChildAt(i);
        }
        return null;
    }

    /**
     * Returns null instead of throwing when the view has no such id.
     */
    static String text(View parent, int id) {
        TextView t = parent.findViewById(id);
        return t == null ? null : t.getText().toString();
    }
}
