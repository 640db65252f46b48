/*
 * Shows a promotional campaign popup whose title, subtitle, body and button text all come from the
 * campaign's promo_inter fields. Each show sends the campaign's impression link through a
 * TaskLauncher running a new WsApiBase. The primary button marks the promo as handled and opens
 * campaign.link with an ACTION_VIEW intent. The dont-show button only marks it handled. Only the
 * first option row is visible.
 */
package app.ui.popup;

import android.content.Intent;
import android.net.Uri;

import app.tasks.TaskLauncher;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.obtalin.ravenesslibrary.divers.WsApiBase;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;

public class CampaignPopup extends PopupDialog {

    Campagne campaign;

    public CampaignPopup(final MainActivity activity, final Campagne campaign) {
        super(
                activity,
                new PopupListener() {
                    public void onShown() {
                        // Runs after every show, so showing the same popup twice records two
                        // impressions.
                        new TaskLauncher(
                            new WsApiBase(
                                    activity,
                                    activity.config.apiParam,
                                    activity.getString(R.string.api_param))).execute(campaign.link_impression);
                    }

                    public void onPrimary() {
                        activity.preferences.setPromoPopupHandled(true);
                        activity.startActivity(
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(campaign.link)));
                    }

                    public void onSecondary() {

                    }

                    public void onDontShow() {
                        activity.preferences.setPromoPopupHandled(true);
                    }
                },
                true,
                false,
                "popup_podcast_no",
                "popup_podcast_yes",
                "popup_podcast_open"
        );
        // Assigned after super returns, as Java requires; the getters only read it once show
        // runs.
        this.campaign = campaign;
    }

    /**
     * Logged when the dont-show button is tapped. The other keys are popup_podcast_no for negative
     * actions, popup_podcast_yes for the primary button and popup_podcast_open on show.
     */
    public String getDontShowKey() {
        return "popup_podcast_dont_display";
    }

    public String getBody() {
        return campaign.promo_inter.message;
    }

    public String getSubtitle() {
        return campaign.promo_inter.sous_titre;
    }

    public String getTitle() {
        return campaign.promo_inter.titre;
    }

    public String getPrimaryButtonText() {
        return campaign.promo_inter.cta_text;
    }

    @Override
    public boolean shouldShowDontShow() {
        return true;
    }
}
