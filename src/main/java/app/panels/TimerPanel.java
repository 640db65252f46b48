/*
 * Lets the user choose a sleep-timer length on two horizontal pickers and starts or stops that
 * timer on the bound player service. The selected length is computed by getSelectedSeconds from
 * the picker indices. updateDisplay copies it into the player panel's timerStatus text whenever
 * either picker changes. getPlayer reads the service from the activity's ServiceConnector and
 * returns null when there is no connector, so each service call is guarded. The start and reset
 * buttons both depend on that lookup.
 */
package app.panels;

import android.view.View;
import android.widget.TextView;

import app.screens.AlarmTimer;

import service.api.Analytics;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.utils.MyHorizontalPicker;
import com.brivano.utils.MyPlayerService;
import com.jalretor.radiolib.utils.ServiceConnector;

public class TimerPanel
{
	MainActivity activity;
	PanelContainer parent;
	MyHorizontalPicker hoursPicker;
	MyHorizontalPicker minutesPicker;
	TextView resetButton;
	TextView startButton;
	View root;
	/**
	 * Reflects the picker selection set through updateDisplay and the buttons, not a value read
	 * back from the service.
	 */
	boolean timerRunning = false;

	public TimerPanel(View rootView, MainActivity activity, PanelContainer parent)
	{
		this.activity = activity;
		this.parent=parent;
		this.root=rootView;

		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		resetButton = this.root.findViewById(R.id.V);
		startButton = this.root.findViewById(R.id.l0);
		hoursPicker=rootView.findViewById(R.id.M1);
		hoursPicker.setTypeFace(activity.fonts.getTitleFont());
		hoursPicker.setValues(activity.getResources().getStringArray(R.array.a));
		minutesPicker=rootView.findViewById(R.id.N1);
		minutesPicker.setTypeFace(activity.fonts.getTitleFont());
		minutesPicker.setValues(activity.getResources().getStringArray(R.array.b));

		((TextView)this.root.findViewById(R.id.H2)).setTypeface(activity.fonts.getTitleFont());
		((TextView)this.root.findViewById(R.id.J2)).setTypeface(activity.fonts.getTitleFont());

		startButton.setTypeface(activity.fonts.getTitleFont());
		resetButton.setTypeface(activity.fonts.getTitleFont());

		// parent.playerPanel must already exist at this point. PanelContainer builds the player
		// panel before this one.
		parent.playerPanel.timerStatus.setText("OFF");

		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Analytics.logEvent("timer_ok");

				int timerDuration = getSelectedSeconds();

				// A positive length starts the sleep timer on the service, and zero stops it. If
				// no service is bound, neither happens. The screen still returns to the radio
				// list.
				if(timerDuration>0) {
					if(getPlayer()!=null)
					{
						getPlayer().startSleepTimer(timerDuration);
						setTimerRunning(true);
					}
				}
				else {
					if(getPlayer()!=null)
					{
						getPlayer().stopSleepTimer();
						setTimerRunning(false);
					}
				}

				activity.alarmTimer.setMode(AlarmTimer.AlarmMode.LIST_RADIO);
			}
		});

		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops the service timer when one is bound, then resets the label, the status
				// text and both pickers to index 0.
				if(getPlayer()!=null) {
					getPlayer().stopSleepTimer();
				}
				setTimerRunning(false);
				// The panel only leaves the timer screen after a reset if playback is running.
				if(getPlayer()!=null && getPlayer().isPlaying()) {
					activity.alarmTimer.setMode(AlarmTimer.AlarmMode.LIST_RADIO);
				}
				parent.playerPanel.timerStatus.setText("OFF");
				hoursPicker.setSelectedItem(0);
				minutesPicker.setSelectedItem(0);
			}
		});

		hoursPicker.setOnItemSelectedListener(new MyHorizontalPicker.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int selected) {
				updateDisplay(getSelectedSeconds());
			}
		});

		minutesPicker.setOnItemSelectedListener(new MyHorizontalPicker.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int selected) {
				updateDisplay(getSelectedSeconds());
			}
		});


		updateResetLabel();
	}

	/**
	 * Returns null when the activity has no connector. Otherwise it casts whatever service the
	 * connector currently holds.
	 */
	private MyPlayerService getPlayer()
	{
		ServiceConnector connector = activity.serviceConnector;
		if(connector==null) return null;
		return (MyPlayerService) connector.service;
	}


	private void updateResetLabel()
	{
		if(getPlayer()!=null && getPlayer().isPlaying()) {
			resetButton.setText(activity.getString(R.string.j));
		} else {
			resetButton.setText("RESET");
		}
	}


	/**
	 * Returns only the largest non-zero unit. For example, 7200 gives "2H", 300 gives "5M" and 45
	 * gives "45S".
	 */
	public String formatDuration( int duration )
	{
		int sup = duration/3600;
		if(sup>0) {
			return String.valueOf(sup)+"H";
		}
		duration-=(sup*60);
		sup = duration/60;
		if(sup>0) {
			return String.valueOf(sup)+"M";
		}
		duration-=(sup);
		sup = duration;
		return String.valueOf(sup)+"S";
	}


	/**
	 * The hours picker index counts hours and the minutes picker index counts 5-minute steps.
	 * Indices 1 and 3 give 3600 + 900 = 4500 seconds.
	 */
	public int getSelectedSeconds()
	{
		return hoursPicker.getSelectedItem()*(60*60)+minutesPicker.getSelectedItem()*(5*60);
	}


	public void setTimerRunning(boolean running)
	{
		timerRunning=running;
	}

	public void setVisible(boolean visible)
	{
		if(visible) {
			root.setVisibility(View.VISIBLE);
		}
		else {
			root.setVisibility(View.GONE);
		}
	}

	/**
	 * Splits the length into HH:MM:SS for the player panel. For example, 4500 becomes "01:15:00".
	 * Zero shows "OFF" and marks the timer as not running.
	 */
	public void updateDisplay(int duration)
	{
		int hours = duration/3600;
		int minutes = (duration%3600)/60;
		int seconds = duration % 60;

		if(duration==0)
		{
			setTimerRunning(false);
			parent.playerPanel.timerStatus.setText("OFF");
		}
		else
		{
			setTimerRunning(true);
			parent.playerPanel.timerStatus.setText(String.format("%02d:%02d:%02d",hours,minutes,seconds));
		}
		updateResetLabel();
	}


}
