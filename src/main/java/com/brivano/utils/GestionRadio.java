/*
 * Holds the playback state shown by the main activity and relays radio actions to its stores. The
 * state is a plain int: setPlay and setPlayForce store 0, setBuffering 1, setStop 2 (also the
 * initial value) and setError 3. setBuffering also saves the radio's id as the current position in
 * the activity's parameter store. setLikeRevert flips a radio's liked flag, adjusts the tab
 * counter to match, and hands the new value to WrapperLike.
 */
package com.brivano.utils;

import com.brivano.france.MainActivity;
import com.jalretor.radiolib.objet.UneRadio;
import com.obtalin.ravenesslibrary.gestionapp.GestionApp;

public class GestionRadio {
    private MainActivity mainActivity;
    private int etatCourant = 2;

    public GestionRadio(MainActivity mainActivity){
        this.mainActivity=mainActivity;
    }

    public void addAction(){
        GestionApp gestionApp = mainActivity.gestionApp;
        // The activity's gestionApp may be null, in which case the action is dropped.
        if (gestionApp!=null) {
            gestionApp.addAction();
        }
    }

    public int getEtatCourant() {
        return etatCourant;
    }

    public void setBuffering( UneRadio uneRadio) {
        if (uneRadio!=null) {
            mainActivity.myBddParam.setPosition(uneRadio.getId());
        }
        setEtatCourant(1);
    }

    public void setError( ){
        setEtatCourant(3);
    }

    public void setEtatCourant(int etatCourant) {
        this.etatCourant = etatCourant;
    }

    public void setLikeRevert(UneRadio uneRadio){
        // The counter update and WrapperLike both read the flag after this flip, so they see the
        // new value.
        uneRadio.LIKED = !uneRadio.LIKED;

        if (uneRadio.LIKED) {
            mainActivity.ongletOrder.rvOnglet.plusUn();
        } else {
            mainActivity.ongletOrder.rvOnglet.moinsUn();
        }

        WrapperLike wrapperLike = new WrapperLike(mainActivity);
        wrapperLike.execute(uneRadio,uneRadio.LIKED);
    }

    public void setPlay() {
        setEtatCourant(0);
    }

    public void setPlayForce( ) {
        setEtatCourant(0);
    }

    public void setStop(){
        setEtatCourant(2);
    }
}
