/*
 * Lets the user pick a city that filters the radio search, either from a picker or from the
 * device's last known location. Every city change, from either source, writes the city ID (or an
 * empty string for none) into the activity's radio search, refreshes it and redraws the labels.
 * The first time the panel is shown, it either asks for location permission or, if permission is
 * granted, fetches the last location. That location is then resolved to a city through the web
 * service.
 */
package app.ui;

import geo.CityLocator;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.objet.Ville;
import com.obtalin.ravenesslibrary.divers.MyPage;

import app.ui.popup.CitySearchView;

public class CityPanel extends MyPage {
    MainActivity activity;
    TextView cityLabel, regionLabel;
    RelativeLayout cityLayout;

    Ville city = null;
    public CitySearchView picker = null;

    /**
     * Set after the first show, so the location request runs at most once per panel, whether or
     * not permission is granted.
     */
    boolean locationRequested = false;

    public CityPanel(View root, MainActivity activity, RelativeLayout detailListSelectionContainer, RelativeLayout boutonBack) {
        super(root);
        this.activity = activity;

        cityLabel = root.findViewById(R.id.city_label);
        regionLabel = root.findViewById(R.id.city_detail);
        cityLayout = root.findViewById(R.id.city_button);

        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is built on the first tap and reused afterwards with the same
                // container and back button.
                if (picker == null) {
                    // Create picker
                    picker = new CitySearchView(activity, detailListSelectionContainer, boutonBack, new CitySearchView.CitySelectionListener() {
                        @Override
                        public void onCitySelected(Ville ville) {
                            city = ville;
                            // A null selection clears the filter by setting an empty ID.
                            activity.radioSearch.cityId = (city != null) ? city.ID : "";
                            activity.radioSearch.refresh();
                            updateCityText();
                        }
                    });
                }
                picker.setVisible(true);
            }
        });

        // Starts hidden; the false path of the override only calls the base method, so no search
        // refresh or location request happens here.
        setDisplayed(false);
    }

    public void hideIfVisible() {
        // Acts only while the activity's category panel exists and is visible; otherwise the
        // picker and this panel are left as they are.
        if (activity.categoryPanel != null && activity.categoryPanel.isVisible()) {
            if (picker != null) {
                picker.setVisible(false);
            }
            setDisplayed(false);
        }
    }

    public void hidePicker() {
        if (picker != null) {
            picker.setVisible(false);
        }
    }

    private void fetchLocation() {
        // The last known location may be null, in which case no city lookup is made.
        LocationServices.getFusedLocationProviderClient(activity).getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    public void onLocation(Location location) {
                        if (location != null) {
                            // The lookup uses the country currently set in settings and takes
                            // latitude and longitude as decimal strings.
                            CityLocator manager = new CityLocator(activity.webService, activity.settings.getCountry().CODE);
                            manager.setListener(new CityLocator.Listener() {
                                // A failed lookup is ignored, so the current city and search
                                // filter stay unchanged.
                                @Override
                                public void onFailure(String message) {
                                    // Ignore
                                }

                                @Override
                                public void onCityFound(Ville ville) {
                                    city = ville;
                                    activity.radioSearch.cityId = (ville != null) ? ville.ID : "";
                                    activity.radioSearch.refresh();
                                    updateCityText();
                                }
                            });
                            manager.locate(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                        }
                    }

                    @Override
                    public void onSuccess(Location location) {
                        onLocation(location);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Failures of the location task are only printed; the city is not touched.
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void setDisplayed(boolean visible) {
        super.setDisplayed(visible);
        if (visible) {
            // Each show reapplies the stored city to the search and refreshes it, even when the
            // city has not changed.
            activity.radioSearch.cityId = (city != null) ? city.ID : "";
            activity.radioSearch.refresh();
            updateCityText();
            if (!locationRequested) {
                requestLocation();
                locationRequested = true;
            }
        }
    }

    public void updateCityText() {
        regionLabel.setVisibility(city == null ? View.GONE : View.VISIBLE);
        // With no city, the label shows the localized prompt in the placeholder font and the
        // region line is removed.
        cityLabel.setTypeface(city == null ? activity.fonts.getPlaceholder() : activity.fonts.getMain());
        cityLabel.setText(city == null ? activity.getString(R.string.choose_city) : city.getComplet());
    }

    public void requestLocation() {
        // Without the fine-location permission, a request is made and no lookup happens in this
        // call; with it, the last location is fetched right away.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            fetchLocation();
        }
    }

}
