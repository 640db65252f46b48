/*
 * Runs an Instreamatic voice ad for a reward flow and turns SDK events into OnEventReward calls.
 * The listener is supplied in the constructor, so it is in place before any event. It hears ready
 * on load, bufferingOn after a successful launch, bufferingOff when playback starts, skipped when
 * reading ends, and completed when the ad finishes. Unlike the audio class, this one always passes
 * the configured site id, whatever AUDIO_ADS_ENABLED says.
 */
package com.jalretor.radiolib.audio_ads;

import android.app.Activity;
import android.media.AudioManager;
import android.util.Log;
import android.view.ViewGroup;

import com.instreamatic.adman.Type;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;
import com.obtalin.ravenesslibraryinstreamatic.code.CustomAdmanViewBindFactory;
import com.obtalin.ravenesslibraryinstreamatic.code.MyInstreamaticAbstract;

public class MyInstreamaticReward extends MyInstreamaticAbstract {

    protected OnEventReward onEventReward = null;
    public interface OnEventReward {
        void ready();
        void skipped();
        void completed();

        void bufferingOn();
        void bufferingOff();
    }

    public MyInstreamaticReward(Activity activity, ViewGroup container, CustomAdmanViewBindFactory bindFactory, ParamGestionApp paramGestionApp, AudioManager DEFAULT_AM, OnEventReward onEventReward){
        // The activity serves as both Activity and Context, and Type.VOICE limits the ad kind.
        super(activity, activity, container, Type.VOICE, paramGestionApp.AUDIO_ADS_INSTREAMTIC_SITE_ID, bindFactory, DEFAULT_AM);
        this.onEventReward = onEventReward;
        Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticReward:construct");

        setOnEvent(new OnEvent() {
            @Override
            public void onReady(){
                Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticReward:initInstreamatic.onReady");

                MyInstreamaticReward.this.onEventReward.ready();
            }
            @Override
            public void onStarted(){
                Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticReward:initInstreamatic.onStarted");

                MyInstreamaticReward.this.onEventReward.bufferingOff();
            }

            @Override
            public void onEndedRead() {
                Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticReward:initInstreamatic.onEndedRead");
                // Ended reading is reported as skipped and kept apart from completed, so the
                // listener can tell the two outcomes apart.
                MyInstreamaticReward.this.onEventReward.skipped();
            }

            @Override
            public void onCompleted() {
                Log.d("MY_DEBUG_INSTREAMATIC", "MyInstreamaticReward:initInstreamatic.onCompleted");
                MyInstreamaticReward.this.onEventReward.completed();
            }
        });

    }

    @Override
    public boolean launchAd( ) {
        // bufferingOn is sent only when the base launch succeeds; on failure this returns false
        // and the listener hears nothing from here.
        boolean result = super.launchAd();

        if(result){
            this.onEventReward.bufferingOn();
        }

        return result;
    }

    @Override
    public int getRequestCodePermissionRecordAudio() {
        // Uses the same request code 150 as the audio class.
        return 150;
    }


}
