/*
 * Shows a popup that asks the user to rate the app, with its texts read from string resources.
 * Only the "yes" button has an effect: it marks the rating as done and opens the app's rating
 * page, and shows a toast if that fails.
 */
package com.brivano.view.include;

import android.widget.Toast;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.obtalin.ravenesslibrary.divers.MyUtils;
import com.toastfix.toastcompatwrapper.ToastHandler;

public class PopupRating extends PopupGenericAbstract {


    public PopupRating(MainActivity mainActivity, boolean gotoMarketPage) {
        super(mainActivity, new OnEvent() {
            @Override
            public void onDisplayed() {

            }

            @Override
            public void onClickDontDisplay() {

            }

            @Override
            public void onClickYes() {
                try {
                    // Set before the rating page opens, so the rating counts as done even when
                    // openAppRating throws and only the toast is shown.
                    mainActivity.myBddParam.setRatingDone(true);

                    MyUtils.openAppRating(mainActivity, gotoMarketPage);
                } catch (Exception e) {
                    ToastHandler.getToastInstance(mainActivity, "Could not open market, please install the market app.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onClickNo() {

            }
        },false,false,"rating_no","rating_yes","rating_open");


    }

    @Override
    public String getTextTitre() {
        return mainActivity.getString(R.string.notre_equipe);
    }

    @Override
    public String getTextDescription() {
        // A space and a surrogate-pair character are appended to the localized text.
        return  mainActivity.getString(R.string.si_vous_aimez)+" \uD83D\uDE42";
    }


    @Override
    public String getTextDescription2() {
        // Returns an empty string for the second description.
        return  "";
    }
}
