/*
 * Binds the library's first consent page to the given view, fonts, logo, app name and settings
 * store. The myInit hook is overridden with an empty body, so no app-specific setup is added.
 */
package com.brivano.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.obtalin.ravenesslibrary.divers.BddParam;
import com.obtalin.ravenesslibrary.gestionapp.grpd.GrpdPage1;

public class MyGrpdPage1 extends GrpdPage1 {

    public MyGrpdPage1(View view, Typeface typeface, Typeface typefaceBold, Context context, int image_resource_logo, String name_app, BddParam bdd) {
        super(view, typeface, typefaceBold, context, image_resource_logo, name_app, bdd);
    }

    @Override
    public void myInit() {

    }
}
