/*
 * Binds the library's loading screen to this app's layout: the base class is built with the root
 * view, fonts, parameters and event listener, and the two overrides look up the middle block, the
 * progress bar and the button row inside that root by resource id.
 */
package com.brivano.utils;

import android.graphics.Typeface;
import android.view.View;

import com.brivano.france.R;
import com.obtalin.ravenesslibrary.gestionapp.MyLoadingAbstract;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;

public class MyLoading extends MyLoadingAbstract {
    public MyLoading(View rootView, Typeface myRootFont, Typeface myRootFontBold, ParamGestionApp param, boolean modeDebug, OnEvent onEvent)
    {
        super(rootView, myRootFont, myRootFontBold, param, modeDebug, onEvent);
    }


    @Override
    public View getBlockMiddle() {
        return root.findViewById(R.id.ll_block_middle);
    }

    @Override
    public void initViews() {
        pb_loading = root.findViewById(R.id.pb_loading);
        ll_button = root.findViewById(R.id.ll_button);
    }
}
