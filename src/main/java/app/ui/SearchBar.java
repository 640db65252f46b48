/*
 * Manages the search field, its clear button and a country flag selector. Typing or confirming a
 * query sends the text to the listener, saves it in settings and re-evaluates the clear button.
 * The clear button also depends on the category panel's ID and visibility. The saved query and
 * country are restored during construction. The clear button's handler resets the text, the saved
 * setting, the keyboard and the menu bar's sleep button together.
 */
package app.ui;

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

import service.api.Analytics;

import app.radio.CountryFlags;

import com.brivano.france.MainActivity;
import com.brivano.france.R;

import restrictions.Restrictions;

public class SearchBar {

    public interface SearchListener {
        void close();
        void onQueryChanged(String query);
    }

    ImageView clearButton;
    ImageView iconView;
    LinearLayout selectorLayout;
    EditText queryField;

    protected SearchListener listener = null;

    InputMethodManager inputManager;
    MainActivity activity;
    CategoryPanel categoryPanel;
    View root;

    public SearchBar(View view, MainActivity activity, Typeface typeface, InputMethodManager inputManager, CategoryPanel categoryPanel) {
        this.inputManager = inputManager;
        this.categoryPanel = categoryPanel;
        this.activity = activity;
        root = view;

        // A tap anywhere on the bar focuses the field and forces the soft keyboard open.
        root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                queryField.requestFocus();
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        queryField = root.findViewById(R.id.search_field);
        clearButton = root.findViewById(R.id.search_clear);
        iconView = root.findViewById(R.id.country_flag);
        selectorLayout = root.findViewById(R.id.country_selector);

        queryField.setTypeface(typeface);
        queryField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN counts, so search mode is entered once at the start of a touch.
                // Returning false lets the field still handle the touch and take focus.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.setSearchMode(true);
                    Analytics.logEvent("search_focus");
                }
                return false;
            }
        });
        queryField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent ev) {
                // Only the search and done actions do anything. Returning false leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    inputManager.hideSoftInputFromWindow(queryField.getWindowToken(), 0);
                    // The listener is used here without a null check, so setListener must have
                    // been called before the user can confirm a search.
                    listener.onQueryChanged(queryField.getText().toString());
                    activity.settings.setSearchText(queryField.getText().toString());
                    updateClearButton();
                    Analytics.logEvent("search_ok");
                }
                return false;
            }
        });
        queryField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // This check matters during construction. The setText that restores the saved
                // query fires this watcher before setListener is called, so nothing is reported or
                // saved again at that point.
                if (listener != null) {
                    listener.onQueryChanged(queryField.getText().toString());
                    activity.settings.setSearchText(queryField.getText().toString());
                    updateClearButton();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.settings.setSearchText("");
                // Setting empty text also fires the watcher, which reports an empty query when a
                // listener is set, before close is called.
                queryField.setText("");
                listener.close();
                updateClearButton();
                hideKeyboard();
                // The sleep button's visibility depends on search state, so it is recomputed after
                // clearing.
                activity.menuBar.refreshSleepButton();
            }
        });
        selectorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.settingsPanel.openCountryPicker();
            }
        });

        // The country selector exists only in the "ALL" build; elsewhere it is removed from the
        // layout.
        if (!activity.getString(R.string.app_country).equals("ALL")) {
            selectorLayout.setVisibility(View.GONE);
        }

        queryField.setText(activity.settings.getSearchText());
        updateClearButton();
        updateIcon(activity.settings.getCountry().CODE);
    }

    public void updateClearButton() {
        // The button hides only when all three hold: empty text, category ID 0 and a hidden
        // category panel. For example, an empty query with the category panel still visible keeps
        // the button shown.
        if (queryField.getText().toString().isEmpty() && categoryPanel.category.ID == 0 && !categoryPanel.isVisible()) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    public void clearSearch() {
        queryField.setText("");
        // The listener is called directly without a null check, so one must already be set.
        listener.onQueryChanged("");
        updateClearButton();
    }

    public void hideKeyboard() {
        inputManager.hideSoftInputFromWindow(queryField.getWindowToken(), 0);
    }

    public String getQuery() {
        return queryField.getText().toString();
    }

    public void showClearButton() {
        clearButton.setVisibility(View.VISIBLE);
    }

    public void updateSelectorVisibility() {
        if (activity.getString(R.string.app_country).equals("ALL")) {
            // In the "ALL" build the selector is hidden while restrictions are active and shown
            // otherwise; other builds are left untouched.
            selectorLayout.setVisibility(Restrictions.INSTANCE.isActive(activity) ? View.GONE : View.VISIBLE);
        }
    }

    public void updateIcon(String countryCode) {
        // A result of 0 means there is no flag image for the code. The view then turns INVISIBLE,
        // keeping its space, and its previous image is not replaced.
        int selectedImageId = CountryFlags.getFlagResource(countryCode);
        iconView.setVisibility(selectedImageId == 0 ? View.INVISIBLE : View.VISIBLE);
        if (selectedImageId != 0) {
            iconView.setImageResource(selectedImageId);
        }
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

}
