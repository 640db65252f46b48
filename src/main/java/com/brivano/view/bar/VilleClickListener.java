/*
 * Opens the city popup when the bar's gray area is tapped. The popup is created on the first tap
 * and reused afterwards. Selections come back through a PopupSelectionListener, which reads this
 * listener's bar and activity fields.
 */
package com.brivano.view.bar;

import android.view.View;
import android.widget.RelativeLayout;

import com.brivano.france.MainActivity;
import com.brivano.view.include.PopupVille;

class VilleClickListener implements View.OnClickListener {
    final BarVille barVille;
    final MainActivity activity;
    final RelativeLayout containerLayout;
    final RelativeLayout overlayLayout;

    VilleClickListener(BarVille barVille, MainActivity activity, RelativeLayout containerLayout, RelativeLayout overlayLayout) {
        this.barVille = barVille;
        this.activity = activity;
        this.containerLayout = containerLayout;
        this.overlayLayout = overlayLayout;
    }

    @Override
    public void onClick(View v) {
        if (barVille.popupVille == null) {
            barVille.popupVille = new PopupVille(activity, containerLayout, overlayLayout, new PopupSelectionListener(this));
        }

        barVille.popupVille.setDisplay(true);
    }
}
