/*
 * Tracks the player state as an int and handles stopping playback, saving the selected radio and
 * toggling a radio's liked flag.
 */
package app.radio;

import com.brivano.france.MainActivity;
import com.jalretor.radiolib.objet.UneRadio;

public class RadioActionController {
    /**
     * State codes set here are 0 for idle or stopped, 1 after a radio is selected, 2 for paused
     * and 3 for error. The initial value, 2, equals paused.
     */
    private int state = 2;

    private MainActivity activity;

    public RadioActionController(MainActivity activity) {
        this.activity = activity;
    }

    public void stopRadio() {
        if (activity.player != null) {
            activity.player.stop();
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void saveSelectedRadio(UneRadio radio) {
        // The radio id is stored through saveTabIndex. The state becomes 1 even when radio is
        // null.
        if (radio != null) activity.preferences.saveTabIndex(radio.getId());
        setState(1);
    }

    public void setStateIdle() {
        setState(0);
    }

    public void setStateStopped() {
        setState(0);
    }

    public void setStateError() {
        setState(3);
    }

    public void setStatePaused() {
        setState(2);
    }

    public void toggleLike(UneRadio radio) {
        // The flag flips before the button update and before FavoriteToggler is called, so both
        // see the new value.
        radio.LIKED = !radio.LIKED;
        
        if (radio.LIKED) {
            activity.playerView.likeButton.showLiked();
        } else {
            activity.playerView.likeButton.showUnliked();
        }

        new FavoriteToggler(activity).toggleFavorite(radio, radio.LIKED);
    }
}
