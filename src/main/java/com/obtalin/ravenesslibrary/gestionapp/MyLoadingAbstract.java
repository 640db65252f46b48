/*
 * Loading screen for the configuration fetch, with three states: loading, error with retry, and
 * hidden. GestionApp moves it between them through show, showError and hide.
 */
package com.obtalin.ravenesslibrary.gestionapp;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obtalin.ravenesslibrary.divers.MyFonts;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;

// loading screen shown until the configuration arrives; ll_button (retry) shows when it fails
public abstract class MyLoadingAbstract {
    protected View root;
    protected ProgressBar pb_loading;
    protected LinearLayout ll_button;
    boolean showAllPage;
    OnEvent onEvent;

    public interface OnEvent {
        void onClickRetry();
    }

    public MyLoadingAbstract(View root, Typeface myRootFont, Typeface myRootFontBold, ParamGestionApp paramGestionApp, boolean showAllPage, OnEvent onEvent) {
        this.root = root;
        this.showAllPage = showAllPage;
        this.onEvent = onEvent;
        // initViews must assign pb_loading and ll_button before the next lines use them; it runs
        // from this constructor, so subclass fields are not yet set.
        initViews();
        MyFonts.setFontForAll(root, myRootFont);
        MyFonts.setFontForAll(ll_button, myRootFontBold);
        ll_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLoadingAbstract.this.onEvent.onClickRetry();
            }
        });
    }

    public abstract View getBlockMiddle();

    public abstract void initViews();

    public void show() {
        root.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the middle block's space when only part of the page is
        // shown.
        getBlockMiddle().setVisibility(showAllPage ? View.VISIBLE : View.INVISIBLE);
        pb_loading.setVisibility(View.VISIBLE);
        ll_button.setVisibility(View.GONE);
    }

    public void showError() {
        // root stays visible, so the screen keeps covering the app while the retry button waits.
        pb_loading.setVisibility(View.GONE);
        ll_button.setVisibility(View.VISIBLE);
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }
}
