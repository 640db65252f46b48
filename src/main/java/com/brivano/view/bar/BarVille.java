/*
 * Shows a bar with the current city and keeps the activity's radio list filtered by that city's
 * ID. The constructor makes the gray area open the city popup and starts the bar hidden. The first
 * time the bar is shown, it pushes the current city filter to the list, refreshes its label and
 * asks for location once. When fine location is granted, the last known position goes to a
 * nearest-city lookup; its result replaces the city, reloads the list and refreshes the label.
 * PopupSelectionListener updates the same city field in the same way.
 */
package com.brivano.view.bar;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.brivano.adapter.ListViewRadio;
import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.view.include.PopupVille;
import com.jalretor.radiolib.objet.Ville;
import com.jalretor.radiolib.wrapper.WrapperVilleNearest;
import com.obtalin.ravenesslibrary.divers.MyPage;

public class BarVille extends MyPage {

    /**
     * Current city. Null means none is chosen: the bar shows the search prompt and the list filter
     * is cleared to an empty ID.
     */
    Ville ville = null;
    MainActivity activity = null;

    public PopupVille popupVille = null;

    /**
     * Set after the first display, so the permission request or location lookup runs only once per
     * instance, even if setDisplayed(true) is called again.
     */
    boolean locationRequested = false;

    TextView textLabel;
    TextView editIcon;
    RelativeLayout grayLayout;


    public BarVille(final View root, final MainActivity activity, final RelativeLayout containerLayout, final RelativeLayout overlayLayout) {
        super(root);

        this.activity = activity;

        textLabel = this.root.findViewById(R.id.tv_text);
        editIcon = this.root.findViewById(R.id.tv_edit);

        grayLayout = this.root.findViewById(R.id.rl_gris);
        grayLayout.setOnClickListener(new VilleClickListener(this, activity, containerLayout, overlayLayout));
        setDisplayed(false);
    }

    /**
     * Reads the fused provider's last known location without asking for a new fix. A null location
     * (no known position) returns and leaves the city unchanged.
     */
    private void requestNearestVille() {
        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(activity);

        locationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location == null) return;

                        // The lookup is scoped to the selected country's code and is run with
                        // latitude then longitude, both as strings.
                        WrapperVilleNearest wrapper = new WrapperVilleNearest(activity.api, activity.myBddParam.getPaysSelected().CODE);
                        wrapper.setOnEvent(new WrapperVilleNearest.OnEventDataReceived() {
                            public void OnGetData(Ville result) {
                                ville = result;

                                // A null result clears the filter to an empty ID instead of
                                // keeping the previous city's ID.
                                activity.myListViewRadio.ville_id = (result != null ? result.ID : "");
                                activity.myListViewRadio.reload();

                                refresh();

                            }

                            // Lookup errors are ignored, so the bar keeps its previous city and
                            // label.
                            public void OnError(String result) {
                            }
                        });

                        wrapper.execute(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Hides the bar and its popup whenever the category bar is displayed, so the two bars are not
     * shown together.
     */
    public void checkCanDisplayed() {


        if (activity.barCategorie != null && activity.barCategorie.isDisplayed()) {
            if (popupVille != null) popupVille.setDisplay(false);
            setDisplayed(false);
        }

    }

    public void closePopup() {
        if (popupVille != null) {
            popupVille.setDisplay(false);
        }
    }


    /**
     * With no city, the edit icon is gone, the font is regular and the prompt text shows. With a
     * city, the icon is visible, the font is bold and the city's full label shows.
     */
    public void refresh() {

        editIcon.setVisibility(ville == null ? View.GONE : View.VISIBLE);
        textLabel.setTypeface(ville == null ? activity.mf.getDefautRegular() : activity.mf.getDefautBold());
        textLabel.setText(ville == null ? activity.getString(R.string.look_for_a_city) : ville.getComplet());

    }

    public void requestLocation() {
        // When permission is missing, only the request is made, with request code 1. This call
        // does not run the lookup afterwards.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            requestNearestVille();
        }
    }

    @Override
    public void setDisplayed(boolean displayed) {
        super.setDisplayed(displayed);

        // The filter is pushed before refresh so the list and the label agree each time the bar is
        // shown.
        if (displayed == true) {

            activity.myListViewRadio.ville_id = (ville != null ? ville.ID : "");
            activity.myListViewRadio.reload();

            refresh();
            if (locationRequested == false) {
                requestLocation();
                locationRequested = true;
            }
        }
    }
}
