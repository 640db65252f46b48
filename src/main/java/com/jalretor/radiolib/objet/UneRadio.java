/*
 * Holds one station's data as public fields, with getters for list display and text helpers that
 * join bitrate, categories and PAYS into one line. Equality and hashing use only ID, so two
 * instances with the same ID count as the same station, which list lookups such as indexOf rely
 * on.
 */
package com.jalretor.radiolib.objet;

import com.obtalin.ravenesslibrary.gestionapp.objet.ObjRecyclerViewAbstract;

public class UneRadio extends ObjRecyclerViewAbstract {
    /**
     * -1 marks an instance with no station chosen; the player service checks for it before
     * replaying or resending state.
     */
    public int ID = -1;
    public String ID_INTERNE = "";
    public String NOM = "";
    public String URL = "";
    public String URL_IMAGE = "";
    public String CATEGORIES = "";
    public String PAYS = "";
    public int BITRATE = 0;
    public int LIKES = 0;
    public boolean LIKED = false;
    public boolean allowUpdateImage = false;

    public int getId() { return ID; }
    public String getIdString() { return String.valueOf(ID); }
    public String getIdInterne() { return ID_INTERNE; }
    public String getNom() { return NOM; }
    public String getUrl() { return URL; }
    public String getUrlImageMini() { return URL_IMAGE; }
    public String getUrlImageMiddle() { return URL_IMAGE; }
    public String getUrlImageBig() { return URL_IMAGE; }
    public String getCATEGORIES() { return CATEGORIES; }
    public int getLikes() { return LIKES; }
    public String getDisplayLikes() { return String.valueOf(LIKES); }

    /**
     * Example: BITRATE 128 with categories "Jazz" gives "128 kbps - ", with empty categories "128
     * kbps", and BITRATE 0 or below gives "".
     */
    public String getBitrateForDisplay(String categories) {
        if (BITRATE <= 0) return "";
        return BITRATE + " kbps" + (categories.isEmpty() ? "" : " - ");
    }

    /**
     * Example: BITRATE 128, CATEGORIES "Jazz" and PAYS "FR" give "128 kbps - Jazz (FR)"; an empty
     * PAYS drops the brackets.
     */
    public String getDisplayBitrateCatPays() {
        return getBitrateForDisplay(CATEGORIES) + CATEGORIES + (PAYS.isEmpty() ? "" : " (" + PAYS + ")");
    }

    /**
     * Matches hashCode, which also returns ID, so both stay consistent in hashed collections.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof UneRadio && ((UneRadio) o).ID == ID;
    }

    @Override
    public int hashCode() { return ID; }
}
