package com.obtalin.ravenesslibrary.divers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MyUtils {

    // the page of the app in the store: the market app, or its web page
    public static void openAppRating(Activity activity, boolean gotoMarketPage) {
        String url = (gotoMarketPage ? "market://details?id=" : "https://play.google.com/store/apps/details?id=") + activity.getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
