package com.obtalin.ravenesslibrary.gestionapp.autopromo.objet;

// a self-promotion campaign of the configuration (ParamGestionApp.CAMPAGNES)
public class Campagne {
    public int id;
    public String type = "";                // e.g. PODCAST
    public String link = "";                // opened on a click
    public String link_impression = "";     // called when the campaign is shown
    public String link_click = "";          // called on a click
    public int inter_at_x_launch = 0;       // interstitial shown at this launch (0 = never)
    public int inter_at_x_action = 0;       // interstitial shown at this action of the launch (0 = never)
    public boolean interDesignPopup = false;
    public PromoInter promo_inter = new PromoInter();
}
