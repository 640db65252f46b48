/*
 * Form page for suggesting a new radio station. When the page is first shown it fetches the lists
 * of countries and categories once, then fills both spinners with a placeholder label at position
 * 0 followed by the received names. When the submit button is tapped, each field is checked and
 * invalid ones are shown in red. If the form is valid, the values are sent through
 * WrapperSubmitRadio, with the chosen spinner labels turned back into a country code and a
 * category id through formData. A progress bar takes the place of the button while the request
 * runs. The privacy link opens the privacy page in the menu bar.
 */
package com.brivano.view.page;

import android.content.Context;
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

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.objet.Category;
import com.brivano.objet.JsonDataNeedsPageAjoutRadio;
import com.brivano.utils.WrapperNeedsPageAjout;
import com.brivano.utils.WrapperSubmitRadio;
import com.brivano.view.bar.BarMenu;
import com.jalretor.radiolib.objet.Pays;
import com.toastfix.toastcompatwrapper.ToastHandler;

import java.util.ArrayList;
import java.util.List;

public class PageAjout {

    MainActivity mainActivity ;
    View rootView ;

    ProgressBar progressBar ;
    EditText siteUrlField ;
    EditText feedUrlField ;
    EditText nameField ;
    EditText imageUrlField ;

    Spinner categorySpinner ;
    Spinner countrySpinner;

    TextView privacyText;
    CheckBox privacyCheckBox;
    Button submitButton ;

    /**
     * True once the list fetch has started, so showing the page again does not start another
     * fetch. It is reset on error so the next display tries again.
     */
    boolean dataRequested = false ;
    WrapperNeedsPageAjout dataWrapper ;
    /**
     * Starts as an empty object so the label lookups in validateForm and on submit have something
     * to call before the server data arrives. It is replaced in OnGetData.
     */
    JsonDataNeedsPageAjoutRadio formData = new JsonDataNeedsPageAjoutRadio() ;


    public PageAjout(View rootView, MainActivity mainActivity) {

        this.mainActivity=mainActivity;
        this.rootView=rootView ;

        // An empty listener makes the page take taps so they do not reach the views underneath it.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        progressBar = this.rootView.findViewById(R.id.pb_ajout);
        siteUrlField = this.rootView.findViewById(R.id.et_url_site);
        privacyCheckBox = this.rootView.findViewById(R.id.cb_privacy);
        submitButton = this.rootView.findViewById(R.id.bt_ajouter);



        imageUrlField = this.rootView.findViewById(R.id.et_url_image);
        feedUrlField = this.rootView.findViewById(R.id.et_url_flux);
        nameField = this.rootView.findViewById(R.id.et_nom_radio);

        categorySpinner = this.rootView.findViewById(R.id.spinner_categories);
        countrySpinner = this.rootView.findViewById(R.id.spinner_pays);

        privacyText = this.rootView.findViewById(R.id.tv_text_privacy);




        // Récupération des pay et des catégories de radio
        dataWrapper = new WrapperNeedsPageAjout(mainActivity);
        dataWrapper.setOnEvent(new WrapperNeedsPageAjout.OnEventDataReceived() {
            @Override
            public void OnGetData(JsonDataNeedsPageAjoutRadio dataNeedsPageAjoutRadio) {
                // Stored before the spinners are filled, because the label-to-code lookups use the
                // same object that supplied the labels.
                formData = dataNeedsPageAjoutRadio ;

                populateCountries(dataNeedsPageAjoutRadio.getPays());
                populateCategories(formData.getCategories());
            }

            @Override
            public void OnError(String error) {
                // Lets the next setDisplayed(true) request the lists again.
                dataRequested = false;
                ToastHandler.getToastInstance(mainActivity,mainActivity.getString(R.string.error_generic),Toast.LENGTH_SHORT).show();
            }
        });


        // Click sur le bouton Envoyez que si tous est valide
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!validateForm()) {
                    return ;
                }

