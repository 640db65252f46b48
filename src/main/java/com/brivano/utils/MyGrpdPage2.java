/*
 * Binds the library's second consent page to the given view and settings, adding one step: myInit
 * shows the app's logo.
 */
package com.brivano.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import com.obtalin.ravenesslibrary.R;
import com.obtalin.ravenesslibrary.divers.BddParam;
import com.obtalin.ravenesslibrary.gestionapp.grpd.GrpdPage2;

public class MyGrpdPage2 extends GrpdPage2 {

    public MyGrpdPage2(View view, Typeface typeface, Typeface typefaceBold, Context context, int image_resource_logo, String name_app, BddParam bdd, boolean toReset) {
        super(view, typeface, typefaceBold, context, image_resource_logo, name_app, bdd, toReset);
    }

    /**
     * iv_logo comes from the library's R imported above, not the app's. The cast throws
     * ClassCastException if that view is not an ImageView.
     */
    @Override
    public void myInit() {
        ((ImageView) root.findViewById(R.id.iv_logo)).setImageResource(image_resource_logo);
    }
}
