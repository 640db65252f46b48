/*
 * Shows a popup that offers to remove ads, with the monthly price filled in from the in-app
 * purchase data. "Yes" hands the management parameters to askRemoveOrSubAds, and "don't display"
 * stores a flag that stops the popup from appearing. The popup uses its own layout. show(MyInApp)
 * must be used instead of show() alone so that the price and subscription labels get their values.
 */
package com.brivano.view.include;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.obtalin.ravenesslibrary.divers.MyInApp;

public class PopupRemoveAds extends PopupGenericAbstract {


    public PopupRemoveAds(MainActivity mainActivity) {
        super(mainActivity, new OnEvent() {
            @Override
            public void onDisplayed() {

            }

            @Override
            public void onClickDontDisplay() {
                mainActivity.myBddParam.setPopupRemoveAdsDontDisplayAnymore(true);
            }

            @Override
            public void onClickYes() {
                mainActivity.myInApp.askRemoveOrSubAds(mainActivity.gestionApp.getParamGestionApp());

            }

            @Override
            public void onClickNo() {

            }
        },false,false, "popup_pay_no", "popup_pay_yes","popup_pay_open");
    }

    @Override
    public String getTextTitre() {
        return mainActivity.getString(R.string.remove_all_ads);
    }

    @Override
    public String getTextDescription() {
        return  mainActivity.getString(R.string.update_to_full_version_without_ads);
    }


    /**
     * Does nothing when myInApp is null, since every label set below is read from it. show() runs
     * first, and the price views are filled in afterwards.
     */
    public void show(MyInApp myInApp) {
        if (myInApp == null)
            return;
        show();

        // Formats the price with " / " and the localized month word as its suffix, e.g. a price
        // followed by " / " and that word.
        String prix = myInApp.getFormattedPrice(" / "+mainActivity.getString(R.string.mois),true);

        ( (TextView) popupView.findViewById(R.id.tv_new_price)).setText(prix);
        ( (TextView) popupView.findViewById(R.id.tv_sans_engagement)).setVisibility(myInApp.isSub() ?  View.VISIBLE : View.GONE);
        ( (TextView) popupView.findViewById(R.id.tv_abo_payant)).setVisibility(myInApp.isSub() ?  View.VISIBLE : View.GONE);


            ( (Button ) popupView.findViewById(R.id.bt_remove_ads_old_price)).setText( myInApp.priceX(myInApp.getFormattedPrice(" / "+mainActivity.getString(R.string.mois),true),true,3.5));

    }

    @Override
    public boolean withDontDisplay() {
        return true;
    }


    @Override
    public String getTagDontDisplay() {
        return "popup_remove_ads_dont_display" ;
    }

    @Override
    public int getIdLayout() {
        return R.layout.popup_remove_ads ;

    }

    @Override
    public int getIdRoot() {
        return super.getIdRoot() ;
    }

}
