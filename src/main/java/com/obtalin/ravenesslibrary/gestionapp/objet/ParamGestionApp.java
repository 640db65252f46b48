package com.obtalin.ravenesslibrary.gestionapp.objet;

import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;

// configuration of the app, answer of link_api_gestion_app + "config"
public class ParamGestionApp {
    public boolean NEED_UPDATE = false;     // set by the server when this version is below its MIN_VERSION
    public int LAST_VERSION = 0;            // versionCode of the latest version: above ours, the list shows an "update" row
    public boolean REMOVE_ADS = false;      // the "remove ads" offer is proposed
    public boolean GRPD = false;            // consent for the ads must be asked (GrpdPage1, GrpdPage2)
    public String BANNER = "";              // banner place: TOP, MIDDLE, BOTTOM or "" (none)
    public Ads[] LIST_ADS = new Ads[0];     // rows placed between the items of the lists
    public Campagne[] CAMPAGNES = new Campagne[0];

    public static class Ads {
        public int POSITION;                // position in the list
        public String TYPE = "";            // ADMOB, AUTOPROMO or UPDATE_APP
        public int ID_CAMPAGNE;             // AUTOPROMO: id of the campaign shown
    }

    public Campagne getCampagne(String type) {
        for (Campagne campagne : CAMPAGNES) {
            if (campagne.type.equals(type)) {
                return campagne;
            }
        }
        return null;
    }

    public Campagne getCampagne(int id) {
        for (Campagne campagne : CAMPAGNES) {
            if (campagne.id == id) {
                return campagne;
            }
        }
        return null;
    }
}
