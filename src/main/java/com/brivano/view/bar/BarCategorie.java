/*
 * Drives the bar that shows the selected category and asks the host to open the category page when
 * the bar is tapped. The selection starts as a default "all" entry. setCatSelected replaces it and
 * clear resets it. checkDisplay and setCatSelected decide visibility from the search state, the
 * player state and the category ID. Every visibility change is reported through
 * onEvent.isDisplayed, and showing the bar also makes the activity's search bar recheck its clear
 * icon.
 */
package com.brivano.view.bar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.objet.Categorie;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class BarCategorie {
    // ------------------------------------
    // Fields
    // ------------------------------------
    MainActivity activity;
    /**
     * Set from outside this class; while true, checkDisplay keeps the bar visible even with no
     * category chosen.
     */
    public boolean hasTextInSearch = false;
    View rootView;
    TextView tvCat, tvCatSelected;
    ImageView ivFilter;
    /**
     * Never null after construction; checkDisplay treats an ID of zero or below as no category
     * filter.
     */
    Categorie catSelected;
    // ------------------------------------
    // Events
    // ------------------------------------
    protected onEvent onEvent;

    // ------------------------------------
    // Constructor
    // ------------------------------------
    public BarCategorie(View rootView, MainActivity activity, onEvent onEvent){
        this.activity = activity;
        this.rootView = rootView;
        this.onEvent = onEvent;
        // -------------------------------------
        tvCat = rootView.findViewById(R.id.tv_cat);
        tvCatSelected = this.rootView.findViewById(R.id.tv_cat_selected);
        ivFilter = this.rootView.findViewById(R.id.iv_filter);
        // --------------------------------------
        tvCat.setTypeface(activity.mf.getDefautBold());
        tvCatSelected.setTypeface(activity.mf.getDefautBold());
        catSelected = Categorie.createDefautAll(activity.getString(R.string.all));
        // -------------------------------------------------------
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is forwarded to the host first, then any open soft keyboard is hidden so
                // the category page is not covered.
                BarCategorie.this.onEvent.askDisplayPageCategorie();
                closeKeyboard();
            }
        });
        // Starts hidden, and this already calls onEvent.isDisplayed(false), so the callback
        // assigned above must be ready inside the constructor.
        setDisplayed(false);
    }

    // ------------------------------------
    // Public interface
    // ------------------------------------
    /** If search is valid, display categorie **/
    public void checkDisplay(boolean boolean_widget_search, boolean boolean_play_radio){
        // Hidden only when all four say there is nothing to show; e.g. no widget search, no text,
        // ID 0 and nothing playing hides it, while any one of them true shows it.
        if (!boolean_widget_search && !hasTextInSearch && catSelected.ID<=0 && !boolean_play_radio )setDisplayed(false);
        else setDisplayed(true);
    }

    /** Clear */
    public void clear() {
        catSelected = Categorie.createDefautAll(activity.getString(R.string.all));
        // Resets the selection and label but leaves the bar's visibility as it is.
        tvCatSelected.setText(R.string.all);
    }

    public void closeKeyboard(){
        UIUtil.hideKeyboard(activity);
    }

    public boolean isDisplayed(){
        return rootView.getVisibility()==View.VISIBLE;
    }

    // -----------------------------------------------------
    // Display
    // -----------------------------------------------------
    /** Set Categorie */
    public void setCatSelected(Categorie categorie) {
        this.catSelected = categorie;
        tvCatSelected.setText(categorie.LIBELLE);
        // A real category (ID above zero) forces the bar visible; picking the default entry leaves
        // visibility unchanged.
        if(categorie.ID>0)setDisplayed(true);
    }

    /** Toggle bar */
    public void setDisplayed(boolean isDisplayed){
        if (isDisplayed) {
            rootView.setVisibility(View.VISIBLE);
            // The view is made visible before this call because BarSearch.checkRedrawCroix reads
            // this bar's isDisplayed to decide its clear icon.
            activity.barSearch.checkRedrawCroix();
        } else {
            rootView.setVisibility(View.GONE);
        }
        onEvent.isDisplayed(isDisplayed);
    }

    public interface onEvent{
        void isDisplayed(boolean isDisplayed);
        void askDisplayPageCategorie();
    }

}
