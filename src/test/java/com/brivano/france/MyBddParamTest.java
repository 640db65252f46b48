/*
 * Checks that MyBddParam keeps values written through one MainActivity when another one is built,
 * and that keys never written give their defaults.
 */
package com.brivano.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivano.utils.MyBddParam;
import com.jalretor.radiolib.objet.ChansonITunes;
import com.jalretor.radiolib.objet.ObjAlarm;
import com.jalretor.radiolib.objet.Pays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyBddParamTest {

    @Test
    public void keepsWhatTheAppStoresAcrossARestart() {
        MyBddParam bdd = AppHost.start().myBddParam;
        Pays pays = new Pays();
        pays.CODE = "BE";
        pays.NOM = "Belgique";
        bdd.setPaysSelected(pays);
        ObjAlarm alarm = new ObjAlarm();
        alarm.heure = 7;
        alarm.radio.ID = 42;
        alarm.hasAlarm = true;
        bdd.setAlarm(alarm);
        bdd.setSearchText("jazz");
        ChansonITunes chanson = new ChansonITunes();
        chanson.TITRE = "Artist - Title";
        List<ChansonITunes> historique = new ArrayList<>();
        historique.add(chanson);
        bdd.setHistoricChanonsITunes(historique);

        // A second activity built in the same test reads the same storage back, as a restart
        // would.
        MyBddParam relu = Robolectric.buildActivity(MainActivity.class).setup().get().myBddParam;
        assertEquals("BE", relu.getPaysSelected().CODE);
        // The alarm's station is read back through getId, so the value set in the ID field must
        // survive the round trip.
        assertEquals(42, relu.getAlarm().radio.getId());
        assertTrue(relu.getAlarm().hasAlarm);
        assertEquals("jazz", relu.getSearchText());
        assertEquals("Artist - Title", relu.getHistoricChanonsITunes().get(0).TITRE);
    }

    @Test
    public void absentKeysGiveTheirDefaults() {
        MyBddParam bdd = AppHost.start().myBddParam;
        // Defaults checked here: an empty string for an unset DATE_PUB, -1 as an unset alarm's
        // station id, an empty song history, and POPULAR as the selected tab order.
        assertEquals("", bdd.getParam(MyBddParam.DATE_PUB));
        assertEquals(-1, bdd.getAlarm().radio.getId());
        assertEquals(0, bdd.getHistoricChanonsITunes().size());
        assertEquals("POPULAR", bdd.getOngletOrderSelected());
    }
}
