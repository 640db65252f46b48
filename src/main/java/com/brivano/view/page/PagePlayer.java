/*
 * Drives the now-playing screen. The constructor binds views under a root view and wires their
 * clicks to MyFlurry events, the host activity and an onEvent listener. refresh stores a station
 * and redraws the logo, play/pause icon, like icon, category line and name from it and a numeric
 * playback state. setDisplayed shows the page and, when no usable station is held, takes the
 * activity's current or first one. setTitre records each new non-empty track title as a song,
 * updates the title area and bumps the menu bar's new-song counter. Logo uploads run in a
 * background task framed by a progress dialog.
 */
package com.brivano.view.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.mediarouter.app.MediaRouteButton;

import com.bumptech.glide.Glide;
import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.objet.JsonData;
import com.brivano.utils.MyBuffering;
import com.brivano.utils.MyGestionChansonsITunes;
import com.brivano.utils.WsApi;
import com.brivano.view.bar.BarMenu;
import com.brivano.view.include.EltPropositionRadio;
import com.brivano.view.include.PopupAlertUploadLogo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalretor.radiolib.objet.ChansonITunes;
import com.jalretor.radiolib.objet.UneRadio;
import com.jalretor.radiolib.utils.MyActionBroacast;
import com.jalretor.radiolib.utils.MyIntentService;
import com.obtalin.ravenesslibrary.divers.MyFlurry;
import com.toastfix.toastcompatwrapper.ToastHandler;

public class PagePlayer {
    /**
     * Receives play/pause and close taps. It is set through setOnEvent and must be set before
     * either button can be tapped, because both handlers call it directly.
     */
    protected onEvent onEvent=null;

    /**
     * Station last passed to refresh. It is null until then, and the like, alarm and upload paths
     * skip their station-specific work while it is null.
     */
    UneRadio radio=null;

    /**
     * Last accepted track title. An empty value hides the title line and may show the remove-ads
     * prompt in its place (see refreshTitre).
     */
    String titre="";
    String radioName="";

    /**
     * Rebuilt for each newly accepted title and handed to myGestionChansonsITunes.
     */
    ChansonITunes song=new ChansonITunes();


    public LinearLayout ll_bt_google_plus;
    public TextView tv_nom_radio;
    public MyGestionChansonsITunes myGestionChansonsITunes;

    MainActivity mainActivity;

    public LinearLayout ll_proposition_radio;
    private TextView tvTitre;

    public LinearLayout ll_bt_close;
    RelativeLayout rlTop;
    public ImageView iv_alarm;
    public TextView tv_alarm_on_off;
    public TextView tv_heure_alarm;

    public TextView tv_nb_likes;
    public TextView tv_like_plus_un;
    public View v_sep;
    View rootView;
    public RelativeLayout rl_alarm_player;

    public ImageView iv_previous;
    public ImageView iv_next;
    private RelativeLayout rvBlockAddLogo;
    public MyBuffering myBuffering;

    /* PART SIMILAR */
    public TextView textView_add_station;
    public TextView tv_bt_removes_ads;
    public LinearLayout ll_bt_removes_ads;
    public TextView tv_titre_remove_ads;
    public LinearLayout ll_also;
    public SeekBar seekBar_volume;
    public LinearLayout linearLayout_bouton;
    public ImageView iv_bt_close;
    public ImageView iv_bt_googe_plus;
    private LinearLayout llBtShare;
    public ImageView iv_bt_share;
    RoundedImageView logoRadio;
    public MediaRouteButton media_route_button;
    public LinearLayout ll_bt_cast;
    public ImageView iv_bt_like;
    public ImageView iv_bt_play_pause;
    private LinearLayout llBtLike;
    private LinearLayout llBtPlayPause;
    public TextView tv_categories;

    /**
     * Selected country code. It is read at construction and again each time the page is shown. The
     * value "ALL" makes refresh use getDisplayBitrateCatPays for the category line.
     */
    private String paysCode;
    /*END PART SIMILAR */

