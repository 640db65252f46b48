/*
 * Manages a city-search popup inflated into a given container. Text typed into the search field is
 * passed to the RvVille adapter's search on every edit and again when the search or done key is
 * pressed. Choosing a city passes it to the listener, then hides the keyboard and the popup.
 * Closing with the close button passes null to the listener instead. Visibility is controlled
 * through the container layout, and setDisplay(true) also gives focus to the search field.
 */
package com.brivano.view.include;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.adapter.RvVille;
import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.objet.Ville;

public class PopupVille {

    /**
     * Receives the chosen city, or null when the popup is closed without a choice.
     */
    public interface OnEvent {
        void onVilleSelected(Ville ville) ;
    }

    View rootView  ;

    RelativeLayout containerLayout ;
    RelativeLayout overlayLayout ;

    public RvVille rvVille ;
    OnEvent eventListener ;

    ImageView closeButton ;
    RecyclerView villeList ;
    EditText searchField ;

    /**
     * closeKeyboard reads this field. It is assigned at the end of the constructor, which works
     * because the listeners that call closeKeyboard only run after construction.
     */
    MainActivity activity ;

    public PopupVille(MainActivity activity,RelativeLayout containerLayout, RelativeLayout overlayLayout, OnEvent eventListener ) {

        rootView = View.inflate(activity,R.layout.popup_ville,null);
        activity.mf.setRegularToAll(rootView);

        this.containerLayout=containerLayout ;
        this.overlayLayout = overlayLayout ;
        this.eventListener = eventListener ;

        // The inflated view is added to the container, so the container's visibility decides
        // whether the popup can be seen.
        containerLayout.addView(rootView);

        closeButton = rootView.findViewById(R.id.iv_close);
        villeList = rootView.findViewById(R.id.rv_histo);
        searchField = rootView.findViewById(R.id.et_text);

        // Le clique n'est pas transmis aux éléments du dessous
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Fermeture de la popup
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                setDisplay(false);
                // On vide le champ texte
                searchField.setText("");

                // null tells the listener the popup was dismissed without choosing a city.
                eventListener.onVilleSelected(null);
            }
        });

        // Mise en place du RecyclerView
        rvVille = new RvVille(activity, (ProgressBar) rootView.findViewById(R.id.progressBar), new RvVille.OnEvent() {
            @Override
            public void onVilleSelected(Ville ville) {
                // The listener is told about the city before the keyboard and popup are hidden.
                eventListener.onVilleSelected(ville);
                closeKeyboard();
                setDisplay(false);

            }
        });
        villeList.setAdapter(rvVille);
        villeList.setLayoutManager(new LinearLayoutManager(activity));

        setupSearchListeners();

        this.activity = activity ;

    }

    private void setupSearchListeners() {
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search runs on both the search key and the done key, after the keyboard is
                // hidden.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {

                    closeKeyboard();
                    rvVille.search(searchField.getText().toString());
                }
                // Returning false lets the default editor-action handling continue.
                return false;
            }
        });

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Searches again after every change, including deletions and the clearing done by
                // the close button.
                rvVille.search(searchField.getText().toString());
            }
        });

    }


    public void closeKeyboard() {
        searchField.clearFocus();
        // Hides the keyboard using the search field's window token. clearFocus above removes the
        // cursor from the field.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);

    }


    public boolean isVisible() {
        // Checks the container, not rootView, because setDisplay only changes the container's
        // visibility.
        return containerLayout.getVisibility() == View.VISIBLE ;
    }

    public void setDisplay(boolean display) {
        // GONE, not INVISIBLE, so the hidden popup takes no layout space.
        containerLayout.setVisibility( display ? View.VISIBLE : View.GONE);

        // On met le focus
        if (display)
            searchField.requestFocus();

    }


}
