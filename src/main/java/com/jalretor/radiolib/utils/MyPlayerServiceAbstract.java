/*
 * Plays one station at a time with MediaPlayer while a separate thread reads ICY metadata from the
 * same URL to get the current song title. Commands arrive as start intents, package-local
 * broadcasts, media session callbacks and browser requests, and each ends in play, playPause, stop
 * or suivant. Every state change goes through setEtat, which updates the listener, notification,
 * session and widget; title changes update all but the widget. Without a bound listener, skip
 * requests fall back to the browser station list. A countdown on the same main-thread handler
 * stops playback at zero.
 */
package com.jalretor.radiolib.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.google.gson.Gson;
import com.jalretor.radiolib.objet.UneRadio;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

// Service du lecteur : lit la radio (MediaPlayer), titres ICY, notification, minuterie, widget, Android Auto
public abstract class MyPlayerServiceAbstract extends MediaBrowserServiceCompat {
    /**
     * Start-intent actions are fixed strings; the playback broadcast names come from
     * MyActionBroacast and depend on the package.
     */
    public static final String ACTION_PLAY = "com.jalretor.radiolib.PLAY";
    public static final String ACTION_STOP = "com.jalretor.radiolib.STOP";
    public static final String ACTION_ALARM = "com.jalretor.radiolib.ALARM";
    public static final String EXTRA_RADIO = "radio";
    // mêmes valeurs que GestionRadio
    public static final int ETAT_PLAY = 0, ETAT_BUFFERING = 1, ETAT_STOP = 2, ETAT_ERROR = 3;
    static final String CHANNEL = "player";
    /**
     * One notification id is used throughout, so each update replaces the previous notification.
     */
    static final int ID_NOTIFICATION = 1;

    protected Context mContext = this;
    MediaPlayer mediaPlayer = null;
    LecteurIcy lecteurIcy = null;
    /**
     * An empty UneRadio has ID -1, which playPause and setOnEventPlayer read as no station chosen
     * yet.
     */
    UneRadio radio = new UneRadio();
    String titre = "";
    int etat = ETAT_STOP;
    /**
     * Deadline in elapsedRealtime milliseconds, 0 when no timer runs.
     */
    long finTimer = 0;
    OnEventPlayer onEventPlayer = null;
    /**
     * Timer ticks and ICY titles are posted to this main-thread handler, so setTitre and the
     * countdown run on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    MediaSessionCompat session;
    MyActionBroacast actions;
    /**
     * Given to in-process clients; browser clients get the base class binder instead (see onBind).
     */
    IBinder binder = new LocalBinder();

    // Événements du lecteur, sur le thread principal
    public interface OnEventPlayer {
        void onBuffering(UneRadio radio);
        void onPlay(UneRadio radio);
        void onStop(UneRadio radio);
        void onError(UneRadio radio, String message);
        void onTitre(UneRadio radio, String titre);
        // secondes restantes de la minuterie, 0 = minuterie arrêtée
        void onTimer(int secondes);
        // précédent / suivant demandés (notification, page du lecteur, Android Auto) : l'appli choisit la radio
        void onNext();
        void onPrevious();
    }

    public class LocalBinder extends Binder {
        public MyPlayerServiceAbstract getService() {
            // getInstance lets the concrete subclass hand back itself.
            return getInstance();
        }
    }

