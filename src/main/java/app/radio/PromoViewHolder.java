/*
 * Adapts PromoPanel to the promo screen layout. The primary view and the progress and content
 * views are all found under the root view. bindViews fills the superclass's progressBar and
 * contentLayout fields, so it has to run before those fields are used.
 */
package app.radio;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import appmanager.PromoPanel;
import com.brivano.france.R;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;

public class PromoViewHolder extends PromoPanel {
    public PromoViewHolder(View view, Typeface typeface, Typeface typeface2, ParamGestionApp paramGestionApp, boolean z, PromoPanel.PanelListener panelListener) {
        super(view, typeface, typeface2, paramGestionApp, z, panelListener);
    }

    @Override
    public View getPrimaryView() {
        return this.root.findViewById(R.id.SUBLAYER_PRO_IS_CONNECTED);
    }

    @Override
    public void bindViews() {
        // Both casts require these IDs to refer to a ProgressBar and a LinearLayout in the layout;
        // otherwise ClassCastException is thrown.
        this.progressBar = (ProgressBar) this.root.findViewById(R.id.PROGRESSBAR_SCREEN_PROMO);
        this.contentLayout = (LinearLayout) this.root.findViewById(R.id.SUBLAYER_SCREEN_PROMO);
    }
}