                // A new wrapper is created for each valid click.
                WrapperSubmitRadio wrapperSubmitRadio = new WrapperSubmitRadio(mainActivity);
                wrapperSubmitRadio.setOnEvent(new WrapperSubmitRadio.OnEventDataReceived() {

                    @Override
                    public void OnError(String error) {
                        progressBar.setVisibility(View.GONE);
                        submitButton.setVisibility(View.VISIBLE);
                        Log.e("DEBUG", "Ajout radio : "+ error);
                        ToastHandler.getToastInstance(mainActivity,mainActivity.getString(R.string.erreur_ajout),Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void OnSuccess() {
                        progressBar.setVisibility(View.GONE);
                        submitButton.setVisibility(View.VISIBLE);
                        ToastHandler.getToastInstance(mainActivity,mainActivity.getString(R.string.demande_envoye),Toast.LENGTH_SHORT).show();
                    }
                });
                // Hiding the button while the request runs prevents a second submission. Both
                // callbacks show it again and hide the progress bar.
                progressBar.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
                // Arguments are, in order: name, site URL, feed URL, image URL, country code and
                // category id. The selected items are cast to String because both spinner adapters
                // hold String labels.
                wrapperSubmitRadio.execute(
                        nameField.getText().toString(),
                        siteUrlField.getText().toString(),
                        feedUrlField.getText().toString(),
                        imageUrlField.getText().toString(),
                        formData.getCodePaysFromLibelle((String) countrySpinner.getSelectedItem()),
                        formData.getIdCategorieFromLibelle((String) categorySpinner.getSelectedItem())
                        );


            }
        });


        // Souligné
        privacyText.setPaintFlags(privacyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the privacy page through the menu bar instead of leaving this page
                // visible.
                mainActivity.barMenu.setPageActive(BarMenu.Page.PRIVACY_AJOUT);

            }
        });


        // Couleur de la checkbox
        privacyCheckBox.setButtonTintList(ContextCompat.getColorStateList(mainActivity, R.color.timerVert));

    }


    /**
     * Checks every field without returning early, so all invalid fields are marked red in one pass
     * and valid ones go back to the normal style. Returns true only if every check passes.
     */
    private boolean validateForm() {

        boolean res = true ;

        // Nom de la radio rempli ?
        if (nameField.getText().toString().equals("")) {
            nameField.setBackground(ContextCompat.getDrawable(mainActivity,R.drawable.et_pa_rouge));
            nameField.setTextColor(ContextCompat.getColor(mainActivity,R.color.inputRouge));
            nameField.setHintTextColor(ContextCompat.getColor(mainActivity,R.color.inputRouge));
            res = false ;
        } else {
            nameField.setBackground(ContextCompat.getDrawable(mainActivity,R.drawable.et_pa_normal));
            nameField.setTextColor(ContextCompat.getColor(mainActivity,R.color.inputGris));
            nameField.setHintTextColor(ContextCompat.getColor(mainActivity,R.color.inputGris));
        }


        // Flux url rempli et ressemble à qqchose ?
        if (feedUrlField.getText().toString().equals("")
            || ! feedUrlField.getText().toString().startsWith("http")
            || feedUrlField.getText().toString().length()<14
        ){
            feedUrlField.setBackground(ContextCompat.getDrawable(mainActivity,R.drawable.et_pa_rouge));
            feedUrlField.setTextColor(ContextCompat.getColor(mainActivity,R.color.inputRouge));
            feedUrlField.setHintTextColor(ContextCompat.getColor(mainActivity,R.color.inputRouge));
            res = false ;
        } else {
            feedUrlField.setBackground(ContextCompat.getDrawable(mainActivity,R.drawable.et_pa_normal));
            feedUrlField.setTextColor(ContextCompat.getColor(mainActivity,R.color.inputGris));
            feedUrlField.setHintTextColor(ContextCompat.getColor(mainActivity,R.color.inputGris));
        }


        // Image url optionnel, mais si remplis, doit ressemble à qqchose
        if (
                ! imageUrlField.getText().toString().equals("")
                && ! imageUrlField.getText().toString().startsWith("http")
        ){
            imageUrlField.setBackground(ContextCompat.getDrawable(mainActivity,R.drawable.et_pa_rouge));
            imageUrlField.setTextColor(ContextCompat.getColor(mainActivity,R.color.inputRouge));
            imageUrlField.setHintTextColor(ContextCompat.getColor(mainActivity,R.color.inputRouge));
            res = false ;
        } else {
            imageUrlField.setBackground(ContextCompat.getDrawable(mainActivity,R.drawable.et_pa_normal));
            imageUrlField.setTextColor(ContextCompat.getColor(mainActivity,R.color.inputGris));
            imageUrlField.setHintTextColor(ContextCompat.getColor(mainActivity,R.color.inputGris));
        }


        // Checkbox cochée ?
        if (!privacyCheckBox.isChecked()) {
            privacyCheckBox.setBackground( ContextCompat.getDrawable(mainActivity,R.drawable.et_pa_rouge));
            privacyCheckBox.setTextColor(ContextCompat.getColor(mainActivity,R.color.inputRouge));
            privacyCheckBox.setHintTextColor(ContextCompat.getColor(mainActivity,R.color.inputRouge));
            res = false ;
        } else {
            // When the box is checked its red background is removed by setting null instead of a
            // normal drawable.
            privacyCheckBox.setBackground(null);
            privacyCheckBox.setTextColor(ContextCompat.getColor(mainActivity,R.color.inputGris));
            privacyCheckBox.setHintTextColor(ContextCompat.getColor(mainActivity,R.color.inputGris));
        }

        // Vérification des spinners

        try {

            // Position 0 is the placeholder that populateCountries inserts, so it is rejected, and
            // so is a label that maps to an empty country code.
            if( countrySpinner.getSelectedItemPosition() != 0
                    && ! formData.getCodePaysFromLibelle((String) countrySpinner.getSelectedItem()).equals("") ) {
                countrySpinner.setBackground(ContextCompat.getDrawable(mainActivity, R.drawable.et_pa_normal));

            } else {
                countrySpinner.setBackground(ContextCompat.getDrawable(mainActivity, R.drawable.et_pa_rouge));
                res=false ;
            }

            // Same rule for categories: the placeholder at position 0, or a label mapping to an
            // empty id, marks the form invalid.
            if( categorySpinner.getSelectedItemPosition() != 0
                    && ! formData.getIdCategorieFromLibelle((String) categorySpinner.getSelectedItem()).equals("") ) {
                categorySpinner.setBackground(ContextCompat.getDrawable(mainActivity, R.drawable.et_pa_normal));

            } else {
                categorySpinner.setBackground( ContextCompat.getDrawable(mainActivity,R.drawable.et_pa_rouge));
                res=false ;
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = false ;
        }

        return res ;
    }


    /**
     * Builds the spinner labels with the placeholder at index 0, which validateForm relies on,
     * followed by each category's NOM in the order received.
     */
    private void populateCategories(Category [] categories) {

        List<String> categoryList = new ArrayList<String>();

        categoryList.add(mainActivity.getString(R.string.categorie));

        // Remplissage de la liste
        for (Category categorie : categories) {
            categoryList.add(categorie.NOM);
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mainActivity, R.layout.spinner_ajout, categoryList);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_ajout_dropdown);

        // attaching data adapter to spinner
        categorySpinner.setAdapter(dataAdapter);

    }
    /**
     * Same layout as populateCategories: the placeholder at index 0, then each country's NOM.
     */
    private void populateCountries(Pays [] pays) {

        List<String> countryList = new ArrayList<String>();

        countryList.add(mainActivity.getString(R.string.pays));

        // Remplissage de la liste
        for (Pays p : pays) {
            countryList.add(p.NOM);
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mainActivity, R.layout.spinner_ajout, countryList);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_ajout_dropdown);

        // attaching data adapter to spinner
        countrySpinner.setAdapter(dataAdapter);

    }

    /**
     * Showing the page starts the list fetch only once, guarded by dataRequested. Hiding it sets
     * GONE, so it takes no layout space.
     */
    public void setDisplayed(boolean display) {

        if (display) {
            rootView.setVisibility(View.VISIBLE);
            if (!dataRequested) {
                dataRequested=true ;
                dataWrapper.execute();
            }
        } else rootView.setVisibility(View.GONE);
    }

}
