/*
 * Places TargetSpot audio ads in front of radio playback. The constructor links TargetSpot events
 * to OnEventAudio and preloads an ad through request.load only once the launch count reaches its
 * threshold. launchAudioAd counts play requests made while nothing plays. If ads are enabled, the
 * count is on schedule and launchAd succeeds, the listener gets launchPlaying; otherwise it gets
 * canPlayRadio with adPlayed false. A later skip or completion releases the stored radio with
 * adPlayed true, an error releases it with false, and noFill is forwarded unchanged.
 */
package com.jalretor.radiolib.audio_ads;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.jalretor.radiolib.objet.UneRadio;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;
import com.obtalin.ravenesslibrarytargetspot.core.TargetSpot;
import com.obtalin.ravenesslibrarytargetspot.core.TargetSpotRequest;
import com.obtalin.ravenesslibrarytargetspot.core.TargetSpotView;

public class MyTargetSpotAudio extends TargetSpot {

    /**
     * Incremented before the schedule check, so the first request is checked as 1.
     */
    int nbClickPlay = 0;
    int nbLaunch;
    /**
     * Saved by launchAudioAd so the skip, error and completion callbacks can return the same
     * station.
     */
    UneRadio radio = null;
    ParamGestionApp paramGestionApp;
    protected OnEventAudio onEventAudio = null;

    public interface OnEventAudio {
        void canPlayRadio(UneRadio radio, boolean adPlayed);
        void launchPlaying();
        void noFill();
    }


    public MyTargetSpotAudio( Context context, int nbActionToLaunch, ParamGestionApp paramGestionApp, AudioManager DEFAULT_AM, TargetSpotRequest request, TargetSpotView view, OnEventAudio onEventAudio) {
        super( context, request, DEFAULT_AM, view, paramGestionApp.AUDIO_ADS_SKIP_IN_X_SEC);
        this.nbLaunch = nbActionToLaunch;
        // The listener is stored before the event bridge is installed, so callbacks always find it
        // set.
        this.onEventAudio = onEventAudio;

        Log.d("MY_DEBUG_TARGETSPOT", "MyTargetSpotAudio:construct");

        this.paramGestionApp = paramGestionApp;

        setOnEventTS(new TargetSpot.OnEventTS() {
            @Override
            public void noFill() {
                MyTargetSpotAudio.this.onEventAudio.noFill();
            }

            @Override
            public void onSkip() {
                MyTargetSpotAudio.this.onEventAudio.canPlayRadio(radio, true);
            }

            @Override
            public void onError(String error) {
                Log.d("MY_DEBUG_TARGETSPOT", "MyTargetSpotAudio:onError="+error);

                MyTargetSpotAudio.this.onEventAudio.canPlayRadio(radio, false);

            }

            @Override
            public void onCompleted() {
                MyTargetSpotAudio.this.onEventAudio.canPlayRadio(radio, true);
            }

        });

        // Below the launch threshold no ad is preloaded.
        if(nbLaunch >= paramGestionApp.AUDIO_ADS_ENABLED_AT_X_LAUNCH) {
            request.load();
        }else{
            Log.d("MY_DEBUG_TARGETSPOT", "MyTargetSpotAudio:construct load=false car nbLaunch >= paramGestionApp.AUDIO_ADS_ENABLED_AT_X_LAUNCH => "+nbLaunch+">="+paramGestionApp.AUDIO_ADS_ENABLED_AT_X_LAUNCH);
        }
    }

    // True on the first trigger play, then every AUDIO_ADS_START_AT_X_PLAY_REPEAT plays once enough launches happened
    private boolean checkXClickPlay(){
        // Unlike the Instreamatic version, the repeat branch also requires the launch threshold,
        // while the first-trigger branch does not. Example: START 2 and REPEAT 5 give true on
        // plays 2, 7 and 12.
        return ((nbClickPlay==paramGestionApp.AUDIO_ADS_START_AT_X_PLAY) || ((paramGestionApp.AUDIO_ADS_START_AT_X_PLAY_REPEAT>0)&&(nbLaunch >= paramGestionApp.AUDIO_ADS_ENABLED_AT_X_LAUNCH)&&(nbClickPlay >= paramGestionApp.AUDIO_ADS_START_AT_X_PLAY)&&(((nbClickPlay-paramGestionApp.AUDIO_ADS_START_AT_X_PLAY) % paramGestionApp.AUDIO_ADS_START_AT_X_PLAY_REPEAT)==0)));
    }


    public boolean launchAudioAd(UneRadio radio) {
        Log.d("MY_DEBUG_TARGETSPOT", "MyTargetSpotAudio:launchAudioAd isPlaying="+isPlaying()+ " isReady="+isReady);

        this.radio = radio;
        boolean result = false;

        // While something plays, the call returns false without counting or notifying.
        if(!isPlaying()){

            nbClickPlay++;

            Log.d("MY_DEBUG_TARGETSPOT", "MyTargetSpotAudio:launchAudioAd checkXClickPlay="+checkXClickPlay()+" paramGestionApp.AUDIO_ADS_ENABLED="+paramGestionApp.AUDIO_ADS_ENABLED);

            // launchAd is tried only when ads are enabled and the play is on schedule; any failure
            // sends the radio straight to playback with adPlayed false.
            if((paramGestionApp.AUDIO_ADS_ENABLED)&&(checkXClickPlay())&&(launchAd())){
                onEventAudio.launchPlaying();

                Log.d("MY_DEBUG_TARGETSPOT", "MyTargetSpotAudio.launchAd done");

                result = true;
            }else{

                onEventAudio.canPlayRadio(this.radio, false);
            }

        }

        return result;
    }

}
