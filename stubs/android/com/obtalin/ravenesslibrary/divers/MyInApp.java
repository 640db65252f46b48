// Stand-in for the maker's in-app billing wrapper (Google Play Billing): billing can't be had here, so no
// product is known, nothing is ever bought, and a purchase ends as "not purchased".
package com.obtalin.ravenesslibrary.divers;

import android.app.Activity;
import android.widget.Toast;

import com.obtalin.ravenesslibrary.R;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;

public class MyInApp {
    Activity activity;

    public MyInApp(Activity activity) {
        this.activity = activity;
    }

    // purchase (or subscription) removing the ads: reported as not purchased
    public void askRemoveOrSubAds(ParamGestionApp paramGestionApp) {
        Toast.makeText(activity, R.string.inapp_not_purchased, Toast.LENGTH_SHORT).show();
    }

    // price of the product followed by suffix; "" as no product is known
    public String getFormattedPrice(String suffix, boolean withSuffix) {
        return "";
    }

    public boolean isSub() {
        return false;
    }

    // price multiplied by factor (e.g. a former price), "" when the price is not known
    public String priceX(String price, boolean withSuffix, double factor) {
        return "";
    }
}
