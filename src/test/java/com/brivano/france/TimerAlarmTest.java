/*
 * Drives the app's sleep timer and alarm through its real views under Robolectric, clicking
 * buttons and dialog rows as a user would. It then checks the labels, the saved alarm settings,
 * the shadow AlarmManager's schedule and the playback state. Helpers at the top find nested views,
 * build minute-aligned times, and fill in and enable an alarm; fire() hands the next scheduled
 * intent straight to the alarm receiver. Each test starts its own activity through AppHost and
 * advances the main looper's clock to make timer ticks happen, while the last test calls
 * ObjAlarm's day arithmetic with no UI.
 */
package com.brivano.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.utils.MyAlarmReceiver;
import com.brivano.utils.MyBootCompletedReceiver;
import com.brivano.view.bar.BarMenu;
import com.jalretor.radiolib.objet.ObjAlarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TimerAlarmTest {

    /**
     * Searches inside the parent view first, because several included rows reuse the same child
     * ids, such as tv_value.
     */
    static TextView tv(MainActivity a, int parent, int id) {
        return a.findViewById(parent).findViewById(id);
    }

    /**
     * Seconds and milliseconds are zeroed so the result can equal a scheduled trigger time
     * exactly; day(1, 7, 30) is tomorrow at 07:30:00.000 local time.
     */
    static Calendar day(int plusDays, int h, int m) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, m);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Gives the shadow of the application's AlarmManager, so tests can read what the app
     * scheduled.
     */
    static ShadowAlarmManager alarms() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    /**
     * True when the row's value box background was inflated from the red rounded drawable, which
     * the tests use as the mark of an unfilled field.
     */
    static boolean red(MainActivity a, int row) {
        return shadowOf(a.findViewById(row).findViewById(R.id.ll_value).getBackground()).getCreatedFromResId() == R.drawable.my_shadow_rounded_red;
    }

    /** Opens the alarm tab; sets the time, the first station offered and (if given) the weekday of repeatOn, by name; enables. */
    static void setAlarm(MainActivity a, int h, int m, Calendar repeatOn) {
        // Opens the timer page, then switches to its alarm tab before the alarm rows are clicked.
        a.findViewById(R.id.ll_bt_timer).performClick();
        a.findViewById(R.id.include_bar_timer_alarm).findViewById(R.id.ll_alarm).performClick();
        tv(a, R.id.include_elt_alarm_time, R.id.tv_value).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(h, m);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tv(a, R.id.include_elt_alarm_radio, R.id.tv_value).performClick();
        // The station row can first show a ProgressDialog; only once another dialog replaces it is
        // the station list ready, and its first entry is picked.
        AppHost.idleUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        if (repeatOn != null) {
            // The repeat dialog's rows are French weekday names, so the chosen day is formatted
            // the same way and compared ignoring case (rows read "Lundi", as the last test shows).
            String nom = new SimpleDateFormat("EEEE", Locale.FRANCE).format(repeatOn.getTime());
            tv(a, R.id.include_elt_alarm_repeat, R.id.tv_value).performClick();
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView lv = d.getListView();
            int i = 0;
            while (!lv.getAdapter().getItem(i).toString().equalsIgnoreCase(nom)) i++;
            // Clicking with the row's own view checks that day as a tap would, and the positive
            // button then confirms the choice.
            lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        a.findViewById(R.id.tv_enabled_alarm).performClick();
        AppHost.idle();
    }

    @Test
    public void timerCountsDownStopsPlaybackAndCancels() {
        MainActivity a = AppHost.start();
        // Waits for more than two stations so that row 1 exists.
        AppHost.idleUntil(() -> a.myListViewRadio.getItemCount() > 2);
        RecyclerView rv = a.findViewById(R.id.rv_radios);
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt
        // would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // Starts playing the second station; state 0 is read as playing and 2 as stopped, as the
        // later assertions show.
        rv.getChildAt(1).performClick();
        AppHost.idleUntil(() -> a.mGestionRadio.getEtatCourant() == 0);

        TextView tab = a.findViewById(R.id.include_bar_timer_alarm).findViewById(R.id.tv_timer);
        TextView close = tv(a, R.id.include_page_timer, R.id.iv_close);
        ViewGroup minutes = (ViewGroup) ((ViewGroup) a.findViewById(R.id.spinner_minute)).getChildAt(0);
        a.findViewById(R.id.ll_bt_timer).performClick();
        // Minute choice 1 sets a five-minute timer, shown on the tab as 00:05:00.
        minutes.getChildAt(1).performClick();
        assertEquals("00:05:00", tab.getText().toString());
        tv(a, R.id.include_page_timer, R.id.iv_ok).performClick();
        AppHost.idle();
        // Confirming returns to the station list and shows the timer dot on the menu bar.
        assertEquals(BarMenu.Page.LIST_RADIO, a.barMenu.getPageActive());
        assertEquals(View.VISIBLE, a.barMenu.v_puce_timer.getVisibility());
        // Two minutes off five leaves 00:03:00, with playback still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120_500)); // a tick may fall a few ms late (a frame moves the clock)
        assertEquals("00:03:00", tab.getText().toString());
        assertEquals(0, a.mGestionRadio.getEtatCourant());
        // Three more minutes reach zero: the tab reads OFF, playback stops (state 2) and the dot
        // is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals("OFF", tab.getText().toString());
        assertEquals(2, a.mGestionRadio.getEtatCourant());
        assertEquals(View.INVISIBLE, a.barMenu.v_puce_timer.getVisibility());

        // a running timer: "cancel" turns it off and returns to the list
        a.findViewById(R.id.ll_bt_timer).performClick();
        minutes.getChildAt(2).performClick();
        tv(a, R.id.include_page_timer, R.id.iv_ok).performClick();
        AppHost.idle();
        a.findViewById(R.id.ll_bt_timer).performClick();
        // While a timer runs, the close button reads as cancel.
        assertEquals(a.getString(R.string.cancel), close.getText().toString());
        close.performClick();
        AppHost.idle();
        assertFalse(AppHost.service.isTimerActivated());
        assertEquals("OFF", tab.getText().toString());
        assertEquals(BarMenu.Page.LIST_RADIO, a.barMenu.getPageActive());
        // no timer: "reset" zeroes the pickers and stays
        a.findViewById(R.id.ll_bt_timer).performClick();
        // A duration picked but not confirmed starts no timer, so the same button reads RESET and
        // keeps the page open.
        minutes.getChildAt(3).performClick();
        assertEquals("RESET", close.getText().toString());
        close.performClick();
        assertEquals(BarMenu.Page.TIMER, a.barMenu.getPageActive());
        assertEquals("OFF", tab.getText().toString());
        assertTrue(minutes.getChildAt(0).isSelected());
    }

    @Test
    public void enabledAlarmIsSavedScheduledAndShown() {
        MainActivity a = AppHost.start();
        // Repeating only on tomorrow's weekday makes the next trigger tomorrow's 07:30, whatever
        // the current time.
        Calendar tomorrow = day(1, 7, 30);
        setAlarm(a, 7, 30, tomorrow);
        ShadowAlarmManager.ScheduledAlarm s = alarms().peekNextScheduledAlarm();
        assertEquals(tomorrow.getTimeInMillis(), s.triggerAtTime);
        assertEquals(MyAlarmReceiver.class.getName(), shadowOf(s.operation).getSavedIntent().getComponent().getClassName());
        ObjAlarm saved = a.myBddParam.getAlarm();
        assertTrue(saved.hasAlarm);
        assertEquals(7, saved.heure);
        // An id of -1 would mean no station was chosen.
        assertTrue(saved.radio.getId() != -1);
        assertEquals(saved.radio.getNom(), tv(a, R.id.include_elt_alarm_radio, R.id.tv_value).getText().toString());
        assertEquals("07h30", tv(a, R.id.include_bar_timer_alarm, R.id.tv_alarm).getText().toString());
        assertEquals("ON", a.pagePlayer.tv_alarm_on_off.getText().toString());
        assertEquals("07h30", a.pagePlayer.tv_heure_alarm.getText().toString());
    }

    @Test
    public void enablingWithoutStationOrTimeMarksThemRedAndSchedulesNothing() {
        MainActivity a = AppHost.start();
        a.findViewById(R.id.ll_bt_timer).performClick();
        a.findViewById(R.id.include_bar_timer_alarm).findViewById(R.id.ll_alarm).performClick();
        // Enabling with neither time nor station set marks both rows red.
        a.findViewById(R.id.tv_enabled_alarm).performClick();
        assertTrue(red(a, R.id.include_elt_alarm_time));
        assertTrue(red(a, R.id.include_elt_alarm_radio));
        // Accepting the picker unchanged still sets a time, so after re-enabling only the station
        // row stays red.
        tv(a, R.id.include_elt_alarm_time, R.id.tv_value).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.tv_enabled_alarm).performClick();
        assertFalse(red(a, R.id.include_elt_alarm_time));
        assertTrue(red(a, R.id.include_elt_alarm_radio));
        // An incomplete alarm is neither scheduled nor saved as on.
        assertNull(alarms().peekNextScheduledAlarm());
        assertFalse(a.myBddParam.getAlarm().hasAlarm);
        assertEquals("OFF", tv(a, R.id.include_bar_timer_alarm, R.id.tv_alarm).getText().toString());
    }

    @Test
    public void disablingCancelsTheSchedule() {
        MainActivity a = AppHost.start();
        setAlarm(a, 6, 0, null);
        // Disabling removes the pending alarm, clears the stored flag and shows OFF on both the
        // alarm tab and the player page.
        a.findViewById(R.id.tv_disabled_alarm).performClick();
        assertNull(alarms().peekNextScheduledAlarm());
        assertFalse(a.myBddParam.getAlarm().hasAlarm);
        assertEquals("OFF", tv(a, R.id.include_bar_timer_alarm, R.id.tv_alarm).getText().toString());
        assertEquals("OFF", a.pagePlayer.tv_alarm_on_off.getText().toString());
    }

    static void fire() {
        // getNextScheduledAlarm removes the alarm from the shadow's list, unlike peek, so any
        // alarm seen afterwards was scheduled by the receiver itself.
        Intent intent = shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent();
        new MyAlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void firingPlaysTheStationAndRearmsOnRepeatDays() {
        MainActivity a = AppHost.start();
        Calendar now = Calendar.getInstance();
        int h = now.get(Calendar.HOUR_OF_DAY), m = now.get(Calendar.MINUTE);
        // The alarm is set to the current minute, with today's weekday as its repeat day.
        setAlarm(a, h, m, now);
        String station = a.myBddParam.getAlarm().radio.getNom();
        fire();
        AppHost.idleUntil(() -> a.mGestionRadio.getEtatCourant() == 0);
        assertEquals(station, a.pagePlayer.tv_nom_radio.getText().toString());
        // Because today's minute has already begun, the rearmed trigger falls on the same weekday
        // a week on: day(7, h, m).
        assertEquals(day(7, h, m).getTimeInMillis(), alarms().peekNextScheduledAlarm().triggerAtTime);
        assertTrue(a.myBddParam.getAlarm().hasAlarm);
        assertEquals("ON", a.pagePlayer.tv_alarm_on_off.getText().toString());
    }

    @Test
    public void oneOffAlarmTurnsOffAndRepeatAlarmSkipsOtherDays() {
        MainActivity a = AppHost.start();
        // With no repeat day set, the alarm is one-off.
        setAlarm(a, 6, 0, null);
        fire();
        AppHost.idleUntil(() -> a.mGestionRadio.getEtatCourant() == 0);
        assertFalse(a.myBddParam.getAlarm().hasAlarm);
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals("OFF", a.pagePlayer.tv_alarm_on_off.getText().toString()); // the open screen follows
        assertEquals("OFF", tv(a, R.id.include_bar_timer_alarm, R.id.tv_alarm).getText().toString());
        // The disabled label takes the colour used for a selected "off" state.
        assertEquals(a.getColor(R.color.timerSelectedNumberOff), a.<TextView>findViewById(R.id.tv_disabled_alarm).getCurrentTextColor());

        // Stopping playback first lets the next fire's effect, or lack of one, show in the state.
        a.player.stop();
        AppHost.idleUntil(() -> a.mGestionRadio.getEtatCourant() == 2);
        Calendar tomorrow = day(1, 6, 0);
        // Repeating only on tomorrow's weekday, a fire today must not play (state stays 2) and
        // must rearm for tomorrow at 06:00.
        setAlarm(a, 6, 0, tomorrow);
        fire();
        AppHost.idle();
        assertEquals(2, a.mGestionRadio.getEtatCourant());
        assertEquals(tomorrow.getTimeInMillis(), alarms().peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void bootReschedulesOnlyAnEnabledAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity a = AppHost.start();
        setAlarm(a, 6, 0, null);
        // Taking the alarm off the list means that any trigger found after the boot receiver runs
        // was scheduled again by it.
        long at = alarms().getNextScheduledAlarm().triggerAtTime;
        new MyBootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(at, alarms().peekNextScheduledAlarm().triggerAtTime);

        // Once disabled, a boot schedules nothing.
        a.findViewById(R.id.tv_disabled_alarm).performClick();
        new MyBootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void nextTimeFollowsTheChosenDays() {
        Calendar now = Calendar.getInstance();
        ObjAlarm alarm = new ObjAlarm();
        alarm.heure = now.get(Calendar.HOUR_OF_DAY);
        alarm.minute = now.get(Calendar.MINUTE);
        // the minute now has begun: without days it is tomorrow, on today's weekday a week on, on yesterday's in six days
        assertEquals(day(1, alarm.heure, alarm.minute).getTimeInMillis(), alarm.getCalendar(false).getTimeInMillis());
        // The index converts Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) to a Monday-first
        // index; Wednesday 4 gives (4 + 5) % 7 = 2 and Sunday 1 gives 6.
        alarm.setSelected((now.get(Calendar.DAY_OF_WEEK) + 5) % 7, true);
        assertEquals(day(7, alarm.heure, alarm.minute).getTimeInMillis(), alarm.getCalendar(false).getTimeInMillis());
        alarm = alarm.copie();
        alarm.jours = new boolean[7];
        // (d + 4) % 7 is yesterday's index, e.g. Monday 2 gives 6 (Sunday), so the next matching
        // day is six days ahead.
        alarm.setSelected((now.get(Calendar.DAY_OF_WEEK) + 4) % 7, true);
        assertEquals(day(6, alarm.heure, alarm.minute).getTimeInMillis(), alarm.getCalendar(false).getTimeInMillis());
        // the dialog's rows run Monday to Sunday
        alarm.jours = new boolean[7];
        // Index 6 is Sunday, which isSelected checks by Calendar constants.
        alarm.setSelected(6, true);
        assertTrue(alarm.isSelected(Calendar.SUNDAY));
        assertFalse(alarm.isSelected(Calendar.SATURDAY));
        CharSequence[] rows = alarm.getForPickerString(RuntimeEnvironment.getApplication());
        assertEquals("Lundi", rows[0].toString());
        assertEquals("Dimanche", rows[6].toString());
        // With Sunday alone selected, the summary is its short French name.
        assertEquals("dim.", alarm.countNbJourSelectedString());
    }
}
