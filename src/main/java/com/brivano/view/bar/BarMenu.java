/*
 * Runs the bottom tab bar. Each tab click records an action on the radio manager and calls
 * setPageActive, which stores the page and runs refresh. refresh switches every tab icon between
 * on and off and shows the page that matches activePage while hiding the others. It then calls
 * refreshWhenClavier, which decides whether the floating mini-player is shown. setTimeTimer
 * controls the timer dot. startBlinking and stopBlinking animate the player icon apart from the
 * active page until they are stopped.
 */
package com.brivano.view.bar;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.utils.MyBlinker;
import com.obtalin.ravenesslibrary.divers.MyFlurry;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class BarMenu {

    // :::::::::::::::::::::::::::::::::::::::::::
    // Enum (onglets)
    // :::::::::::::::::::::::::::::::::::::::::::
    public enum Page {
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

    // ------------------------------------
    // Fields
    // ------------------------------------
    View root;
    MainActivity activity;
    ImageView ivSettings, ivTimer, ivHistory, ivPlayer, ivHome;
    LinearLayout llPlayer, llHome;
    RelativeLayout llHistory, llParam;
    public TextView tv_history, tv_code_pays;
    public View v_puce_timer;
    public RelativeLayout ll_bt_timer;
    /**
     * Starts at LIST_RADIO; refresh, refreshWhenClavier and stopBlinking all read it to choose
     * icons and visible pages.
     */
    private Page activePage;
    // ------------------------------------
    // Events
    // ------------------------------------
    protected onEvent onEvent = null;

    // :::::::::::::::::::::::::::::::::::::::::::
    // Constructors
    // :::::::::::::::::::::::::::::::::::::::::::
    public BarMenu(View root, MainActivity activity) {
        this.activity = activity;
        this.root = root;
        // -------------------------------------------------
        // Events
        // -------------------------------------------------
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // intentionally empty: consumes clicks on the bar
            }
        });
        // -------------------------------------------------
        activePage = Page.LIST_RADIO;
        // -------------------------------------------------
        ivSettings = this.root.findViewById(R.id.iv_param);
        ivTimer = this.root.findViewById(R.id.iv_timer);
        ivHistory = this.root.findViewById(R.id.iv_history);
        ivPlayer = this.root.findViewById(R.id.iv_bt_player);
        ivHome = this.root.findViewById(R.id.iv_bt_home);
        ll_bt_timer = this.root.findViewById(R.id.ll_bt_timer);
        v_puce_timer = this.root.findViewById(R.id.v_puce_timer);
        // -------------------------------------------------
        llHome = this.root.findViewById(R.id.ll_bt_home);
        llPlayer = this.root.findViewById(R.id.ll_bt_player);
        tv_history = this.root.findViewById(R.id.tv_history);
        llHistory = this.root.findViewById(R.id.ll_bt_history);
        llParam = this.root.findViewById(R.id.ll_bt_param);
        tv_code_pays = this.root.findViewById(R.id.tv_code_pays);
        // -------------------------------------------------
        setTimeTimer("");
        // ----------------------------------------------
        // Events
        // ----------------------------------------------
        llHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.mGestionRadio.addAction();
                setPageActive(Page.LIST_RADIO);
            }
        });
        llPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.mGestionRadio.addAction();
                setPageActive(Page.PLAYER);
            }
        });
        llHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.mGestionRadio.addAction();
                MyFlurry.logEvent("player_open_history");
                setPageActive(Page.HISTO);
            }
        });
        llParam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.mGestionRadio.addAction();
                // ---------------------------------
                setPageActive(Page.PARAM);
                // ---------------------------------
                MyFlurry.logEvent("menu_open");
            }
        });
        ll_bt_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.mGestionRadio.addAction();
                setPageActive(Page.TIMER);
            }
        });
        // -------------------
        if(!activity.getString(R.string.code_pays).equals("ALL"))tv_code_pays.setVisibility(View.GONE);
        else {
            // Reached only when the code_pays string resource is exactly "ALL"; the selected
            // country's code is shown, otherwise the label is removed from the layout.
            tv_code_pays.setText(activity.myBddParam.getPaysSelected().CODE);
            tv_code_pays.setTypeface(activity.mf.getDefautBold());
        }
        tv_history.setTypeface(activity.mf.getDefautBold());
    }

    // :::::::::::::::::::::::::::::::::::::::::::
    // Rules
    // :::::::::::::::::::::::::::::::::::::::::::
    private boolean isCategorieDisplayedOnList() {
        // True when the category page is open over the radio list, a case in which the floating
        // player is kept hidden.
        return activity.pageCategorie.isDisplayed() && activePage== Page.LIST_RADIO;
    }

    // :::::::::::::::::::::::::::::::::::::::::::
    // Public Interfaces
    // :::::::::::::::::::::::::::::::::::::::::::
    public Page getPageActive(){
        return activePage;
    }

    public void refresh() {
        // Any exception from a page call is caught and printed, so the remaining icon and page
        // updates after the failing call are skipped instead of crashing.
        try {
            ivHome.setImageResource((activePage == Page.LIST_RADIO ? R.mipmap.menu_home_on : R.mipmap.home_off));
            ivPlayer.setImageResource(activePage== Page.PLAYER?R.mipmap.menu_note_on:R.mipmap.menu_note_off);
            ivHistory.setImageResource(activePage== Page.HISTO?R.mipmap.menu_dld_on:R.mipmap.menu_dld_off);
            // TIMER and ALARM share one tab icon, so either page lights the timer tab.
            ivTimer.setImageResource(activePage== Page.TIMER || activePage== Page.ALARM?R.mipmap.menu_timer_on:R.mipmap.menu_timer_off);
            tv_history.setTextColor(ContextCompat.getColor(activity, (activePage == Page.HISTO?R.color.barMenuTextOn:R.color.barMenuTextOff)));
            // -------------------------------
            if (activePage == Page.PARAM || activePage == Page.AJOUT) {
                ivSettings.setImageResource(R.mipmap.menu_settings_on);
                tv_code_pays.setTextColor(ContextCompat.getColor(activity, R.color.barMenuTextOn));
            } else {
                ivSettings.setImageResource(R.mipmap.menu_settings_off);
                tv_code_pays.setTextColor(ContextCompat.getColor(activity, R.color.barMenuTextOff));
            }

            // .........................................
            // Display les pages
            // .........................................
            activity.pagePlayer.setDisplayed(activePage == Page.PLAYER);
            activity.pageTimerAlarm.pageTimer.setDisplayed(activePage == Page.TIMER);
            activity.pageTimerAlarm.pageAlarm.setDisplayed(activePage == Page.ALARM);
            // The container is shown for either of its two pages, while the inner timer and alarm
            // pages were toggled one by one just above.
            activity.pageTimerAlarm.setDisplayed(activePage == Page.TIMER || activePage == Page.ALARM);
            activity.pagePrivacyPolicy.setDisplayed(activePage == Page.PRIVACY || activePage == Page.PRIVACY_AJOUT);
            activity.pageHistorique.setDisplayed(activePage == Page.HISTO);
            activity.pageParam.setDisplayed(activePage == Page.PARAM);
            activity.pageAjout.setDisplayed(activePage == Page.AJOUT);
            // The sub-bar highlight is only changed when the page is TIMER or ALARM; other pages
            // leave it as it was.
            if(activePage == Page.TIMER) {
                activity.pageTimerAlarm.barTimerAlarm.setTimerActive();
            }else if(activePage== Page.ALARM) {
                activity.pageTimerAlarm.barTimerAlarm.setAlarmActive();
            }
            // Run last so the floating player check sees the new activePage and page visibility.
            refreshWhenClavier();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void refreshWhenClavier() {
        // Shown only when every condition holds; e.g. on HISTO with a current radio of id 5, state
        // not 2, tab not "LOCAL", not hidden and no keyboard, it is shown, and opening the
        // keyboard alone hides it.
        activity.floatingPlayer.setDisplayed( activePage != Page.PLAYER &&
                activePage != Page.TIMER &&
                activePage != Page.ALARM &&
                !isCategorieDisplayedOnList() &&
                !activity.floatingPlayer.hide &&
                !activity.ongletOrder.rvOnglet.selectedOnglet.equals("LOCAL") &&
                activity.myListViewRadio.getRadioEnCours().getId() != -1 &&
                activity.mGestionRadio.getEtatCourant() != 2 &&
                !KeyboardVisibilityEvent.INSTANCE.isKeyboardVisible(activity));
    }

    /** Display */
    public void setDisplayed(boolean isDisplayed) {
        Log.i("MY_DEBUG","barMenu="+isDisplayed);
        if (isDisplayed) {
            root.setVisibility(View.VISIBLE);
        } else {
            root.setVisibility(View.GONE);
        }
    }

    public void setOnEvent(onEvent onEvent) {
        this.onEvent = onEvent;
    }

    /**
     * Refresh runs even when the page is unchanged, so tapping the current tab reapplies all icons
     * and page visibility.
     */
    public void setPageActive(Page ongletActive) {
        this.activePage = ongletActive;
        refresh();
    }

    public void setTimeTimer(String timeText) {
        // Only whether the text is empty matters, and it is never displayed; INVISIBLE keeps the
        // dot's layout space.
        if(timeText.isEmpty())v_puce_timer.setVisibility(View.INVISIBLE);
        else v_puce_timer.setVisibility(View.VISIBLE);
    }

    // :::::::::::::::::::::::::::::::::::::::::::
    // Interface
    // :::::::::::::::::::::::::::::::::::::::::::
    public interface onEvent {
    }


    /**
     * Non-null only between startBlinking and stopBlinking.
     */
    MyBlinker blinker;

    public void startBlinking() {
        // A second call while a blinker exists does nothing, so only one blinker drives the player
        // icon at a time.
        if (blinker == null) {
            blinker = new MyBlinker(new MyBlinker.OnEventBlinker() {
                @Override
                public void onBlink(boolean isON) {
                    ivPlayer.setImageResource(isON ? R.mipmap.menu_note_on : R.mipmap.menu_note_off);
                }
            });
        }
    }

    public void stopBlinking() {
        if (blinker!=null) {
            blinker.stop();
            blinker = null;
            // The last blink may have left the icon in either state, so it is reset to match
            // whether PLAYER is the active page.
            ivPlayer.setImageResource( (activePage==Page.PLAYER ? R.mipmap.menu_note_on : R.mipmap.menu_note_off));
        }
    }

}
