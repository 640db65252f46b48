/*
 * Fills in the app-specific parts of the library's player service: the activity class, texts,
 * notification icons and layout ids, the widget provider and an error endpoint. Database access
 * goes through a MyBddParam built over a MyBdd link. getMyBddParamRadio and getAndroidAutoService
 * create their objects once per service instance and then reuse them. The alarm, device id and ad
 * checks open a fresh MyBddParam on each call.
 */
package com.brivano.utils;

import android.content.Context;

import com.brivano.france.R;
import com.brivano.widget.StackWidgetProvider;
import com.jalretor.radiolib.objet.UneRadio;
import com.jalretor.radiolib.utils.AndroidAutoService;
import com.jalretor.radiolib.utils.MyBddParamRadio;
import com.jalretor.radiolib.utils.MyPlayerServiceAbstract;
import com.obtalin.ravenesslibrary.divers.BddParam;

public class MyPlayerService extends  MyPlayerServiceAbstract  {


    @Override
    public Class<?>  getClassApp() {
        return com.brivano.france.MainActivity.class;
    }

    @Override
    public String getUrlPodcast() {
        return "";
    }

    @Override
    public int getIcLauncher() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public String getBufferingText() {
        return mContext.getString(R.string.buffering);
    }

    @Override
    public String getErreurRadioText() {
        return mContext.getString(R.string.erreur_lecture_radio);
    }

    /**
     * Set by getMyBddParamRadio and read by getCodePaysManu; it stays null until
     * getMyBddParamRadio has run on this instance.
     */
    MyBddParam myBddParam = null;
    @Override
    public MyBddParamRadio getMyBddParamRadio(Context context) {
        if(myBddParam == null)
        {
            myBddParam = new MyBddParam(new MyBdd(context).getLink());
        }

        return myBddParam;
    }

    @Override
    public UneRadio getRadioAlarm(Context context) {
        MyBddParam myBdd = new MyBddParam(new MyBdd(context).getLink());
        return myBdd.getAlarm().radio;
    }

    /**
     * Relies on getMyBddParamRadio having been called earlier on this instance, because it reads
     * the cached myBddParam without creating it.
     */
    @Override
    public String getCodePaysManu() {
        return myBddParam.getPaysSelected().CODE;
    }

    @Override
    public String getDeviceId(Context context) {
        MyBdd bdd = new MyBdd(context);
        MyBddParam myBddParam = new MyBddParam(bdd.getLink());
        return myBddParam.getIdentifiant(context);
    }

    /**
     * Ads count as removed either when the permanent flag is set or while a reward period still
     * has time left. A reward with 0 or less left falls back to the flag alone.
     */
    @Override
    public boolean isAdsRemoved(Context context) {
        MyBdd bdd = new MyBdd(context);
        BddParam bddParam = new MyBddParam(bdd.getLink());
        return (bddParam.isAdsRemoved() || bddParam.getTimeLeftRemoveAdsReward() > 0);
    }

    @Override
    public int getPictoPause() { return R.mipmap.pause; }

    @Override
    public int getPictoNotif() {
        return R.mipmap.picto_notification;
    }

    @Override
    public int getPictoNext() {
        return R.mipmap.notif_next;
    }

    @Override
    public int getPictoPrevious() { return R.mipmap.notif_pre; }

    @Override
    public String getUrlWrapperError() {
        return "https://api.radio-service.example/radio/api/";
    }

    /**
     * Created on the first request and returned on every later call, whichever context is passed.
     */
    MyAndroidAutoService androidAutoService = null;
    @Override
    public AndroidAutoService getAndroidAutoService(Context context) {
        if(androidAutoService == null)
        {
            androidAutoService = new MyAndroidAutoService(context);
        }

        return androidAutoService;
    }

    /**
     * The remoteView getters below supply the notification layout resource and, inside it, the
     * view ids for the title, icon, song text and buttons, plus the images used for play, pause
     * and the photo mask.
     */
    @Override
    public int remoteViewGetLayout() { return R.layout.notification; }

    @Override
    public int remoteViewGetRessourceIdBtPause() { return R.mipmap.notif_pause_black; }

    @Override
    public int remoteViewGetRessourceIdBtPlay() { return R.mipmap.notif_play; }

    @Override
    public int remoteViewGetViewTitre() { return R.id.nom_radio; }

    @Override
    public int remoteViewGetViewIcone() { return R.id.ic_launcher; }

    @Override
    public int remoteViewGetViewIvPrevious() { return R.id.iv_bt_previous; }

    @Override
    public int remoteViewGetViewIvNext() { return R.id.iv_bt_next; }

    @Override
    public int remoteViewGetViewIvPlay() { return R.id.iv_bt_play; }

    @Override
    public int remoteViewGetRessourceIdMasquePhoto() { return R.mipmap.masque_photo; }

    @Override
    public int remoteViewGetViewIvMasqueAction() { return R.id.masque; }

    @Override
    public int remoteViewGetViewSong() { return R.id.title_song; }

    @Override
    public Class<?>  getStackWidgetProvider() {
        return StackWidgetProvider.class;
    }

    /**
     * Returns this service object itself rather than a static instance.
     */
    @Override
    public MyPlayerService getInstance() {
        return this;
    }






}
