/*
 * Drives the form for proposing a new radio station: name, stream URL, website, description,
 * country, category and a terms checkbox. The country and category choices come from an
 * AddPageLoader that runs once, on the first time the panel is shown. Its result replaces pageData
 * and rebuilds both spinners. On submit, isValid highlights every bad field. Only if all fields
 * pass does AddRadioRequest send the texts, with the spinner labels turned back into codes through
 * pageData. While the request runs, the submit button is swapped for a progress bar until either
 * callback restores it.
 */
package app.panels;

import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.radio.AddPageLoader;
import app.radio.AddRadioRequest;
import app.screens.AlarmTimer;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.objet.Category;
import com.brivano.objet.JsonDataNeedsPageAjoutRadio;
import com.jalretor.radiolib.objet.Pays;

import java.util.ArrayList;
import java.util.List;

public class AddRadioPanel
{
	/**
	 * Set on the first show and never reset, so the form data is requested at most once per panel
	 * instance, even if that load fails.
	 */
	boolean loaded=false;
	MainActivity activity;
	View root;
	ProgressBar progressBar;
	EditText descriptionInput;
	CheckBox termsCheckBox;
	Button submitButton;
	EditText websiteInput;
	EditText streamUrlInput;
	EditText nameInput;
	/**
	 * Starts as an empty object so that submit and validation have something to query before the
	 * loader answers.
	 */
	JsonDataNeedsPageAjoutRadio pageData=new JsonDataNeedsPageAjoutRadio();
	Spinner categorySpinner;
	Spinner countrySpinner;
	AddPageLoader formDataLoader;
	TextView privacyLink;



	public AddRadioPanel(View rootView, MainActivity activity)
	{
		this.activity = activity;
		this.root=rootView;

		// An empty listener still makes the root clickable, so taps on blank areas are consumed
		// here instead of reaching views underneath the panel.
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		progressBar = root.findViewById(R.id.h1);
		descriptionInput = root.findViewById(R.id.n);
		termsCheckBox = root.findViewById(R.id.d);
		submitButton = root.findViewById(R.id.a);
		websiteInput = root.findViewById(R.id.m);
		streamUrlInput = root.findViewById(R.id.l);
		nameInput = root.findViewById(R.id.i);
		categorySpinner = root.findViewById(R.id.L1);
		countrySpinner = root.findViewById(R.id.O1);
		privacyLink = root.findViewById(R.id.K2);

		formDataLoader = new AddPageLoader(activity);
		// onLoaded swaps in the new data before rebuilding the spinners, because the spinner
		// labels are later looked up in pageData. onError leaves both pageData and the spinners
		// unchanged.
		formDataLoader.setListener(new AddPageLoader.AddPageListener() {
			@Override
			public void onLoaded(JsonDataNeedsPageAjoutRadio data) {
				pageData = data;

				setCountries( pageData.getPays());
				setCategories(pageData.getCategories());
			}

			@Override
			public void onError(String message) {
				loaded=false;
			}
		});

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is sent, and the button stays visible, unless every check in isValid
				// passes.
				if (isValid()) {
					AddRadioRequest connector = new AddRadioRequest(activity);
					connector.setListener(new AddRadioRequest.Listener() {
						@Override
						public void onError(String response) {
							progressBar.setVisibility(View.GONE);
							submitButton.setVisibility(View.VISIBLE);
							Log.e("DEBUG", "Ajout radio : " + response);
							Toast.makeText(activity, activity.getString(R.string.q), Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onSuccess() {
							progressBar.setVisibility(View.GONE);
							submitButton.setVisibility(View.VISIBLE);
							Toast.makeText(activity, activity.getString(R.string.m), Toast.LENGTH_SHORT).show();
						}
					});
					// The button is hidden before sending so the same form cannot be submitted
					// twice while a request is pending. Both onError and onSuccess bring it back.
					progressBar.setVisibility(View.VISIBLE);
					submitButton.setVisibility(View.GONE);
					connector.send(
							nameInput.getText().toString(),
							descriptionInput.getText().toString(),
							streamUrlInput.getText().toString(),
							websiteInput.getText().toString(),
							pageData.getCodePaysFromLibelle((String) countrySpinner.getSelectedItem()),
							pageData.getIdCategorieFromLibelle((String) categorySpinner.getSelectedItem()));
				}
			}
		});


