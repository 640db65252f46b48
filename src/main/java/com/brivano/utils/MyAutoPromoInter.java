/*
 * Maps the resources used by the library's promotional interstitial onto this app's layouts, views
 * and images. The base class is given a campaign, a context and fonts, and it asks these getters
 * for resource ids. The layout is the only choice that depends on data: campaigns with
 * interDesignPopup set get the popup layout, and all others get the full layout.
 */
package com.brivano.utils;

import android.content.Context;

import com.brivano.france.R;
import com.obtalin.ravenesslibrary.divers.MyFonts;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.MyAutoPromoInterAbstract;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;

public class MyAutoPromoInter extends MyAutoPromoInterAbstract {

    /**
     * The constructor is package-private, so instances can only be created from within
     * com.brivano.utils.
     */
    MyAutoPromoInter(Campagne campagne, Context c, MyFonts myFonts){
        super(campagne,c,myFonts);
    }

    @Override
    public int getLayoutId() {
        // The campaign's interDesignPopup flag picks the popup layout instead of the full-screen
        // one.
        if (this.campagne.interDesignPopup){
            return R.layout.layer_auto_promo_inter_popup;
        }
        return R.layout.layer_auto_promo_inter;
    }

    /**
     * The five star getters return separate image views, which are filled using the star and
     * star_half images below.
     */
    @Override
    public int getEtoile1Id() {
        return R.id.iv_etoile1;
    }

    @Override
    public int getEtoile2Id() {
        return R.id.iv_etoile2;
    }

    @Override
    public int getEtoile3Id() {
        return R.id.iv_etoile3;
    }

    @Override
    public int getEtoile4Id() {
        return R.id.iv_etoile4;
    }

    @Override
    public int getEtoile5Id() {
        return R.id.iv_etoile5;
    }

    @Override
    public int getTextNoteId() {
        return R.id.tv_note;
    }

    @Override
    public int getImageStarId() {
        return R.mipmap.star;
    }

    @Override
    public int getImageStarHalfId() {
        return R.mipmap.star_half;
    }

    @Override
    public int getCircularProgressIndicatorId() {
        return R.id.circular_progress_indicator;
    }

    @Override
    public int getBlockCloseId() {
        return R.id.bt_close;
    }

    @Override
    public int getTitreId() {
        return R.id.tv_titre;
    }

    @Override
    public int getTitreDescriptionId() {
        return R.id.tv_titre_description;
    }

    @Override
    public int getIconeId() {
        return R.id.iv_logo;
    }

    @Override
    public int getMessageId() {
        return R.id.tv_message;
    }

    @Override
    public int getCtaId() {
        return R.id.tv_cta;
    }

    @Override
    public int getBlockContentId() {
        return R.id.rl_content;
    }

    /**
     * Returns the same view as getCtaId, so the call-to-action text and its clickable block are
     * one TextView.
     */
    @Override
    public int getBlockCtaId() {
        return R.id.tv_cta;
    }

    @Override
    public int getSousTitreId() {
        return R.id.tv_sous_titre;
    }
}
