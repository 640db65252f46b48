/*
 * Keeps the history list stored through RadioPrefs. The constructor loads the items from
 * getHistory through reload, and applyData writes the items back with saveHistory.
 */
package app.radio;

import java.util.List;

import lists.StoredList;

public class ListController extends StoredList {
    RadioPrefs host;

    public ListController(RadioPrefs radioPrefs) {
        this.host = radioPrefs;
        reload();
    }

    @Override
    protected List loadItems() {
        return this.host.getHistory();
    }

    @Override
    protected void applyData() {
        this.host.saveHistory(this.items);
    }
}
