/*
 * Shows a promotional popup for a podcast campaign, taking its title, description and button
 * labels from the campaign's promo_inter data. The listener passed to the base class reports an
 * impression to the campaign's impression link when the popup is displayed. Tapping "don't
 * display" or "yes" stores a flag so the popup stops appearing, and "yes" also opens the campaign
 * link in an external viewer.
 */
package com.brivano.view.include;

import android.content.Intent;
import android.net.Uri;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.obtalin.ravenesslibrary.divers.WsApiBase;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;
import com.obtalin.ravenesslibrary.gestionapp.wrapper.WrapperCallUrl;

public class PopupPodcast extends PopupGenericAbstract {

    Campagne campagne ;

    public PopupPodcast(MainActivity mainActivity, Campagne campagne) {
        // The listener reads the constructor parameter campagne rather than the field, because the
        // field can only be assigned after super() returns.
        super(mainActivity,new OnEvent() {
            @Override
            public void onDisplayed() {

                // Sends the impression by calling campagne.link_impression through a WsApiBase
                // built from the device id and the management API link.
                new WrapperCallUrl(new WsApiBase(mainActivity,mainActivity.api.deviceId,mainActivity.getString(R.string.link_api_gestion_app)))
                        .execute(campagne.link_impression);

            }

            @Override
            public void onClickDontDisplay() {

                mainActivity.myBddParam.setPopupPodcastDontDisplayAnymore(true);

            }

            @Override
            public void onClickYes() {
                // The flag is stored before the link is opened, so it is kept even if
                // startActivity throws because nothing can handle the link.
                mainActivity.myBddParam.setPopupPodcastDontDisplayAnymore(true);
                mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(campagne.link)));

            }

            @Override
            public void onClickNo() {

            }
        },true,false,"popup_podcast_no","popup_podcast_yes",
                "popup_podcast_open");

        this.campagne = campagne ;

    }





    @Override
    public String getTextTitre() {
        return campagne.promo_inter.titre ;

    }

    @Override
    public String getTextDescription() {
        return campagne.promo_inter.message;

    }

    @Override
    public String getTextYes() {
        return campagne.promo_inter.cta_text ;

    }

    @Override
    public String getTextNo() {
        // The "no" button is labelled with sous_titre, not with a dedicated field.
        return campagne.promo_inter.sous_titre ;

    }


    @Override
    public String getTagDontDisplay() {
        return "popup_podcast_dont_display" ;

    }

    @Override
    public boolean withDontDisplay() {
        return true;
    }

}
