package com.obtalin.ravenesslibrary.gestionapp.mediation;

// the AdMob side of the mediation; the ad network is not here, so only its configuration hook is kept
public class MyAdMob {

    // set up of the ad network by the app (none here: no ad network is reached)
    public interface OnEventConfig {
    }
}