		// set link on privacy
		privacyLink.setPaintFlags(privacyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// The link does not open anything here itself. It switches the shared alarmTimer screen
		// into its PRIVACY_AJOUT mode.
		privacyLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.alarmTimer.setMode(AlarmTimer.AlarmMode.PRIVACY_AJOUT);
			}
		});


		// color
		termsCheckBox.setButtonTintList(ContextCompat.getColorStateList(activity,R.color.s));
	}



	/**
	 * Every check runs, and none returns early, so all invalid fields are marked in one pass.
	 * Failing fields get drawable b and color j, and passing fields are reset to drawable a and
	 * color i, which clears marks left by an earlier attempt.
	 */
	private boolean isValid()
	{
		boolean valid=true;

		if(nameInput.getText().toString().equals("")) {
			nameInput.setBackground(ContextCompat.getDrawable(activity, R.drawable.b));
			nameInput.setTextColor(ContextCompat.getColor(activity,R.color.j));
			nameInput.setHintTextColor(ContextCompat.getColor(activity,R.color.j));
			valid=false;
		} else {
			nameInput.setBackground(ContextCompat.getDrawable(activity, R.drawable.a));
			nameInput.setTextColor(ContextCompat.getColor(activity,R.color.i));
			nameInput.setHintTextColor(ContextCompat.getColor(activity,R.color.i));
		}

		if(streamUrlInput.getText().toString().equals("") || !streamUrlInput.getText().toString().startsWith("http") || streamUrlInput.getText().toString().length()<14) {
			streamUrlInput.setBackground(ContextCompat.getDrawable(activity, R.drawable.b));
			streamUrlInput.setTextColor(ContextCompat.getColor(activity,R.color.j));
			streamUrlInput.setHintTextColor(ContextCompat.getColor(activity,R.color.j));
			valid=false;
		} else {
			streamUrlInput.setBackground(ContextCompat.getDrawable(activity, R.drawable.a));
			streamUrlInput.setTextColor(ContextCompat.getColor(activity,R.color.i));
			streamUrlInput.setHintTextColor(ContextCompat.getColor(activity,R.color.i));
		}

		// The website is optional: an empty value passes, but any other value must start with
		// "http".
		if(!websiteInput.getText().toString().equals("") && !websiteInput.getText().toString().startsWith("http")) {
			websiteInput.setBackground(ContextCompat.getDrawable(activity, R.drawable.b));
			websiteInput.setTextColor(ContextCompat.getColor(activity,R.color.j));
			websiteInput.setHintTextColor(ContextCompat.getColor(activity,R.color.j));
			valid=false;
		} else {
			websiteInput.setBackground(ContextCompat.getDrawable(activity, R.drawable.a));
			websiteInput.setTextColor(ContextCompat.getColor(activity,R.color.i));
			websiteInput.setHintTextColor(ContextCompat.getColor(activity,R.color.i));
		}

		if(!termsCheckBox.isChecked()) {
			termsCheckBox.setBackground(ContextCompat.getDrawable(activity, R.drawable.b));
			termsCheckBox.setTextColor(ContextCompat.getColor(activity,R.color.j));
			termsCheckBox.setHintTextColor(ContextCompat.getColor(activity,R.color.j));
			valid=false;
		} else {
			termsCheckBox.setBackground(null);
			termsCheckBox.setTextColor(ContextCompat.getColor(activity,R.color.i));
			termsCheckBox.setHintTextColor(ContextCompat.getColor(activity,R.color.i));
		}

		try {
			// Position 0 is the prompt entry added by setCountries and setCategories, so it counts
			// as no choice. A label that maps to an empty code is also rejected.
			if (countrySpinner.getSelectedItemPosition() == 0 || pageData.getCodePaysFromLibelle((String) countrySpinner.getSelectedItem()).equals(""))
			{
				countrySpinner.setBackground(ContextCompat.getDrawable(activity, R.drawable.b));
				valid = false;
			}
			else
			{
				countrySpinner.setBackground(ContextCompat.getDrawable(activity, R.drawable.a));
			}
			if (categorySpinner.getSelectedItemPosition() == 0 || pageData.getIdCategorieFromLibelle((String) categorySpinner.getSelectedItem()).equals(""))
			{
				categorySpinner.setBackground(ContextCompat.getDrawable(activity, R.drawable.b));
				valid = false;
			}
			else
			{
				categorySpinner.setBackground(ContextCompat.getDrawable(activity, R.drawable.a));
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			valid=false;
		}
		return valid;
	}

	/**
	 * The prompt string R.string.k goes first, which shifts every category down one index. That is
	 * why isValid rejects position 0.
	 */
	private void setCategories(Category[] categories)
	{
		List<String> spinnerArray =  new ArrayList<String>();
		spinnerArray.add(activity.getString(R.string.k));
		for(Category categorie : categories)
		{
			spinnerArray.add(categorie.NOM);
		}
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity, R.layout.r, spinnerArray);
		spinnerArrayAdapter.setDropDownViewResource(R.layout.s);
		categorySpinner.setAdapter(spinnerArrayAdapter);
	}

	/**
	 * Built the same way as the category list, with R.string.K as the prompt entry at index 0
	 * followed by the country names in array order.
	 */
	private void setCountries(Pays[] countries)
	{
		List<String> spinnerArray =  new ArrayList<String>();
		spinnerArray.add(activity.getString(R.string.K));
		for(Pays country : countries)
		{
			spinnerArray.add(country.NOM);
		}
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity, R.layout.r, spinnerArray);
		spinnerArrayAdapter.setDropDownViewResource(R.layout.s);
		countrySpinner.setAdapter(spinnerArrayAdapter);
	}

	/**
	 * Showing the panel triggers the one-time form data load. Hiding it does not cancel a load
	 * that is already running.
	 */
	public void setVisible(boolean visible)
	{
		if(visible) {
			root.setVisibility(View.VISIBLE);
			if (!loaded) {
				loaded=true;
				formDataLoader.startLoad();
			}
		}
		else {
			root.setVisibility(View.GONE);
		}
	}

}
