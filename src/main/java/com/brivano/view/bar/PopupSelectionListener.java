/*
 * Applies a city picked in the popup: stores it on the bar, filters the activity's radio list by
 * its ID (empty when null), reloads the list and refreshes the bar's label.
 */
package com.brivano.view.bar;

import com.brivano.view.include.PopupVille;
import com.jalretor.radiolib.objet.Ville;

class PopupSelectionListener implements PopupVille.OnEvent {
    final VilleClickListener clickListener;

    PopupSelectionListener(VilleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onVilleSelected(Ville ville) {
        clickListener.barVille.ville = ville;

        clickListener.activity.myListViewRadio.ville_id = ville != null ? ville.ID : "";
        clickListener.activity.myListViewRadio.reload();

        clickListener.barVille.refresh();
    }
}
