/*
 * Warning popup whose single OK button opens the system image picker through
 * startActivityForResult with request code 1. It turns off both icon flags and all three analytics
 * tags, shows an inflated layout instead of description text, and hides the No button.
 */
package com.brivano.view.include;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import com.brivano.france.MainActivity;
import com.brivano.france.R;

public class PopupAlertUploadLogo extends PopupGenericAbstract {

    View descriptionView = null;

    /**
     * Every callback except onClickYes is empty, so closing the popup in any other way only
     * dismisses it.
     */
    public PopupAlertUploadLogo(final MainActivity activity) {

        super(activity, new OnEvent() {
            @Override
            public void onDisplayed() {

            }

            @Override
            public void onClickYes() {

                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 1);
            }

            @Override
            public void onClickNo() {

            }

            @Override
            public void onClickDontDisplay() {

            }
        }, false, false, "", "", "");


    }


    @Override
    public String getTextTitre() {
        return activity.getString(R.string.warning);

    }

    @Override
    public View getDescriptionView() {
        // Inflated once and reused. The base class detaches it from any previous parent before
        // adding it again on each show.
        if (descriptionView == null) {
            descriptionView = LayoutInflater.from(activity).inflate(R.layout.include_popup_alert_upload_logo, null);
        }
        return descriptionView;
    }

    @Override
    public String getTextDescription() {
        return "";
    }

    @Override
    public String getTextYes() {
        return "OK";
    }

    @Override
    public boolean withBtNo() {
        return false;
    }

}
