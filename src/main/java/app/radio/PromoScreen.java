/*
 * Sets up the promotion screen as an AppState. It supplies the title, the icon and the container
 * layout ID for the screen. It also builds the header (PromoViewIds), the panel (PromoViewHolder)
 * and a per-campaign handler (ThemeResourceIds). The base class calls these factory methods; this
 * class holds no state of its own.
 */
package app.radio;

import android.app.Activity;
import android.app.Application;

import appmanager.AppState;
import appmanager.PromoPanel;
import campaign.CampaignView;
import com.brivano.france.R;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;
import com.obtalin.ravenesslibrary.gestionapp.objet.ParamGestionApp;
import header.ScreenHeader;
import requests.RequestConfig;
import requests.RequestHandler;

public class PromoScreen extends AppState {
    public PromoScreen(Application application, Activity activity, String str, boolean z, String str2, RequestConfig requestConfig, RequestHandler requestHandler, AppState.StateListener stateListener, ScreenHeader.HeaderListener headerListener, ScreenHeader.ActionCallback actionCallback) {
        // Most constructor arguments are passed straight through. Two fixed strings and a null are
        // added in their places in the super call, so every instance is built with the same
        // values.
        super(application, activity, str, z, str2, requestConfig, requestHandler, stateListener, headerListener, "https://app.example/privacy_policy.html", "pub-0000000000000000", null, actionCallback);
    }

    @Override
    public String getTitle() {
        return this.activity.getString(R.string.promoscreentitle);
    }

    @Override
    public ScreenHeader createHeader() {
        // The header's subtitle text comes from a string resource, and its action callback is the
        // base class's headerCallback.
        return new PromoViewIds(this.activity.getString(R.string.promoscreenpromodescription), this.headerCallback);
    }

    @Override
    public int getIconRes() {
        return R.mipmap.promoscreen;
    }

    @Override
    public int getContainerId() {
        return R.id.layout_screen_promo;
    }

    @Override
    public PromoPanel createView(ParamGestionApp paramGestionApp, boolean z, PromoPanel.PanelListener panelListener) {
        // The panel's root is looked up on the activity, so main_layout_promo must already be in
        // the activity's current content view. If it is not, findViewById returns null and the
        // panel gets a null root.
        return new PromoViewHolder(this.activity.findViewById(R.id.main_layout_promo), this.fonts.getMainTypeface(), this.fonts.getAltTypeface(), paramGestionApp, z, panelListener);
    }

    @Override
    public CampaignView createCampaignHandler(Campagne campagne) {
        return new ThemeResourceIds(campagne, this.activity, this.fonts);
    }
}
