/*
 * Places Instreamatic audio ads in front of radio playback for a chosen station. launchAudioAd
 * counts each play request made while no ad is playing. It starts an ad only when ads are enabled,
 * the launch count has reached its threshold and the play count is on schedule; otherwise it tells
 * the listener at once that the radio can play. While an ad runs, adView2 is hidden and the
 * listener gets launchPlaying and bufferingOn. The ad ending, completing or being closed shows
 * adView2 again and hands the stored radio back through canPlayRadio. setOnEventAudio must be
 * called before launchAudioAd or any ad event, since onEventAudio starts null and is called
 * directly.
 */
package com.jalretor.radiolib.audio_ads;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.instreamatic.adman.Type;
import com.instreamatic.adman.view.AdmanViewType;
import com.jalretor.radiolib.objet.UneRadio;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;
import com.obtalin.ravenesslibraryinstreamatic.code.CustomAdmanViewBindFactory;
import com.obtalin.ravenesslibraryinstreamatic.code.MyInstreamaticAbstract;

import java.util.Map;

public class MyInstreamaticAudio extends MyInstreamaticAbstract {

    /**
     * Set true once an ad launches and false when the SDK reports it started; read through
     * isBuffering.
     */
    private boolean buffering = false;
    protected OnEventAudio onEventAudio = null;
    /**
     * Counts play requests that arrived while no ad was playing; it is incremented before the
     * schedule check in the launch condition, so the first request is checked as 1.
     */
    int nbClickPlay = 0;
    /**
     * Fixed at construction and compared against AUDIO_ADS_ENABLED_AT_X_LAUNCH on every request.
     */
    int nbLaunch;
    /**
     * Kept by launchAudioAd so the end and completion callbacks, which fire later, can return the
     * same station.
     */
    UneRadio radio = null;
    ParamGestionApp paramGestionApp;
    View adView2;

    public interface OnEventAudio {
        void canPlayRadio(UneRadio radio);
        void launchPlaying();
        void bufferingOff();
        void bufferingOn();
    }

    public MyInstreamaticAudio(Activity activity, Context context, ViewGroup container, int nbActionToLaunch, View adView2, CustomAdmanViewBindFactory bindFactory, ParamGestionApp paramGestionApp, AudioManager DEFAULT_AM){
        // With ads disabled the base class gets site id 0 instead of the configured one.
        super(activity, context, container, Type.ANY, (paramGestionApp.AUDIO_ADS_ENABLED ? paramGestionApp.AUDIO_ADS_INSTREAMTIC_SITE_ID : 0), bindFactory, DEFAULT_AM);
        Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticAudio:construct");


        this.nbLaunch = nbActionToLaunch;
        this.paramGestionApp = paramGestionApp;
        this.adView2 = adView2;

        setOnEvent(new OnEvent() {

            @Override
            public void onReady(){
                Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticAudio:initInstreamatic.onReady");
            }
            @Override
            public void onStarted(){
                Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticAudio:initInstreamatic.onStarted");

                buffering = false;
                onEventAudio.bufferingOff();

            }
            @Override
            public void onEndedRead() {
                Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticAudio:initInstreamatic.onEndedRead");

                // Ended and completed both restore adView2 and release the radio, so either way
                // out of the ad resumes playback.
                adView2.setVisibility(View.VISIBLE);
                onEventAudio.canPlayRadio(radio);
            }
            @Override
            public void onCompleted() {
                Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticAudio:initInstreamatic.onCompleted");

                adView2.setVisibility(View.VISIBLE);
                onEventAudio.canPlayRadio(radio);
            }
        });

        // The close button is wired only when the binding factory maps a CLOSE view.
        if((bindFactory!=null) && bindFactory.getBindings().containsKey(AdmanViewType.CLOSE)){

            View bt_close = bindFactory.container.findViewById(bindFactory.getBindings().get(AdmanViewType.CLOSE));
            bt_close.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticAudio:bt_close.onClick");

                        // On finger lift the ad is skipped and routed through onEndedRead, the
                        // same path as a natural end. Returning false leaves the touch unconsumed,
                        // so the view still gets its normal handling.
                        adman.skip();
                        onEvent.onEndedRead();
                    }
                    return false;
                }
        });
        }


    }

    // True on the first trigger play, then every AUDIO_ADS_START_AT_X_PLAY_REPEAT plays
    private boolean checkXClickPlay(){
        // Example: with START_AT_X_PLAY 1 and REPEAT 3, plays 1, 4 and 7 return true. With REPEAT
        // 0 or below only play 1 does, and any count below START is false.
        return ((nbClickPlay==paramGestionApp.AUDIO_ADS_START_AT_X_PLAY) || ((paramGestionApp.AUDIO_ADS_START_AT_X_PLAY_REPEAT>0) && (nbClickPlay>=paramGestionApp.AUDIO_ADS_START_AT_X_PLAY) && (((nbClickPlay-paramGestionApp.AUDIO_ADS_START_AT_X_PLAY) % paramGestionApp.AUDIO_ADS_START_AT_X_PLAY_REPEAT)==0)));
    }

    public boolean isBuffering() {
        return buffering;
    }

    public boolean launchAudioAd(UneRadio radio) {

        boolean result = false;

        Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticAudio:launchAudioAd isPlaying="+isPlaying());

        this.radio = radio;
        // While an ad plays, the call returns false without counting the request or notifying the
        // listener.
        if(!isPlaying()){

            Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticAudio:launchAudioAd paramGestionApp.AUDIO_ADS_ENABLED="+paramGestionApp.AUDIO_ADS_ENABLED);
            Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticAudio:launchAudioAd paramGestionApp.AUDIO_ADS_ENABLED_AT_X_LAUNCH="+paramGestionApp.AUDIO_ADS_ENABLED_AT_X_LAUNCH);
            Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticAudio:launchAudioAd nbClickPlay="+nbClickPlay);
            Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticAudio:launchAudioAd nbLaunch="+nbLaunch);
            Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticAudio:launchAudioAd checkXClickPlay="+checkXClickPlay());

            nbClickPlay++;

            // Short-circuit order means launchAd is attempted only after the three checks pass; if
            // it returns false the radio plays directly.
            if( (paramGestionApp.AUDIO_ADS_ENABLED) &&
                    (nbLaunch >= paramGestionApp.AUDIO_ADS_ENABLED_AT_X_LAUNCH) &&
                    (checkXClickPlay()) &&
                    (launchAd()) ){

                result = true;

                Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticAudio.launchAd done");

                buffering = true;

                onEventAudio.launchPlaying();
                onEventAudio.bufferingOn();

                adView2.setVisibility(View.GONE);

            }else{
                onEventAudio.canPlayRadio(this.radio);
            }
        }

        return result;
    }

    public void setOnEventAudio(OnEventAudio onEventAudio) {
        this.onEventAudio = onEventAudio;
    }


    @Override
    public int getRequestCodePermissionRecordAudio() {
        // Request code 150 identifies the record-audio permission request.
        return 150;
    }
}
