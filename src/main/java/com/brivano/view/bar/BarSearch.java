/*
 * Manages the search field. Each text change and each search or done key action passes the text to
 * onEvent.search, saves it with myBddParam.setSearchText and redraws the clear icon. The next
 * construction restores that saved text. The clear icon depends on the text, on the category bar's
 * selected ID and on whether that bar is shown, so the BarCategorie must be built first and passed
 * in. The right-hand area that opens the country choice is kept only when the code_pays resource
 * is "ALL".
 */
package com.brivano.view.bar;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.utils.MyFlags;
import com.obtalin.ravenesslibrary.divers.MyFlurry;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class BarSearch {
    // ------------------------------------
    // Fields
    // ------------------------------------
    MainActivity activity;
    View rootView;
    ImageView ivClear, ivCountryFlag;
    EditText searchField;
    LinearLayout llRight;
    InputMethodManager inputMethodManager;
    /**
     * Must be non-null: checkRedrawCroix reads its catSelected and its visibility.
     */
    BarCategorie barCategorie;
    // ------------------------------------

    protected onEvent onEvent = null;

    // -----------------------------------------------------
    // Constructor
    // -----------------------------------------------------
    @SuppressLint("ClickableViewAccessibility")
    public BarSearch(View rootView, MainActivity activity, Typeface typeface, InputMethodManager inputMethodManager, BarCategorie barCategorie) {
        this.inputMethodManager = inputMethodManager;
        this.barCategorie = barCategorie;
        this.activity = activity;
        this.rootView = rootView;
        // -----------------------------------
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchField.requestFocus();
                // Focuses the field and toggles the soft keyboard, so tapping the bar while the
                // keyboard is already shown can hide it.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        // -----------------------------------
        searchField = this.rootView.findViewById(R.id.et_search);
        ivClear = this.rootView.findViewById(R.id.iv_effacer);
        ivCountryFlag = this.rootView.findViewById(R.id.iv_pays);
        llRight = this.rootView.findViewById(R.id.ll_droite);
        // -------------------------------------
        searchField.setTypeface(typeface);
        // ---------------------------------------------
        searchField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Acts only on ACTION_DOWN so one touch counts once; returning false lets the
                    // EditText still handle the touch and take focus.
                    activity.checkDisplayBordelTop(true);
                    MyFlurry.logEvent("search_focus");
                }
                return false;
            }
        });
        // ---------------------------------------------
        searchField.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    // close the soft keyboard
                    inputMethodManager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
                    // event search
                    onEvent.search(searchField.getText().toString());
                    // Saved so the constructor can restore the same text next time.
                    activity.myBddParam.setSearchText(searchField.getText().toString());
                    // redraw croix
                    checkRedrawCroix();
                    // analytics
                    MyFlurry.logEvent("search_ok");
                }
                // Returning false lets the default handling of the key action continue.
                return false;
            }
        });
        // ---------------------------------------------
        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // onEvent is still null while the constructor restores the saved text, so that
                // setText fires no search and saves nothing again.
                if (onEvent != null) {
                    onEvent.search(searchField.getText().toString());
                    // to the file in case of reload
                    activity.myBddParam.setSearchText(searchField.getText().toString());
                    // redraw croix
                    checkRedrawCroix();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        // -------------------------------------
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // delete in the file
                activity.myBddParam.setSearchText("");
                // With onEvent set, this setText goes through the text watcher, which already
                // sends search("") and saves "" before close is called.
                searchField.setText("");
                // redraw
                onEvent.close();
                checkRedrawCroix();
                closeKeyboard();
                // Hiding the keyboard changes the floating player's conditions, so the menu bar
                // re-evaluates it.
                activity.barMenu.refreshWhenClavier();
            }
        });
        // ---------------------------------------------
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.pageParam.displayChoixPays();
            }
        });
// -------------------------------
        if(!this.activity.getString(R.string.code_pays).equals("ALL"))llRight.setVisibility(View.GONE);
// On init the last filter
        searchField.setText(activity.myBddParam.getSearchText());
        // Runs after the saved text is restored so the clear icon matches it; barCategorie must
        // already be built.
        checkRedrawCroix();
// Code pays
        setCodePays(this.activity.myBddParam.getPaysSelected().CODE);
    }

    // -----------------------------------------------------
    // Public interface
    // -----------------------------------------------------
    public void checkRedrawCroix() {
        // Hidden only with empty text, a category ID of exactly 0 and the category bar hidden;
        // e.g. empty text with category ID 3 still shows the icon.
        if (searchField.getText().toString().isEmpty() && barCategorie.catSelected.ID==0  && !barCategorie.isDisplayed()) {
            ivClear.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }
    }

    public void clear() {
        // With onEvent set, the text watcher already reports the empty text, so search("") reaches
        // the listener twice.
        searchField.setText("");
        onEvent.search("");
        checkRedrawCroix();
    }

    public void closeKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
    }

    public String getText() {
        return searchField.getText().toString();
    }

    public void redrawCroix() {
        // Shows the icon whatever the text or category state; a later checkRedrawCroix can hide it
        // again.
        ivClear.setVisibility(View.VISIBLE);
    }

    public void refreshWhenClavier(){
        // Only in "ALL" builds: the right-hand area is hidden while the soft keyboard is visible
        // and shown again when it closes.
        if(activity.getString(R.string.code_pays).equals("ALL"))llRight.setVisibility((KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(activity)?View.GONE:View.VISIBLE));
    }

    // -----------------------------------------------------
    // Display
    // -----------------------------------------------------
    public void setCodePays(String codePays) {
        // An id of 0 means no flag drawable for the code; the flag is then made INVISIBLE and
        // keeps its previous image.
        int id = MyFlags.getIdRessourceDrapeau(codePays);
        ivCountryFlag.setVisibility((id==0?View.INVISIBLE:View.VISIBLE));
        if(id!=0)ivCountryFlag.setImageResource(id);
    }

    public void setOnEvent(onEvent onEvent) {
        this.onEvent = onEvent;
    }

    public void setText(String text) {
        // Also passes through the text watcher, so once onEvent is set this triggers a search and
        // saves the text.
        searchField.setText(text);
        // redraw croix
        checkRedrawCroix();
    }

    public interface onEvent {
        void close();
        void search(String word);
    }

}
