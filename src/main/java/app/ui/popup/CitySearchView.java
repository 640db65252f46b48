/*
 * A city search overlay inflated into the given container. As the user types, or presses search or
 * done, it runs CityAdapter.search with the current text and lists the results vertically.
 * Choosing a city passes it to the CitySelectionListener. The clear button empties the input and
 * passes null, so null means no city. Both paths then hide the keyboard and collapse the
 * container.
 */
package app.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CityAdapter;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.objet.Ville;

public class CitySearchView {
    RelativeLayout container;
    RelativeLayout backButton;
    MainActivity activity;
    ImageView clearButton;
    RecyclerView resultsList;
    EditText searchInput;
    public CityAdapter adapter;
    View rootView;

    CitySelectionListener listener;

    public CitySearchView(final MainActivity mainActivity, RelativeLayout container, RelativeLayout backButton, CitySelectionListener listener) {
        View cityOverlay = View.inflate(mainActivity, R.layout.city_search, null);
        this.rootView = cityOverlay;
        this.activity = mainActivity;

        mainActivity.fonts.applyTo(cityOverlay);

        this.container = container;
        this.backButton = backButton;
        this.listener = listener;

        // Added once at construction; visibility is then toggled on the container rather than on
        // rootView.
        container.addView(rootView);

        clearButton = rootView.findViewById(R.id.button_close);
        resultsList = rootView.findViewById(R.id.city_results);
        searchInput = rootView.findViewById(R.id.city_search_input);

        rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Consume clicks so they don't reach the views behind
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               hideKeyboard();
               setVisible(false);
               // Clearing the text fires afterTextChanged, so an empty search runs before the
               // listener is handed null.
               searchInput.setText("");
               CitySearchView.this.listener.onCitySelected(null);
            }
        });

        adapter = new CityAdapter(mainActivity, rootView.findViewById(R.id.city_progress), new CityAdapter.Listener() {
            public void onCityClicked(Ville ville) {
                // The listener is told first, then the keyboard and overlay are hidden.
                CitySearchView.this.listener.onCitySelected(ville);
                hideKeyboard();
                setVisible(false);
            }
        });

        resultsList.setAdapter(adapter);

        resultsList.setLayoutManager(new LinearLayoutManager(mainActivity));

        setupListeners();
    }

    private void setupListeners() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    // The editor action repeats the search that afterTextChanged has already run
                    // for the same text.
                    hideKeyboard();
                    adapter.search(searchInput.getText().toString());
                }
                // Returning false leaves the keyboard's default handling of the action in place.
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                // Every edit triggers a search, so typing a five-letter name runs five searches,
                // one per keystroke.
                adapter.search(searchInput.getText().toString());
            }
        });
    }

    public void hideKeyboard() {
        // Focus is cleared before the keyboard is asked to hide, so the input no longer holds
        // focus afterward.
        searchInput.clearFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    public void setVisible(boolean visible) {
        // Showing the container focuses the input, but the keyboard opening is not requested here.
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            searchInput.requestFocus();
        }
    }

    public interface CitySelectionListener {
        void onCitySelected(Ville ville);
    }
}
