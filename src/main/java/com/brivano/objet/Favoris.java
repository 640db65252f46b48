/*
 * Keeps an in-memory list of favourite radio ids. Adding allows duplicates, and removing deletes
 * every copy.
 */
package com.brivano.objet;

import java.util.ArrayList;
import java.util.List;

public class Favoris
{
    private List<Integer> Favoris = new ArrayList<>();

    public void addFav(int id_radio)
    {
        Favoris.add(id_radio);
    }

    public boolean isFav(int id_radio)
    {
        for (Integer idRadio : Favoris)
        {
            if ( idRadio == id_radio )
              return true;
        }
        return false;
    }

    public void removeFav(int id)
    {
        for (int f=0; f<Favoris.size(); f++)
        {
            if ( Favoris.get(f) == id )
            {
                Favoris.remove(f);
                // Steps back after a removal so the element that shifted into index f is also
                // checked; for example, [3,3] with id 3 ends up empty.
                f--;
            }
        }
    }

}
