/*
 * Keeps a song history list, newest first, saved by the subclass after every change. init must run
 * first to load the list. addSong inserts at the front, counts the song as new and, when wsApi is
 * set, looks up its exact title and artwork asynchronously, saving again when the answer arrives.
 * removeWithTitle drops every matching entry.
 */
package com.jalretor.radiolib.utils;

import com.jalretor.radiolib.objet.ChansonITunes;
import com.jalretor.radiolib.wrapper.WrapperITunes;

import java.util.ArrayList;
import java.util.List;

// Historique des titres écoutés (le plus récent en premier)
public abstract class GestionChansonsITunes {
    protected List<ChansonITunes> list = new ArrayList<>();
    public int nbNewSongs = 0;
    public WsApiBase wsApi;

    protected abstract void saveToBdd();

    protected abstract List<ChansonITunes> loadFromBdd();

    public void init() {
        list = loadFromBdd();
    }

    public void addSong(ChansonITunes song) {
        // An empty TITRE falls back to the raw current title, so removeWithTitle can still match
        // it before the lookup answers.
        if (song.TITRE.isEmpty()) song.TITRE = song.titreCourant;
        list.add(0, song);
        nbNewSongs++;
        saveToBdd();
        // The lookup is skipped when no wsApi has been assigned; the song then keeps its raw
        // title.
        if (wsApi != null) chercher(song);
    }

    // titre exact et pochette de la chanson ("Artiste - Titre")
    private void chercher(final ChansonITunes song) {
        int sep = song.titreCourant.indexOf(" - ");
        WrapperITunes wrapper = new WrapperITunes(wsApi, song.radioCourante);
        wrapper.setOnEvent(new WrapperITunes.OnEventDataReceived() {
            @Override
            public void OnGetData(ChansonITunes chanson) {
                song.IMAGE = chanson.IMAGE;
                song.TITRE = chanson.TITRE;
                saveToBdd();
            }

            @Override
            public void OnError(String errorMessage) {
            }
        });
        // "Artist - Song" gives the arguments "Artist" and "Song"; without " - " the first is
        // empty and the whole text is the second.
        wrapper.execute(sep < 0 ? "" : song.titreCourant.substring(0, sep), sep < 0 ? song.titreCourant : song.titreCourant.substring(sep + 3));
    }

    public void removeWithTitle(String titre) {
        // Walks backwards so removing an entry does not shift indexes still to visit.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).TITRE.equals(titre)) list.remove(i);
        }
        // Keeps the new-song count no larger than the entries left.
        nbNewSongs = Math.min(nbNewSongs, list.size());
        saveToBdd();
    }
}
