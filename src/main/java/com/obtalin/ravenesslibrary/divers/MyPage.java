/*
 * Shows or hides a wrapped view, calling the onVisibilityChange hook with the new state just
 * before the visibility is applied. Hidden views are set to GONE, so they take up no layout space.
 */
package com.obtalin.ravenesslibrary.divers;

import android.view.View;

/**
 * Base class to hide/show view
 */
public abstract class MyPage {
    protected View root;

    /**
     * called on visibilty change
     */
    public void onVisibilityChange(boolean visible) {

    }

    public MyPage(View v) {
        this(v, true);
    }

    /**
     * @param v      view
     * @param noMove when true, clicks on the view are consumed and do not reach views beneath
     */
    public MyPage(View v, boolean noMove) {
        this.root = v;
        if (noMove) {
            // An empty listener makes the view clickable, so taps are consumed here.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * Set visibility of view
     *
     * @param v shown when true
     */
    public void setDisplayed(boolean v) {
        onVisibilityChange(v);
        root.setVisibility(v ? View.VISIBLE : View.GONE);
    }
}
