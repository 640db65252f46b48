/*
 * Plays a TargetSpot audio ad through a MediaPlayer and an optional TargetSpotView. The
 * constructor builds the player and two timers and listens to TargetSpotRequest: a returned ad
 * becomes the player's data source and is prepared asynchronously, and onPrepared sets isReady so
 * that launchAd can start it. During playback a 200 ms timer updates the time left and drives
 * quartile tracking, and an optional 500 ms timer shows the skip button after delaySec seconds.
 * Completion, a player error and stop all pass through onEnded, which rebuilds the player, hides
 * the view and calls request.load for the next ad.
 */
package com.obtalin.ravenesslibrarytargetspot.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.obtalin.ravenesslibrary.divers.MyTimer;
import com.obtalin.ravenesslibrarytargetspot.objet.ResultTargetSpot.AdTargetSpot;
import com.obtalin.ravenesslibrary.gestionapp.wrapper.WrapperCallUrl;

public class TargetSpot {
    public static final String TAG = "MY_DEBUG_TARGETSPOT";

    MediaPlayer mediaPlayer = null;
    Context context;
    TargetSpotView view;
    TargetSpotQuartile quartile;
    TargetSpotRequest request;
    AdTargetSpot ad = null;
    AudioManager audioManager;
    protected boolean isReady = false;
    boolean playing = false;
    MyTimer visibilityTimer = null;
    MyTimer progressTimer = null;
    int delayMs;

    public interface OnEventTS {
        void onError(String s);
        void noFill();
        void onSkip();
        void onCompleted();
    }
    /**
     * Called without a null check by the request, player and stop callbacks, so it must be set
     * through setOnEventTS before an ad is requested.
     */
    protected OnEventTS onEventTS = null;

    public TargetSpot(Context context, TargetSpotRequest request, AudioManager audioManager, TargetSpotView view, int delaySec) {
        this.view = view;
        this.request = request;
        this.context = context;
        this.audioManager = audioManager;
        // For example, a delaySec of 5 gives 5000 ms; zero or less leaves visibilityTimer null, so
        // the timer never shows the skip button.
        this.delayMs = 1000 * delaySec;

        quartile = new TargetSpotQuartile(new WrapperCallUrl(request.wsApi));
        resetPlayer();
        startProgressTimer();
        startVisibilityTimer();
        request.setOnEvent(new TargetSpotRequest.OnEvent() {
            @Override
            public void onSuccess(AdTargetSpot adTargetSpot) {
                try {
                    ad = adTargetSpot;
                    // Passing the new ad to the quartile object rearms its once-only tracking
                    // flags for this ad.
                    quartile.setAdTargetSpot(ad);

                    Log.d(TAG, "TargetSpot:targetSpotRequest.setOnEvent.onSuccess.adTargetSpot.getUrlMp3()=" + ad.getUrlMp3());

                    // The player comes from resetPlayer and has no data source yet; onPrepared
                    // fires later and sets isReady.
                    mediaPlayer.setDataSource(ad.getUrlMp3());
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    onEventTS.onError(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onNoFill() {
                ad = null;
                isReady = false;
                onEventTS.noFill();
                if (visibilityTimer != null) visibilityTimer.stop();
            }

            @Override
            public void onError(String s) {
                ad = null;
                isReady = false;
                onEventTS.onError(s);
                if (visibilityTimer != null) visibilityTimer.stop();
            }
        });

        if (view != null) {
            view.skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stop();
                }
            });
        }
    }

    /**
     * A new MediaPlayer is created after the old one is stopped and released, so each ad is loaded
     * into a fresh player, and the three listeners are attached to each new instance.
     */
    private void resetPlayer() {
        if (progressTimer != null)
            progressTimer.stop();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                playing = false;
                isReady = false;
                if (visibilityTimer != null) visibilityTimer.stop();
                onEventTS.onError("mMediaPlayer.setOnErrorListener what=" + what + " extra=" + extra);
                onEnded();
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener after it.
                return true;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                isReady = true;
                Log.d(TAG, "mMediaPlayer.setOnPreparedListener isReady=" + isReady);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                onEnded();
                quartile.sendLastQuartile();
                onEventTS.onCompleted();
            }
        });
    }

    private void startVisibilityTimer() {
        if (delayMs > 0) {
            visibilityTimer = new MyTimer(context, 500, new MyTimer.OnEvent() {
                @Override
                public void tick(int ms) {
                    // The skip button is shown once the tick value reaches delayMs, and the timer
                    // then stops, so this happens once per launch.
                    if (ms >= delayMs) {
                        if (view != null)
                            view.skipView.setVisibility(View.VISIBLE);

                        visibilityTimer.stop();
                    }
                }
            });
        }
    }

    private void startProgressTimer() {
        progressTimer = new MyTimer(context, 200, new MyTimer.OnEvent() {
            @Override
            public void tick(int ms) {
                if (mediaPlayer != null) {
                    // getDuration returns -1 when no duration is known; the view then shows 0 ms
                    // left and no quartiles are checked.
                    if (mediaPlayer.getDuration() == -1) {
                        if (view != null) view.setTimeLeftInMs(0);
                    }
                    else {
                        // For example, a duration of 30000 and a position of 12000 show 18000 ms
                        // left and give the quartile check 40%.
                        if (view != null) view.setTimeLeftInMs(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition());
                        quartile.checkSendInterQuartile(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
                    }
                }
            }
        });
    }

    /**
     * Shared end path: it rebuilds the player, clears the flags, hides the skip button and view,
     * and requests the next ad.
     */
    private void onEnded() {
        resetPlayer();
        playing = false;
        isReady = false;
        if (view != null) view.skipView.setVisibility(View.GONE);
        if (view != null) view.setTimeLeftInMs(0);

        request.load();
        if (visibilityTimer != null) visibilityTimer.stop();

        if (view != null) view.setVisible(false);
    }

    public boolean hasAds() { return ad != null; }
    public boolean isPlaying() {
        return playing;
    }

    public boolean launchAd() {
        Log.d(TAG, "launchAd");
        // Only a prepared ad that is not already playing starts; a call made before onPrepared
        // returns false.
        if (isReady && !isPlaying()) {
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0)
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.2f), 0);

            Log.d(TAG, "launchAd isPlaying=" + playing);
            playing = true;

            mediaPlayer.start();

            progressTimer.run();
            if (visibilityTimer != null) visibilityTimer.run();
            if (view != null) view.setVisible(true);
            if (view != null) view.setAdTargetSpot(ad);

            // The impression is sent on every launch, while the start event is sent once per ad.
            quartile.sendPixelImpression();
            quartile.sendStartQuartile();

            return true;
        }
        return false;
    }

    public void onPause() {
        if (playing && mediaPlayer != null)
            mediaPlayer.pause();
    }

    public void onResume() {
        if (playing && mediaPlayer != null)
            mediaPlayer.start();
    }

    public void setOnEventTS(OnEventTS onEvent) {
        this.onEventTS = onEvent;
    }

    public void stop() {
        // Only a playing ad can be stopped; the skip button leads here, and onSkip is raised after
        // the player has been rebuilt.
        if (playing) {
            progressTimer.stop();
            mediaPlayer.stop();
            onEnded();
            onEventTS.onSkip();
        }
    }
}
