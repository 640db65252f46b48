/*
 * Carries the categories and countries for a form and maps a displayed label back to its category
 * id or country code.
 */
package com.brivano.objet;

import com.jalretor.radiolib.objet.Pays;

public class JsonDataNeedsPageAjoutRadio
{
    private Category[] CATEGORIES = new Category[0];
    private Pays[]     PAYS = new Pays[0];

    public Category[] getCategories()
    {
        // A null array is replaced with an empty one, so callers can always iterate the result.
        if ( CATEGORIES == null )
            CATEGORIES = new Category[0];
        return CATEGORIES;
    }

    public String getIdCategorieFromLibelle(String libelle)
    {
        // Returns the id of the first category whose name exactly equals the label, or an empty
        // string when none matches.
        for (Category Ca : CATEGORIES)
        {
            if ( libelle.equals(Ca.NOM))
                return Ca.ID_INTERNE;
        }
        return "";
    }

    public Pays[] getPays()
    {
        if ( PAYS == null )
            PAYS = new Pays[0];
        return PAYS;
    }

    public String getCodePaysFromLibelle(String libelle)
    {
        for (Pays P : PAYS)
        {
            if ( libelle.equals( P.NOM ) )
                return P.CODE;
        }
        return "";
    }
}
