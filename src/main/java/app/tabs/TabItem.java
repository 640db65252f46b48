/*
 * Holds one tab's display title and the key that code compares to choose what that tab does.
 */
package app.tabs;

import com.brivano.france.MainActivity;

public class TabItem {
    public String title;
    MainActivity activity;
    String key;

    public TabItem(MainActivity activity, String title, String key) {
        this.activity = activity;
        this.title = title;
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
