/*
 * Drives the Instreamatic Adman SDK for one site. The constructor builds an AdmanRequest, creates
 * an Adman instance and preloads an ad, and the SDK then reports back through onAdmanEvent and
 * onVoiceEvent. READY sets ready so that launchAd can start playback. COMPLETED, SKIPPED and
 * FAILED clear the flags, notify the OnEvent listener and build a fresh Adman that preloads the
 * next ad; after a failure this happens one second later, and only a limited number of times. The
 * host forwards its pause, resume, configuration and permission callbacks to the matching methods
 * here.
 */
package com.obtalin.ravenesslibraryinstreamatic.code;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.instreamatic.adman.Adman;
import com.instreamatic.adman.AdmanRequest;
import com.instreamatic.adman.IAdman;
import com.instreamatic.adman.Region;
import com.instreamatic.adman.Type;
import com.instreamatic.adman.event.AdmanEvent;
import com.instreamatic.adman.view.IAdmanView;
import com.instreamatic.adman.voice.AdmanVoice;
import com.instreamatic.adman.voice.VoiceEvent;

public abstract class MyInstreamaticAbstract implements AdmanEvent.Listener, VoiceEvent.Listener {

    public static final String TAG = "MY_DEBUG_INSTREAMATIC";
    private CustomAdmanView adView = null;
    private CustomAdmanViewBindFactory bindFactory;
    private AdmanRequest request;
    private Activity activity;
    Context context;
    private AudioManager audioManager;
    private boolean ready = false;
    private boolean playing = false;
    /**
     * Counts FAILED events over the object's life and is never reset, so once MAX_ERROR failures
     * have happened no more retries are scheduled.
     */
    private int errorCount = 0;
    public static final int MAX_ERROR = 10;
    private ViewGroup target;
    protected IAdman adman;

    /**
     * abstract methods
     */
    public abstract int getRequestCodePermissionRecordAudio();

    public interface OnEvent {
        void onReady();
        void onStarted();
        void onEndedRead();
        void onCompleted();
    }
    /**
     * Called by the event handlers without a null check, so a subclass must set it through
     * setOnEvent before any Adman event arrives.
     */
    protected OnEvent onEvent = null;

    public MyInstreamaticAbstract(@Nullable Activity activity, Context context, ViewGroup target, Type type, int siteId, CustomAdmanViewBindFactory bindFactory, AudioManager audioManager) {
        this.bindFactory = bindFactory;
        this.target = target;
        this.audioManager = audioManager;
        this.context = context;
        this.activity = activity;

        Log.d(TAG, "MyInstreamaticAbstract:init site_id=" + siteId);

        // Site id 1063 goes to the GLOBAL region and every other id goes to EUROPE.
        request = new AdmanRequest.Builder().setSiteId(siteId)
                .setRegion(siteId == 1063 ? Region.GLOBAL : Region.EUROPE)
                .setType(type)
                .build();

        initAdman();
        // A site id of zero or below still gets an Adman instance but no preload, so no READY
        // event follows from here.
        if (siteId > 0) {
            adman.preload();
        }
    }

    /**
     * Replaces the Adman instance. onDestroy first removes this object's listeners from the old
     * dispatcher so its events no longer arrive here, and a new Adman is built from the same
     * request. The view and voice modules are bound only when an Activity was supplied, while the
     * listeners are registered either way.
     */
    private void initAdman() {
        if (adman != null)
            onDestroy();
        adman = new Adman(context, request);

        if (activity != null) {
            bindFactory.refresh();
            adView = new CustomAdmanView(activity, bindFactory, target);
            adman.bindModule(adView);
            AdmanVoice module = new AdmanVoice(context);
            adman.bindModule(module);
        }
        adman.getDispatcher().addListener(AdmanEvent.TYPE, this);
        adman.getDispatcher().addListener(VoiceEvent.TYPE, this);
    }

    public boolean isPlaying() { return playing; }

    public boolean launchAd() {
        if (ready) {
            // A muted music stream is raised to 20% of its maximum so the ad can be heard; for
            // example, a maximum of 15 gives (int) 3.0 = 3.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0)
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.2f), 0);

            adman.sendCanShow();
            adman.start();
            playing = true;
        }
        // Returns false and does nothing until a READY event has arrived since the last end or
        // failure.
        return ready;
    }

    @Override
    public void onAdmanEvent(AdmanEvent event) {
        Log.d(TAG, "onAdmanEvent: " + event.getType().name());
        if (bindFactory != null)
            bindFactory.refresh();

        switch (event.getType()) {
            case READY:
                ready = true;
                onEvent.onReady();
                break;
            case STARTED:
                onEvent.onStarted();
                break;
            case FAILED: {
                playing = false;
                ready = false;
                onEvent.onEndedRead();
                // errorCount is checked before it is incremented, so failures 1 to 10 each
                // schedule a rebuild and preload one second later on the main looper, and the
                // eleventh failure onward schedules nothing.
                if (errorCount < MAX_ERROR) {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            /***
                             *  Do re-init instreamatic
                             */
                            initAdman();
                            adman.preload();
                        }
                    }, 1000);
                }
                errorCount++;
            } break;
            case COMPLETED: {
                ready = false;
                playing = false;
                onEvent.onCompleted();
                // Each completed ad is followed at once by a new Adman instance and a preload of
                // the next ad, which later raises READY again.
                initAdman();
                adman.preload();
            } break;
            case SKIPPED:
                playing = false;
                ready = false;
                onEvent.onEndedRead();
                {
                    initAdman();
                    adman.preload();
                }
                break;
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        ((IAdmanView) adman.getModule("view")).rebuild();
    }

    public void onDestroy() {
        adman.getDispatcher().removeListener(AdmanEvent.TYPE, this);
        adman.getDispatcher().removeListener(VoiceEvent.TYPE, this);
    }

    public void onPause() {
        adman.pause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored, and a preload is retried only when the
        // first requested permission was granted.
        if (requestCode != getRequestCodePermissionRecordAudio())
            return;

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            adman.preload();
    }

    public void onResume() {
        // Resumes only an ad that launchAd started and that has not since completed, been skipped
        // or failed.
        if (playing)
            adman.play();
    }

    @Override
    public void onVoiceEvent(VoiceEvent event) {
        Log.d(TAG, "MyInstreamaticAbstract:onVoiceEvent");
        if (bindFactory != null)
            bindFactory.refresh();

        // Voice events are only logged; they do not change ready or playing.
        switch (event.getType()) {
            case UPDATE:
                Log.d(TAG, "onVoiceEvent: " + event.getType().name() + " -- " + event.getTranscript());
                break;

            case RESPONSE:
                Log.d(TAG, "onVoiceEvent: " + event.getType().name() + " -- " + event.getResponse().action);
                break;

            default:
                Log.d(TAG, "onVoiceEvent: " + event.getType().name());
        }
    }


    protected void setOnEvent(OnEvent onEvent) {
        this.onEvent = onEvent;
    }

    public void skip() {
        if (playing)
            adman.skip();
    }
}
