package com.obtalin.ravenesslibrary.gestionapp.autopromo.objet;

// texts of a campaign (interstitial, list row, popup)
public class PromoInter {
    public String titre = "";
    public String titre_description = "";
    public String sous_titre = "";
    public String message = "";
    public String cta_text = "";
    public String icone = "";               // URL of the icon
    public float note = 0;                  // 0 to 5 stars, 0 = no stars
    public int delai_close = 0;             // seconds before the close button shows
}