    public abstract Class<?> getClassApp();
    public abstract String getUrlPodcast();
    public abstract int getIcLauncher();
    public abstract String getBufferingText();
    public abstract String getErreurRadioText();
    public abstract MyBddParamRadio getMyBddParamRadio(Context context);
    public abstract UneRadio getRadioAlarm(Context context);
    public abstract String getCodePaysManu();
    public abstract String getDeviceId(Context context);
    public abstract boolean isAdsRemoved(Context context);
    public abstract int getPictoPause();
    public abstract int getPictoNotif();
    public abstract int getPictoNext();
    public abstract int getPictoPrevious();
    public abstract String getUrlWrapperError();
    public abstract AndroidAutoService getAndroidAutoService(Context context);
    public abstract int remoteViewGetLayout();
    public abstract int remoteViewGetRessourceIdBtPause();
    public abstract int remoteViewGetRessourceIdBtPlay();
    public abstract int remoteViewGetViewTitre();
    public abstract int remoteViewGetViewIcone();
    public abstract int remoteViewGetViewIvPrevious();
    public abstract int remoteViewGetViewIvNext();
    public abstract int remoteViewGetViewIvPlay();
    public abstract int remoteViewGetRessourceIdMasquePhoto();
    public abstract int remoteViewGetViewIvMasqueAction();
    public abstract int remoteViewGetViewSong();
    public abstract Class<?> getStackWidgetProvider();
    public abstract MyPlayerServiceAbstract getInstance();

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcast actions share the same dispatch as start intents.
            executerAction(intent);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        actions = new MyActionBroacast(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the receiver is registered as not exported, so broadcasts from other
            // apps do not reach it; MyIntentService sets the package on its rebroadcast.
            registerReceiver(receiver, actions.getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, actions.getIntentFilter());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a channel must exist before posting; low importance makes no sound on
            // each title or state update.
            NotificationChannel channel = new NotificationChannel(CHANNEL, getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }

        session = new MediaSessionCompat(this, "MyPlayerService");
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                // Play starts only from STOP or ERROR; while playing or buffering it is ignored
                // instead of toggling to stop.
                if (etat == ETAT_STOP || etat == ETAT_ERROR) playPause();
            }

            @Override
            public void onPause() {
                // Pause and stop both tear down the stream and keep the notification so playback
                // can be restarted from it.
                stop(true);
            }

            @Override
            public void onStop() {
                stop(true);
            }

            @Override
            public void onSkipToNext() {
                suivant(true);
            }