    public PagePlayer(View root, final MainActivity mainActivity) {
        this.mainActivity=mainActivity;
        paysCode=mainActivity.myBddParam.getPaysSelected().CODE;

        rootView=root;
        // An empty listener still makes the root clickable, so taps on blank areas of the page are
        // consumed here instead of reaching views underneath.
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });

        rlTop=rootView.findViewById(R.id.rl_top);

        iv_alarm=rootView.findViewById(R.id.iv_alarm);
        tv_alarm_on_off=rootView.findViewById(R.id.tv_alarm_on_off);
        tv_heure_alarm=rootView.findViewById(R.id.tv_heure_alarm);
        v_sep=rootView.findViewById(R.id.v_sep);
        rl_alarm_player=rootView.findViewById(R.id.rl_alarm_player);


        iv_previous=rootView.findViewById(R.id.iv_previous);
        iv_next=rootView.findViewById(R.id.iv_next);


        rvBlockAddLogo=rootView.findViewById(R.id.rv_block_add_logo);

        tv_bt_removes_ads=rootView.findViewById(R.id.tv_bt_removes_ads);
        ll_bt_removes_ads=rootView.findViewById(R.id.ll_bt_removes_ads);
        tv_titre_remove_ads=rootView.findViewById(R.id.tv_titre_remove_ads);


       /* PART SIMILAR */
        seekBar_volume=rootView.findViewById(R.id.seekBar_volume);
        linearLayout_bouton=rootView.findViewById(R.id.linearLayout_bouton);
        iv_bt_close=rootView.findViewById(R.id.iv_bt_close);
        iv_bt_googe_plus=rootView.findViewById(R.id.iv_bt_googe_plus);
        llBtShare =rootView.findViewById(R.id.ll_bt_share);
        iv_bt_share=rootView.findViewById(R.id.iv_bt_share);
        logoRadio=rootView.findViewById(R.id.logo_radio);
        media_route_button=rootView.findViewById(R.id.media_route_button);
        ll_bt_cast=rootView.findViewById(R.id.ll_bt_cast);
        iv_bt_like=rootView.findViewById(R.id.iv_bt_like);
        iv_bt_play_pause=rootView.findViewById(R.id.iv_bt_play_pause);
        llBtLike =rootView.findViewById(R.id.ll_bt_like);
        llBtPlayPause =rootView.findViewById(R.id.ll_bt_play_pause);
        /*END PART SIMILAR */


        ll_bt_google_plus=rootView.findViewById(R.id.ll_bt_google_plus);
        tv_nom_radio=rootView.findViewById(R.id.tv_nom_radio);


        ll_proposition_radio=rootView.findViewById(R.id.ll_proposition_radio);

        tvTitre =rootView.findViewById(R.id.tv_titre);

        ll_bt_close=rootView.findViewById(R.id.ll_bt_close);

        /*PART SIMILAR */
        tv_nb_likes=rootView.findViewById(R.id.tv_nb_likes);
        tv_like_plus_un=rootView.findViewById(R.id.tv_like_plus_un);
        ll_also=rootView.findViewById(R.id.ll_also);

        tv_categories=rootView.findViewById(R.id.tv_categories);

        textView_add_station=rootView.findViewById(R.id.textView_add_station);
        // The buffering value label inside this helper is hidden and restyled further down.
        myBuffering=new MyBuffering((TextView)rootView.findViewById(R.id.tv_buffering));



        /*END PART SIMILAR */






        llBtPlayPause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MyFlurry.logEvent("player_play_pause");
                // Playing and pausing are left to the listener; this class only redraws when
                // refresh is called.
                onEvent.playPause();
            }
        });

        ll_bt_close.setOnClickListener(new View.OnClickListener() {

              @Override
              public void onClick(View v) {
                  MyFlurry.logEvent("player_close");

                  onEvent.stopAndclose();
              }
        });


        llBtShare.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                MyFlurry.logEvent("player_share_app");

            // The app link comes from a string resource and is sent as plain text. The new-task
            // flag lets the chooser start from this context.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, mainActivity.getString(R.string.url_app));
                mainActivity.startActivity(sharingIntent);
            }
        });



        tv_like_plus_un.setTypeface(mainActivity.mf.getDefautBold());
        tv_nb_likes.setTypeface(mainActivity.mf.getDefautBold());
        tv_nom_radio.setTypeface(mainActivity.mf.getDefautBold());
        tvTitre.setTypeface(mainActivity.mf.getDefautBold());

        tv_bt_removes_ads.setTypeface(mainActivity.mf.getDefautBold());
        tv_alarm_on_off.setTypeface(mainActivity.mf.getDefautBold());


        myBuffering.tvBarBufferingValue.setVisibility(View.GONE);
        myBuffering.tvBarBufferingValue.setTypeface(mainActivity.mf.getDefautRegular());


        // Starts in the normal layout: the similar-station list is hidden, and the buttons, volume
        // bar and alarm bar are shown.
        displaySimilar(false);

        myGestionChansonsITunes=new MyGestionChansonsITunes(mainActivity.myBddParam);

        llBtLike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MyFlurry.logEvent("player_favoris");

                // Order matters: the like is applied through the activity first, then refresh
                // redraws from the current station, so radio.LIKED below already reflects the new
                // state.
                mainActivity.mGestionRadio.addAction();
                mainActivity.likeRadio();

                refresh(mainActivity.myListViewRadio.getRadioEnCours(), mainActivity.mGestionRadio.getEtatCourant());

                // The "+1" label fades in over 1000 ms, then fades out over another 1000 ms. The
                // fade-out clears the listener; otherwise the reused animator would call
                // onAnimationEnd again and loop.
                if(radio!=null && radio.LIKED){
                    tv_like_plus_un.setVisibility(View.VISIBLE);
                    tv_like_plus_un.setAlpha(0);

                    tv_like_plus_un.animate()
                            .alpha(1)
                            .setDuration(1000).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            tv_like_plus_un.animate()
                                    .alpha(0)
                                    .setDuration(1000).setListener(null);
                        }
                    });
                }
            }
        });

        // Both remove-ads views open the same popup, but only the text button logs an event.
        ll_bt_removes_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.popupRemoveAds.show(mainActivity.myInApp);
            }
        });

        tv_bt_removes_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyFlurry.logEvent("player_pay");
                mainActivity.popupRemoveAds.show(mainActivity.myInApp);
            }
        });

        // Draws the volume track as one piece behind the thumb instead of split around it.
        seekBar_volume.setSplitTrack(false);

        rl_alarm_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFlurry.logEvent("player_alarm_timer");

                // Switches to the alarm page and, when a station is held, preselects it there.
                mainActivity.barMenu.setPageActive(BarMenu.Page.ALARM);

                if(radio!=null) {
                    mainActivity.pageTimerAlarm.pageAlarm.setRadio(radio);
                }
            }
        });

        iv_previous.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Previous and next are not handled in this class: each sends an intent to
                // MyIntentService with an action name supplied by MyActionBroacast, leaving the
                // skip to that service.
                MyActionBroacast mBroadcast = new MyActionBroacast(mainActivity);

                Intent i = new Intent(mainActivity, MyIntentService.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                String action = mBroadcast.getBroadcastPlaybackPrevious();
                i.setAction(action);

                mainActivity.startService(i);
            }
        });

        iv_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyActionBroacast mBroadcast = new MyActionBroacast(mainActivity);
                Intent i = new Intent(mainActivity, MyIntentService.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                String action = mBroadcast.getBroadcastPlaybackNext();
                i.setAction(action);

                mainActivity.startService(i);
            }
        });

        // Icons are sized before the remove-ads views are hidden and the title and alarm bars are
        // first drawn.
        resizeBt();

        // All remove-ads views start hidden. refreshTitre may show the label and the text button
        // again.
        tv_titre_remove_ads.setVisibility(View.GONE);
        tv_bt_removes_ads.setVisibility(View.GONE);
        ll_bt_removes_ads.setVisibility(View.GONE);

        refreshTitre();
        refreshBarAlarm();
    }

    /**
     * With no title, the title line is hidden. The remove-ads label and button are then shown only
     * when the app parameters exist, enable REMOVE_ADS, and ads are not already removed; if those
     * checks fail, the two keep their current visibility. With a title, both are hidden and the
     * title is shown.
     */
    private void refreshTitre() {
        if(titre.isEmpty()) {
            if(mainActivity.gestionApp!=null
              && mainActivity.gestionApp.getParamGestionApp()!=null
              && mainActivity.gestionApp.getParamGestionApp().REMOVE_ADS
              && !mainActivity.myBddParam.isAdsRemoved()){
                tv_titre_remove_ads.setVisibility(View.VISIBLE);
                tv_bt_removes_ads.setVisibility(View.VISIBLE);
            }

            tvTitre.setVisibility(View.GONE);
        }
        else{
            tv_titre_remove_ads.setVisibility(View.GONE);
            tv_bt_removes_ads.setVisibility(View.GONE);

            tvTitre.setText(titre);
            tvTitre.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets play/pause to the big size and the four other buttons to the normal size; the values
     * are pixels, as getDimension returns them. It then measures the root without limits so
     * resizeBt's next check reads the button row's new measured width.
     */
    private void resizeImages(int widthInDp, int bigWidthInDp) {
        iv_bt_play_pause.getLayoutParams().width=bigWidthInDp;
        iv_bt_play_pause.getLayoutParams().height=bigWidthInDp;


        iv_bt_play_pause.invalidate();
        iv_bt_play_pause.requestLayout();

        iv_bt_share.getLayoutParams().width=widthInDp;
        iv_bt_share.getLayoutParams().height=widthInDp;

        iv_bt_share.invalidate();
        iv_bt_share.requestLayout();

        iv_bt_like.getLayoutParams().width=widthInDp;
        iv_bt_like.getLayoutParams().height=widthInDp;

        iv_bt_like.invalidate();
        iv_bt_like.requestLayout();


        iv_bt_googe_plus.getLayoutParams().width=widthInDp;
        iv_bt_googe_plus.getLayoutParams().height=widthInDp;

        iv_bt_googe_plus.invalidate();
        iv_bt_googe_plus.requestLayout();


        iv_bt_close.getLayoutParams().width=widthInDp;
        iv_bt_close.getLayoutParams().height=widthInDp;

        iv_bt_close.invalidate();
        iv_bt_close.requestLayout();

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rootView.measure(widthMeasureSpec,heightMeasureSpec);
    }

    /**
     * true shows the similar-station list and hides the button row, volume bar and alarm bar;
     * false does the reverse.
     */
    public void displaySimilar(boolean display){
        ll_also.setVisibility(display?View.VISIBLE:View.GONE);

        linearLayout_bouton.setVisibility(display?View.GONE:View.VISIBLE);
        seekBar_volume.setVisibility(display?View.GONE:View.VISIBLE);
        rl_alarm_player.setVisibility(display?View.GONE:View.VISIBLE);
    }

    public boolean isDisplayed(){
        return (rootView.getVisibility()==View.VISIBLE);
    }

    /**
     * Created in UploadLogoTask.onPreExecute and dismissed in its onPostExecute.
     */
    private ProgressDialog progressDialog;

    /**
     * Stores the station for later handlers and redraws from it. radio must not be null, because
     * its image URL is read at once.
     */
    public void refresh(UneRadio radio, int etat){
        this.radio=radio;

        /** LOAD IMAGE **/
        if(!radio.getUrlImageBig().isEmpty()){

            Glide
              .with(mainActivity)
              .load(radio.getUrlImageBig())
              .fitCenter()
              .centerCrop()
              .placeholder(R.drawable.rond_gris_radio_ss_image)
              .into(logoRadio);

        }
        else{
            logoRadio.setImageResource(R.mipmap.image_ajout_bleu);
        }

        /*****
         * If we already have a logo, we display "modifier le logo" else we display "Ajouter un logo".
         **/
        textView_add_station.setText(radio.getUrlImageBig().isEmpty()?R.string.ajout_logo:R.string.modify_logo);

        // A tap on the logo opens the upload prompt only when there is no logo or allowUpdateImage
        // is set. Otherwise the listener is removed so one left from a previous station cannot
        // fire.
        if(radio.getUrlImageBig().isEmpty() || radio.allowUpdateImage){
            rvBlockAddLogo.setVisibility(View.VISIBLE);
            logoRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAlertUploadLogo();
                }
            });
        }
        else{
            rvBlockAddLogo.setVisibility(View.GONE);
            logoRadio.setOnClickListener(null);
		}


		/* PLAY OU PAUSE avec etat de la radio */
        if(etat==2 || etat==3){
            // Reached for states 2 and 3; any other state shows the pause icon.
            iv_bt_play_pause.setImageResource(R.mipmap.play);
        }
        else{
            iv_bt_play_pause.setImageResource(R.mipmap.pause);
        }

        if(radio.LIKED){
            iv_bt_like.setImageResource(R.mipmap.like_on);
        }
        else{
            iv_bt_like.setImageResource(R.mipmap.like);
        }

        // "ALL" uses the combined display string. Any other code prefixes the categories with the
        // bitrate text.
        if(paysCode.equals("ALL")){
            tv_categories.setText(radio.getDisplayBitrateCatPays());
        }
        else{
            tv_categories.setText(radio.getBitrateForDisplay(radio.getCATEGORIES()) +radio.getCATEGORIES());
        }

        tv_nb_likes.setText(radio.getDisplayLikes());

        tv_nom_radio.setText(radio.getNom());

        // States 0 and 1 empty the similar-station list and restore the button layout. Other
        // states leave whatever setPropositionRadio last set.
        if(etat==0 || etat==1){
            ll_proposition_radio.removeAllViews();
            displaySimilar(false);
        }
    }

    public void refreshBarAlarm(){
        this.tv_heure_alarm.setText(mainActivity.objAlarm.getHeure()+"h"+mainActivity.objAlarm.getMinute());
        this.tv_alarm_on_off.setText(mainActivity.objAlarm.hasAlarm?"ON":"OFF");


        // The text, separator and icon all switch together between the green and unselected styles
        // according to hasAlarm.
        tv_alarm_on_off.setTextColor(ContextCompat.getColor(mainActivity, mainActivity.objAlarm.hasAlarm?R.color.timerVert:R.color.timerUnselectedNumber));
        tv_heure_alarm.setTextColor(ContextCompat.getColor(mainActivity, mainActivity.objAlarm.hasAlarm?R.color.timerVert:R.color.timerUnselectedNumber));
        v_sep.setBackgroundColor(ContextCompat.getColor(mainActivity, mainActivity.objAlarm.hasAlarm?R.color.timerVert:R.color.timerUnselectedNumber));
        iv_alarm.setImageResource(mainActivity.objAlarm.hasAlarm?R.mipmap.alarm_menu_on:R.mipmap.alarm_menu_off);
    }

    /**
     * Copies the new-song count to the menu bar badge, capped in text: 99 shows "99", and 120
     * shows "99+".
     */
    public void refreshNuage() {
        int nbChansonneufs=myGestionChansonsITunes.nbNewSongs;

        if(nbChansonneufs<=99) {
            mainActivity.barMenu.tv_history.setText(String.valueOf(nbChansonneufs));
        }
        else{
            mainActivity.barMenu.tv_history.setText("99+");
        }
    }

    /**
     * Measures the button row without limits; if it is narrower than the screen, normal sizes are
     * applied. Each further check steps down one reduced size set while the row is still at least
     * screen width. Every resizeImages call re-measures, so each check sees the previous shrink.
     * Example: if the row overflows after reduce_1 but fits after reduce_2, the last two checks
     * fail and reduce_2 stays. If the row never fits, reduce_4 stays.
     */
    public void resizeBt() {
        Point size = new Point();
        mainActivity.getWindowManager().getDefaultDisplay().getSize(size);
        int screenWidth = size.x;

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        linearLayout_bouton.measure(widthMeasureSpec,heightMeasureSpec);

        if((linearLayout_bouton.getMeasuredWidth()<screenWidth)){
            resizeImages((int) mainActivity.getResources().getDimension(R.dimen.page_player_image_size),
                         (int) mainActivity.getResources().getDimension(R.dimen.page_player_image_big_size));
        }

        if((linearLayout_bouton.getMeasuredWidth()>=screenWidth)){
            resizeImages((int) mainActivity.getResources().getDimension(R.dimen.page_player_image_reduce_1),
                         (int) mainActivity.getResources().getDimension(R.dimen.page_player_image_big_size_reduce_1));
        }

        if((linearLayout_bouton.getMeasuredWidth()>=screenWidth)){
            resizeImages((int) mainActivity.getResources().getDimension(R.dimen.page_player_image_reduce_2),
                         (int) mainActivity.getResources().getDimension(R.dimen.page_player_image_big_size_reduce_2));
        }

        if((linearLayout_bouton.getMeasuredWidth()>=screenWidth)){
            resizeImages((int) mainActivity.getResources().getDimension(R.dimen.page_player_image_reduce_3),
                         (int) mainActivity.getResources().getDimension(R.dimen.page_player_image_big_size_reduce_3));
        }

        if((linearLayout_bouton.getMeasuredWidth()>=screenWidth)){
            resizeImages((int) mainActivity.getResources().getDimension(R.dimen.page_player_image_reduce_4),
                         (int) mainActivity.getResources().getDimension(R.dimen.page_player_image_big_size_reduce_4));
        }
    }

    /**
     * Does nothing without a station. Otherwise it passes the image path and the station's
     * internal id, as strings, to the upload task.
     */
    public void sendPhoto(String imgPath){
        if(radio!=null) {
            new UploadLogoTask().execute(imgPath, String.valueOf(radio.getIdInterne()));
        }
    }

    public void setDisplayed(boolean display){


        if(display){
            paysCode=mainActivity.myBddParam.getPaysSelected().CODE;
            rootView.setVisibility(View.VISIBLE);

            // An id of -1 is treated like having no station.
            if(radio==null || radio.getId()==-1){

                UneRadio r = mainActivity.myListViewRadio.getRadioEnCoursOuFirstRadio();
                refresh(r, mainActivity.mGestionRadio.getEtatCourant());

                // The station is drawn first, then recorded as the current one in the list.
                mainActivity.myListViewRadio.setRadioEnCours(r);
            }

            refreshBarAlarm();
        }
        else{
            rootView.setVisibility(View.GONE);
        }
    }

    public void setOnEvent(onEvent onEvent){
        this.onEvent=onEvent;
    }

    /**
     * Rebuilds the list with one EltPropositionRadio view per station. For example, 3 stations
     * show the list and hide the buttons, volume bar and alarm bar, while an empty RADIOS array
     * hides the list and restores them.
     */
    public void setPropositionRadio(JsonData jsonData) {
        ll_proposition_radio.removeAllViews();

        for(UneRadio uneRadio:jsonData.RADIOS){
            EltPropositionRadio elt=new EltPropositionRadio(mainActivity, uneRadio);
            ll_proposition_radio.addView(elt.getView());
        }

        displaySimilar(jsonData.RADIOS.length>0);
    }

    /**
     * r is the station name and t the title. When the pair differs from the stored one and
     * playback is not local, both are stored. A non-empty title also becomes a new song that is
     * counted. An empty title is stored too, which hides the title line. A repeated pair, or any
     * pair during local playback, changes nothing but still reruns refreshTitre.
     */
    public void setTitre(String r, String t, boolean playingLocal) {

        if(!(radioName.equals(r) && titre.equals(t))){
            if(!playingLocal) {
                radioName = r;
                titre = t;

                song=new ChansonITunes();

                song.radioCourante=radioName;
                song.titreCourant=titre;

                if(!song.titreCourant.isEmpty()) {

                    myGestionChansonsITunes.addSong(song);
                    refreshNuage();
                    refreshTitre();
                }
            }
        }

        refreshTitre();
    }

    /**
     * Implemented by the page's owner to carry out close and play/pause.
     */
    public interface onEvent{
        void stopAndclose();
        void playPause();
    }

    /**
     * Parameters are the logo path, then the station's internal id. onPreExecute shows an
     * indeterminate, non-cancelable dialog, doInBackground uploads, and onPostExecute reloads the
     * list and closes the dialog.
     */
    private class UploadLogoTask extends AsyncTask<String, Void, String> {
        String uploadResult="";
        /**
         * Set only when the upload throws. A server reply is not inspected, so only an exception
         * counts as failure.
         */
        boolean failed = false;

        @Override
        protected String doInBackground(String... strings) {

            try {
                String logoPath = strings[0];
                String idInterne = strings[1];
                uploadResult = WsApi.uploadFile(logoPath, idInterne, mainActivity, mainActivity.myBddParam.getIdentifiant(mainActivity));
            } catch (Exception e) {
                // The exception message replaces the server reply, so the returned string is
                // either the reply or the error text.
                uploadResult = e.getMessage();
                failed = true;

                Log.e("DEBUG", "Error uploading logo=" + e.getMessage());
            }
            return uploadResult;
        }

        /**
         * After uploading we call this method
         * Reloads the radio list and shows the waiting logo in the ImageView, or an error when the upload failed
         * @param result
         */
        @Override
        protected void onPostExecute(String result) {
            // The list reloads whether or not the upload failed, before the dialog is closed.
            mainActivity.myListViewRadio.reload();
            progressDialog.dismiss();
            if (failed) {
                ToastHandler.getToastInstance(mainActivity, mainActivity.getString(R.string.error_generic), Toast.LENGTH_SHORT).show();
                return;
            }

                // On success the logo view shows a waiting image from the server rather than the
                // uploaded file.
                Glide.with(mainActivity)
                      .load("https://api.station-app.example/images/wait.png")
                          .fitCenter()
                          .centerCrop()
                          .placeholder(R.drawable.rond_gris_radio_ss_image)
                          .into(logoRadio);
        }

        @Override
        protected void onPreExecute() {
            // Arguments are an empty title, the uploading message, indeterminate true and
            // cancelable false, so the user cannot dismiss it while the upload runs.
            progressDialog= ProgressDialog.show(mainActivity, "", mainActivity.getString(R.string.uploading), true,false);
        }
    }

    public void showAlertUploadLogo() {
        // Without storage permission nothing opens here.
        if(mainActivity.isStoragePermissionGranted()) {
            PopupAlertUploadLogo popupAlertUploadLogo = new PopupAlertUploadLogo(mainActivity);
            popupAlertUploadLogo.show();
        }
    }

}
