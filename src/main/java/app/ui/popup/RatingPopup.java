/*
 * A popup asking the user to rate the app. Its primary button records that rating is done and then
 * opens the store through NetworkUtils.openStore, passing alternate through unchanged. The rating
 * flag is set before the store call, so it stays set even when opening fails and the fallback
 * toast appears. Both option rows are hidden.
 */
package app.ui.popup;

import android.widget.Toast;

import service.api.NetworkUtils;

import com.brivano.france.MainActivity;
import com.brivano.france.R;

public class RatingPopup extends PopupDialog {

    public RatingPopup(final MainActivity mainActivity, final boolean alternate) {
        super(
                mainActivity,
                new PopupListener() {
                    public void onShown() {

                    }

                    public void onPrimary() {
                        try {
                            mainActivity.preferences.setRatingDone(true);
                            NetworkUtils.openStore(mainActivity, alternate);
                        } catch (Exception e) {
                            Toast.makeText(mainActivity,
                                    "Could not open market, please install the market app.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    public void onSecondary() {

                    }

                    public void onDontShow() {

                    }
                },
                false,
                false,
                "rating_no",
                "rating_yes",
                "rating_open"
        );
    }


    public String getBody() {
        // Appends a space and one character written as a surrogate pair.
        return activity.getString(R.string.rating_message) + " \uD83D\uDE42";
    }

    @Override
    public String getFootnote() {
        // An empty string hides the footnote just as a null one would.
        return "";
    }

    public String getTitle() {
        return activity.getString(R.string.rating_title);
    }

}