            @Override
            public void onSkipToPrevious() {
                suivant(false);
            }

            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                // Media ids come from the browser tree; an unknown id does nothing.
                UneRadio r = getAndroidAutoService(mContext).getRadio(mediaId);
                if (r != null) play(r);
            }
        });
        session.setActive(true);
        // Publishing the token lets browser clients find this session.
        setSessionToken(session.getSessionToken());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Browser clients bind with SERVICE_INTERFACE and need the base class binder; any other
        // bind gets LocalBinder for direct calls.
        if (SERVICE_INTERFACE.equals(intent.getAction())) return super.onBind(intent);
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) executerAction(intent);
        // START_NOT_STICKY: after the system kills the service it is not recreated with a null
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Playback is released and pending posts (timer ticks, ICY titles) dropped before the
        // session is released, so none runs against a released session.
        arreterLecture();
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
        session.release();
        super.onDestroy();
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot(getAndroidAutoService(this).onGetRoot(), null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        getAndroidAutoService(this).onLoadChildren(parentId, result);
    }

    void executerAction(Intent intent) {
        String action = intent.getAction();
        if (ACTION_PLAY.equals(action)) {
            play(new Gson().fromJson(intent.getStringExtra(EXTRA_RADIO), UneRadio.class));
        } else if (ACTION_STOP.equals(action)) {
            stop(false);
        } else if (ACTION_ALARM.equals(action)) {
            play(getRadioAlarm(this));
        } else if (actions.getBroadcastPlaybackPlayPause().equals(action)) {
            // Play-pause reaches here both as a broadcast and as a start intent from the client.
            playPause();
        } else if (actions.getBroadcastPlaybackNext().equals(action)) {
            suivant(true);
        } else if (actions.getBroadcastPlaybackPrevious().equals(action)) {
            suivant(false);
        }
    }

    public void setOnEventPlayer(OnEventPlayer onEventPlayer) {
        this.onEventPlayer = onEventPlayer;
        // With no listener or no station chosen there is nothing to replay; otherwise the new
        // listener gets the current state, title and timer at once instead of waiting for the next
        // change.
        if (onEventPlayer == null || radio.getId() == -1) return;
        envoyerEtat();
        if (!titre.isEmpty()) onEventPlayer.onTitre(radio, titre);
        if (isTimerActivated()) onEventPlayer.onTimer(getSecondesRestantes());
    }

    // ---------- lecture ----------

    public void play(UneRadio uneRadio) {
        // The old player and ICY thread are released first; titles still posted by the old thread
        // are dropped by the identity check in setTitre.
        arreterLecture();
        radio = uneRadio;
        titre = "";
        if (onEventPlayer != null) onEventPlayer.onTitre(radio, titre); // no song of the last station under the new one
        // Buffering is announced before prepareAsync, so notification and listener show the new
        // station at once.
        setEtat(ETAT_BUFFERING);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setEtat(ETAT_PLAY);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            // Buffering start and end switch between BUFFERING and PLAY; returning false leaves
            // other info codes unhandled.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) setEtat(ETAT_BUFFERING);
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) setEtat(ETAT_PLAY);
            return false;
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            erreur();
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        // A stream that ends is treated like a pause, keeping the notification.
        mediaPlayer.setOnCompletionListener(mp -> stop(true));
        try {
            mediaPlayer.setDataSource(radio.getUrl());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            erreur();
            return;
        }
        // The ICY reader opens its own HTTP connection to the same URL, separate from
        // MediaPlayer's.
        lecteurIcy = new LecteurIcy(radio.getUrl());
        lecteurIcy.start();
    }

    public void playPause() {
        // From PLAY or BUFFERING this stops; from STOP or ERROR it replays the last station,
        // unless none was ever chosen (ID -1).
        if (etat == ETAT_PLAY || etat == ETAT_BUFFERING) {
            stop(true);
        } else if (radio.getId() != -1) {
            play(radio);
        }
    }

    // garderNotification : pause (la notification reste pour relancer), sinon arrêt complet
    public void stop(boolean garderNotification) {
        arreterLecture();
        setEtat(ETAT_STOP);
        if (!garderNotification) {
            // A full stop leaves the foreground and removes the notification; the cancel also
            // covers one posted with notify while paused.
            stopForeground(true);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(ID_NOTIFICATION);
        }
    }

    void erreur() {
        arreterLecture();
        setEtat(ETAT_ERROR);
    }

    void arreterLecture() {
        // Both fields are nulled after release, so calling this again does nothing.
        if (lecteurIcy != null) {
            lecteurIcy.arreter();
            lecteurIcy = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    void suivant(boolean suivant) {
        // With a listener present, the app chooses the next station and this method does nothing
        // else.
        if (onEventPlayer != null) {
            if (suivant) onEventPlayer.onNext();
            else onEventPlayer.onPrevious();
            return;
        }
        // appli fermée : la liste d'Android Auto
        List<UneRadio> radios = getAndroidAutoService(this).getRadios();
        if (radios.isEmpty()) return;
        int n = radios.size();
        int i = radios.indexOf(radio);
        // With 3 stations at index 2, next plays (2+1)%3=0 and previous (2+2)%3=1; if the current
        // station is not in the list, next plays index 0 and previous (0+2)%3=2, the last one.
        if (i < 0) i = suivant ? -1 : 0;
        play(radios.get((i + (suivant ? 1 : n - 1)) % n));
    }

    void setEtat(int nouvelEtat) {
        // etat is set first because each update below reads it; order is listener, notification,
        // session, widget.
        etat = nouvelEtat;
        envoyerEtat();
        majNotification();
        majSession();
        majWidget();
    }

    void envoyerEtat() {
        if (onEventPlayer == null) return;
        // Any state other than PLAY, BUFFERING or ERROR is reported as stop.
        if (etat == ETAT_PLAY) onEventPlayer.onPlay(radio);
        else if (etat == ETAT_BUFFERING) onEventPlayer.onBuffering(radio);
        else if (etat == ETAT_ERROR) onEventPlayer.onError(radio, getErreurRadioText());
        else onEventPlayer.onStop(radio);
    }

    void setTitre(LecteurIcy lecteur, String nouveauTitre) {
        // Titles from a replaced ICY thread, or a repeat of the current title, are dropped, so
        // each change notifies once.
        if (lecteur != lecteurIcy || nouveauTitre.equals(titre)) return;
        titre = nouveauTitre;
        if (onEventPlayer != null) onEventPlayer.onTitre(radio, titre);
        majNotification();
        majSession();
    }

    // ---------- notification, session, widget ----------

    PendingIntent getPendingAction(String action, int code) {
        // Notification buttons start MyIntentService, which rebroadcasts the action to this
        // service's receiver.
        Intent intent = new Intent(this, MyIntentService.class).setAction(action);
        // Each button passes its own request code and action, so the three PendingIntents stay
        // distinct.
        return PendingIntent.getService(this, code, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    void majNotification() {
        boolean enCours = etat == ETAT_PLAY || etat == ETAT_BUFFERING;
        RemoteViews rv = new RemoteViews(getPackageName(), remoteViewGetLayout());
        rv.setTextViewText(remoteViewGetViewTitre(), radio.getNom());
        // The second line shows the buffering text, the error text, or the current title, by
        // state.
        rv.setTextViewText(remoteViewGetViewSong(), etat == ETAT_BUFFERING ? getBufferingText() : etat == ETAT_ERROR ? getErreurRadioText() : titre);
        rv.setImageViewResource(remoteViewGetViewIcone(), getIcLauncher());
        rv.setImageViewResource(remoteViewGetViewIvMasqueAction(), remoteViewGetRessourceIdMasquePhoto());
        rv.setImageViewResource(remoteViewGetViewIvPrevious(), getPictoPrevious());
        rv.setImageViewResource(remoteViewGetViewIvNext(), getPictoNext());
        rv.setImageViewResource(remoteViewGetViewIvPlay(), enCours ? remoteViewGetRessourceIdBtPause() : remoteViewGetRessourceIdBtPlay());
        rv.setOnClickPendingIntent(remoteViewGetViewIvPrevious(), getPendingAction(actions.getBroadcastPlaybackPrevious(), 1));
        rv.setOnClickPendingIntent(remoteViewGetViewIvNext(), getPendingAction(actions.getBroadcastPlaybackNext(), 2));
        rv.setOnClickPendingIntent(remoteViewGetViewIvPlay(), getPendingAction(actions.getBroadcastPlaybackPlayPause(), 3));

        // SINGLE_TOP reuses the app activity when it is already on top instead of stacking a new
        // one.
        Intent app = new Intent(this, getClassApp()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(getPictoNotif())
                .setContentTitle(radio.getNom())
                .setCustomContentView(rv)
                .setContentIntent(PendingIntent.getActivity(this, 0, app, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setOngoing(enCours);
        // While playing or buffering the notification is ongoing and the service runs in the
        // foreground; otherwise the service leaves the foreground and the notification is reposted
        // with notify.
        if (enCours) {
            startForeground(ID_NOTIFICATION, builder.build());
        } else {
            stopForeground(false);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(ID_NOTIFICATION, builder.build());
        }
    }

    void majSession() {
        // Maps the four internal states onto session states; STOP and any unknown value become
        // STATE_STOPPED.
        int state = etat == ETAT_PLAY ? PlaybackStateCompat.STATE_PLAYING
                : etat == ETAT_BUFFERING ? PlaybackStateCompat.STATE_BUFFERING
                : etat == ETAT_ERROR ? PlaybackStateCompat.STATE_ERROR : PlaybackStateCompat.STATE_STOPPED;
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)
                .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f);
        // An error message is attached only in ERROR state.
        if (etat == ETAT_ERROR) builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, getErreurRadioText());
        session.setPlaybackState(builder.build());
        // The ICY title goes in the artist field, and both image fields use the station's single
        // image URL.
        session.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, radio.getIdString())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, radio.getNom())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, titre)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, radio.getUrlImageBig())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, radio.getUrlImageBig())
                .build());
    }

    void majWidget() {
        ComponentName provider = new ComponentName(this, getStackWidgetProvider());
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider);
        // Asks the provider to refresh every placed widget of that class.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(this).getAppWidgetIds(provider));
        sendBroadcast(intent);
    }

    // ---------- minuterie ----------

    Runnable runnableTimer = new Runnable() {
        @Override
        public void run() {
            // At zero or below the timer ends and playback stops; otherwise the listener gets the
            // seconds left and the next tick is one second later.
            int secondes = getSecondesRestantes();
            if (secondes <= 0) {
                // Deactivating first clears finTimer and sends onTimer(0) before stopping.
                DeactivateTimer();
                stop(true);
                return;
            }
            if (onEventPlayer != null) onEventPlayer.onTimer(secondes);
            handler.postDelayed(this, 1000);
        }
    };

    int getSecondesRestantes() {
        // Rounds up: 1500 ms left gives (1500+999)/1000 = 2, 1 ms gives 1, and 0 ms gives 0, so
        // zero appears only when time is up.
        return (int) ((finTimer - SystemClock.elapsedRealtime() + 999) / 1000);
    }

    public void ActivateTimer(int secondes) {
        // The long multiplier keeps secondes * 1000 from overflowing int for long durations.
        finTimer = SystemClock.elapsedRealtime() + secondes * 1000L;
        // Removing before posting keeps a single tick chain when the timer is reset while running.
        handler.removeCallbacks(runnableTimer);
        handler.post(runnableTimer);
    }

    public void DeactivateTimer() {
        finTimer = 0;
        handler.removeCallbacks(runnableTimer);
        if (onEventPlayer != null) onEventPlayer.onTimer(0);
    }

    public boolean isTimerActivated() {
        // elapsedRealtime is positive, so any deadline set by ActivateTimer is above 0, and only
        // DeactivateTimer sets it back to 0.
        return finTimer > 0;
    }

    // ---------- titres ICY : lit le flux à part, StreamTitle='…'; toutes les icy-metaint octets ----------

    class LecteurIcy extends Thread {
        String url;
        volatile boolean actif = true;
        /**
         * Volatile because arreter reads it on the main thread while run assigns it on this
         * thread.
         */
        volatile HttpURLConnection connexion;

        LecteurIcy(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            try {
                connexion = (HttpURLConnection) new URL(url).openConnection();
                connexion.setRequestProperty("Icy-MetaData", "1");
                // Reading the header sends the request; a server without icy-metaint sends no
                // metadata, so the thread ends at once.
                int metaint = connexion.getHeaderFieldInt("icy-metaint", 0);
                if (metaint <= 0) return;
                DataInputStream in = new DataInputStream(new BufferedInputStream(connexion.getInputStream()));
                // The stream repeats metaint audio bytes, then one length byte, then that many
                // 16-byte units of metadata.
                byte[] audio = new byte[metaint];
                while (actif) {
                    in.readFully(audio);
                    // Length byte 0 gives an empty block; 3 gives 48 bytes.
                    byte[] meta = new byte[in.readUnsignedByte() * 16];
                    in.readFully(meta);
                    String texte = new String(meta, StandardCharsets.UTF_8);
                    int debut = texte.indexOf("StreamTitle='");
                    // Blocks without StreamTitle, including empty ones, leave the title unchanged.
                    if (debut < 0) continue;
                    debut += "StreamTitle='".length();
                    // The title ends at the first "';" after its start, or at block end if absent;
                    // StreamTitle='A - B'; gives "A - B".
                    int fin = texte.indexOf("';", debut);
                    final String t = texte.substring(debut, fin < 0 ? texte.length() : fin).trim();
                    // Passing this thread lets setTitre drop titles from a reader that has been
                    // replaced.
                    handler.post(() -> setTitre(this, t));
                }
            } catch (IOException e) {
                // flux fermé ou coupé
            } finally {
                // Reached on a closed stream, a missing header or the actif flag turning false.
                if (connexion != null) connexion.disconnect();
            }
        }

        void arreter() {
            actif = false;
            // Disconnecting from another thread makes a blocked read fail with IOException, so the
            // thread ends without waiting for the next block.
            if (connexion != null) connexion.disconnect();
        }
    }
}
