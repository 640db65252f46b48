/*
 * Shows or hides a wrapped view, calling the onVisibilityChange hook with the new state just
 * before the visibility is applied. Hidden views are set to GONE, so they take up no layout space.
 */
package service.api;

import android.view.View;

/**
 * Base class to hide/show view
 */
public abstract class VisibleView {
    protected View view;

    /**
     * called on visibilty change
     */
    public void onVisibilityChange(boolean visible) {

    }

    public VisibleView(View v) {
        this(v, true);
    }

    /**
     * @param v      view
     * @param noMove when true, clicks on the view are consumed and do not reach views beneath
     */
    public VisibleView(View v, boolean noMove) {
        this.view = v;
        if (noMove) {
            // An empty listener makes the view clickable, so taps are consumed here.
            view.setOnClickListener(new View.OnClickListener() {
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
    public void setVisible(boolean v) {
        onVisibilityChange(v);
        view.setVisibility(v ? View.VISIBLE : View.GONE);
    }
}
