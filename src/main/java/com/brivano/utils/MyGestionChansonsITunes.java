/*
 * Persists the inherited song history through MyBddParam. saveToBdd stores the inherited list, and
 * loadFromBdd returns the stored one.
 */
package com.brivano.utils;

import com.jalretor.radiolib.objet.ChansonITunes;
import com.jalretor.radiolib.utils.GestionChansonsITunes;

import java.util.List;

public class MyGestionChansonsITunes extends GestionChansonsITunes {
    MyBddParam bddParam;

    public MyGestionChansonsITunes(MyBddParam bddParam) {
        this.bddParam=bddParam;

        // bddParam is set before init() so that both overrides below can use it if init() calls
        // them.
        init();
    }

    @Override
    protected void saveToBdd() {
        bddParam.setHistoricChanonsITunes(list);
    }

    @Override
    protected List<ChansonITunes> loadFromBdd() {
        return bddParam.getHistoricChanonsITunes();
    }
}
