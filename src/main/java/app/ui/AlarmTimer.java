/*
 * Drives a bottom menu bar whose single mode value decides which icon is lit and which screen
 * panel is visible. Menu taps record the interaction and call setState, which stores the mode and
 * has updateIcons repaint every icon. In the same pass updateIcons shows or hides the player,
 * timer, alarm, privacy, history, settings and add panels. refreshSleepButton then recomputes the
 * sleep button from the mode plus playback, search and restriction state. A blinker can flash the
 * player icon until stopAnimation restores it to match the mode.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import service.api.Analytics;

import com.brivano.france.MainActivity;
import com.brivano.france.R;

import restrictions.Restrictions;

import anim.Blinker;

public class AlarmTimer {

    public interface MenuListener {
    }

    /**
     * Non-null only while the player icon is blinking. startAnimation and stopAnimation use it as
     * their guard, so at most one blinker exists.
     */
    Blinker blinker;

    public enum AlarmMode {
        LIST_RADIO,
        PLAYER,
        TIMER,
        PRIVACY,
        PRIVACY_AJOUT,
        HISTO,
        PARAM,
        AJOUT,
        ALARM
    }

    protected MenuListener menuListener = null;

    MainActivity activity;
    View root;
    ImageView timerIcon, settingsIcon, histoIcon, playerIcon, listIcon;
    public TextView historyLabel;
    public TextView countryCodeView;
    public RelativeLayout timerLayout;
    LinearLayout radioLayout, playerLayout;
    RelativeLayout paramLayout, historyLayout;
    public View searchIndicator;

    /**
     * The bar's only mode value: it starts as LIST_RADIO and changes only through setState.
     */
    private AlarmMode state;

    public AlarmTimer(View view, MainActivity activity) {
        this.activity = activity;
        root = view;
        // The empty handler makes the bar clickable, so taps on it are consumed instead of falling
        // through to views underneath.
        root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
        state = AlarmMode.LIST_RADIO;
        settingsIcon = root.findViewById(R.id.menu_settings_icon);
        timerIcon = root.findViewById(R.id.timer_icon);
        histoIcon = root.findViewById(R.id.menu_history_icon);
        playerIcon = root.findViewById(R.id.menu_player_icon);
        listIcon = root.findViewById(R.id.menu_list_icon);
        timerLayout = root.findViewById(R.id.menu_timer_button);
        searchIndicator = root.findViewById(R.id.search_indicator);
        radioLayout = root.findViewById(R.id.menu_list_button);
        playerLayout = root.findViewById(R.id.menu_player_button);
        historyLabel = root.findViewById(R.id.menu_history_label);
        historyLayout = root.findViewById(R.id.menu_history_button);
        paramLayout = root.findViewById(R.id.menu_settings_button);
        countryCodeView = root.findViewById(R.id.menu_country_code);
        // Starts with the search indicator hidden, the same as for an empty query.
        updateSearchVisibility("");

        radioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.interactionTracker.track();
                setState(AlarmMode.LIST_RADIO);
            }
        });
        playerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.interactionTracker.track();
                setState(AlarmMode.PLAYER);
            }
        });
        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.interactionTracker.track();
                // History and settings taps also log an analytics event; for settings the mode is
                // switched before the event is logged.
                Analytics.logEvent("player_open_history");
                setState(AlarmMode.HISTO);
            }
        });
        paramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.interactionTracker.track();
                setState(AlarmMode.PARAM);
                Analytics.logEvent("menu_open");
            }
        });
        timerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.interactionTracker.track();
                setState(AlarmMode.TIMER);
            }
        });

        // Only the build whose app_country string is "ALL" shows the selected country's code on
        // the bar; other builds remove the view.
        if (activity.getString(R.string.app_country).equals("ALL")) {
            countryCodeView.setText(activity.settings.getCountry().CODE);
            countryCodeView.setTypeface(activity.fonts.getMain());
        } else {
            countryCodeView.setVisibility(View.GONE);
        }

        historyLabel.setTypeface(activity.fonts.getMain());
    }

    private boolean isRadioListShown() {
        // True only when the list screen is shown and the bar is in LIST_RADIO mode; a list screen
        // left visible under another mode does not count.
        return (activity.listScreen.isShown() && state == AlarmMode.LIST_RADIO);
    }

    public AlarmMode getState() {
        return state;
    }

    public void updateIcons() {
        // Everything runs in one try block. If any call throws, the exception is printed and the
        // remaining updates, including refreshSleepButton, are skipped for that call.
        try {
            listIcon.setImageResource(state == AlarmMode.LIST_RADIO ? R.mipmap.ic_menu_list_on : R.mipmap.ic_menu_list_off);
            playerIcon.setImageResource(state == AlarmMode.PLAYER ? R.mipmap.ic_menu_player_on : R.mipmap.ic_menu_player_off);
            histoIcon.setImageResource(state == AlarmMode.HISTO ? R.mipmap.ic_menu_history_on : R.mipmap.ic_menu_history_off);
            // TIMER and ALARM share one menu icon, matching the single panel container that holds
            // both.
            timerIcon.setImageResource((state == AlarmMode.TIMER || state == AlarmMode.ALARM) ? R.mipmap.ic_menu_timer_on : R.mipmap.ic_menu_timer_off);
            historyLabel.setTextColor(ContextCompat.getColor(activity,(state == AlarmMode.HISTO) ? R.color.menu_text_selected : R.color.menu_text));
            // AJOUT counts as settings here, so the settings icon and the country code stay
            // highlighted while the add panel is open.
            if (state == AlarmMode.PARAM || state == AlarmMode.AJOUT) {
                settingsIcon.setImageResource(R.mipmap.ic_menu_settings_on);
                countryCodeView.setTextColor(ContextCompat.getColor(activity,R.color.menu_text_selected));
            } else {
                settingsIcon.setImageResource(R.mipmap.ic_menu_settings_off);
                countryCodeView.setTextColor(ContextCompat.getColor(activity,R.color.menu_text));
            }
            activity.player.setShown(state == AlarmMode.PLAYER);
            activity.panelContainer.timerPanel.setVisible(state == AlarmMode.TIMER);
            activity.panelContainer.alarmPanel.setVisible(state == AlarmMode.ALARM);
            // The container is shown for either mode, but only the matching inner panel is
            // visible. For example, ALARM shows the container and alarmPanel and hides timerPanel.
            activity.panelContainer.setVisible((state == AlarmMode.TIMER || state == AlarmMode.ALARM));
            activity.privacyPanel.setVisible(state == AlarmMode.PRIVACY || state == AlarmMode.PRIVACY_AJOUT);
            activity.historyPanel.setVisible(state == AlarmMode.HISTO);
            activity.settingsPanel.setVisible(state == AlarmMode.PARAM);
            activity.addPanel.setVisible(state == AlarmMode.AJOUT);
            // The player panel inside the container is switched to the matching view; in every
            // other mode it is left as it was.
            if (state == AlarmMode.TIMER) {
                activity.panelContainer.playerPanel.showTimer();
            } else if (state == AlarmMode.ALARM) {
                activity.panelContainer.playerPanel.showAlarm();
            }
            refreshSleepButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The sleep button is hidden on the player, timer and alarm screens and while the radio list is shown
    public void refreshSleepButton() {
        // Beyond the mode check, the button needs all of these: not closed, a current radio whose
        // source is not "LOCAL", a search selection ID other than -1, a tracker state other than
        // 2, and no active restrictions. Any one failing hides it.
        activity.sleepButton.setVisible(
                !(state == AlarmMode.PLAYER || state == AlarmMode.TIMER || state == AlarmMode.ALARM || isRadioListShown())
                        && (!activity.sleepButton.closed)
                        && (!activity.playback.currentRadio.source.equals("LOCAL"))
                        && activity.radioSearch.getSelection().getId() != -1
                        && activity.interactionTracker.getState() != 2
                        && !Restrictions.INSTANCE.isActive(activity)
        );
    }

    /**
     * Hiding uses GONE, so the bar gives up its layout space; each change is logged.
     */
    public void setBarVisible(boolean visible) {
        Log.i("MY_DEBUG", "barMenu=" + visible);
        if (visible) {
            root.setVisibility(View.VISIBLE);
        } else {
            root.setVisibility(View.GONE);
        }
    }

    public void setListener(MenuListener listener) {
        menuListener = listener;
    }

    /**
     * Every mode change repaints the whole bar, even when the new mode equals the old one.
     */
    public void setState(AlarmMode newState) {
        state = newState;
        updateIcons();
    }

    public void updateSearchVisibility(String query) {
        // INVISIBLE keeps the indicator's layout space, so the bar does not shift when a query
        // appears or is cleared.
        if (query.isEmpty()) {
            searchIndicator.setVisibility(View.INVISIBLE);
        } else {
            searchIndicator.setVisibility(View.VISIBLE);
        }
    }

    public void startAnimation() {
        // A second call while a blinker exists does nothing, so repeated calls never stack
        // blinkers.
        if (blinker == null) {
            blinker = new Blinker(new Blinker.Listener() {
                @Override
                public void onToggle(boolean on) {
                    // Each toggle swaps the player icon between its on and off images.
                    playerIcon.setImageResource(on ? R.mipmap.ic_menu_player_on : R.mipmap.ic_menu_player_off);
                }
            });
        }
    }

    public void stopAnimation() {
        if (blinker != null) {
            blinker.stop();
            blinker = null;
            // When blinking ends, the icon goes back to the image for the current mode, lit only
            // in PLAYER mode.
            playerIcon.setImageResource(state == AlarmMode.PLAYER ? R.mipmap.ic_menu_player_on : R.mipmap.ic_menu_player_off);
        }
    }

}
