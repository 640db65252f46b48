/*
 * Edits the alarm through a working copy, editedAlarm, taken from activity.alarm. The active alarm
 * and its schedule change only when the user saves. The time, days and radio rows each open a
 * dialog that writes into the copy. Every such edit goes through cancelAlarm, which turns the
 * active alarm off, persists it and cancels the scheduled broadcast. Saving copies the edited
 * alarm back, flags it on, persists it and schedules it with AlarmReceiver. refreshViews then
 * syncs the player panel's alarm status, the row labels, the button styling and the main panel.
 */
package app.panels;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.radio.RadioPageLoader;
import app.ui.popup.ToolbarPanel;

import service.api.Analytics;
import service.api.RequestQueue.QueueListener;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.objet.JsonData;
import com.brivano.utils.MyAlarmReceiver;
import com.jalretor.radiolib.objet.ObjAlarm;
import com.jalretor.radiolib.objet.UneRadio;
import com.jalretor.radiolib.utils.AlarmReceiver;

import java.util.ArrayList;
import java.util.List;

public class AlarmPanel
{
	ObjAlarm editedAlarm;
	MainActivity activity;
	View root;
	PanelContainer parent;
	TextView saveButton;
	TextView deleteButton;

	ToolbarPanel timeRow;
	ToolbarPanel daysRow;
	ToolbarPanel radioRow;

	public AlarmPanel(View rootView, MainActivity activity, PanelContainer parent)
	{
		this.parent=parent;
		this.activity = activity;
		// A copy, so that edits made in the dialogs leave the active alarm untouched until the
		// user saves.
		this.editedAlarm = activity.alarm.copie();
		root=rootView;

		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});


		saveButton = root.findViewById(R.id.k2);
		deleteButton = root.findViewById(R.id.f2);

		timeRow = new ToolbarPanel(root.findViewById(R.id.x), activity);
		timeRow.setListener(new ToolbarPanel.ActionListener() {
			@Override
			public void onAction() {
				// The dialog opens on the copy's current hour (0 while none is set) and minute in
				// 24-hour format, and its result goes straight into the copy.
				TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
						editedAlarm.heure=selectedHour;
						editedAlarm.minute=selectedMinute;
						onAlarmEdited();
					}
				}, Math.max(editedAlarm.heure, 0), editedAlarm.minute, true);
				timePickerDialog.show();
			}
		});
		timeRow.titleView.setText(R.string.V);

		radioRow = new ToolbarPanel(root.findViewById(R.id.v), activity);
		radioRow.setListener(new ToolbarPanel.ActionListener() {
			@Override
			public void onAction() {
				showRadioChoicesOrLoad();
			}
		});
		radioRow.titleView.setText(R.string.N);


		daysRow = new ToolbarPanel(root.findViewById(R.id.w), activity);
		daysRow.setListener(new ToolbarPanel.ActionListener() {
			@Override
			public void onAction() {

				// Each checkbox toggle is applied to the copy at once and cancels the active
				// alarm. That is why the OK button has nothing left to do.
				new AlertDialog.Builder(activity)
						.setTitle(R.string.R)
						.setMultiChoiceItems(editedAlarm.getForPickerString(activity), editedAlarm.getForPickerBoolean(),
								new DialogInterface.OnMultiChoiceClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
										editedAlarm.setSelected(which, isChecked);
										onAlarmEdited();
									}
								})
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
							}
						})
						.create()
						.show();
			}
		});
		daysRow.titleView.setText(R.string.R);

		saveButton.setTypeface(activity.fonts.getTitleFont());
		deleteButton.setTypeface(activity.fonts.getTitleFont());

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving is refused while the radio or time is unset. validateAlarm highlights the
				// missing rows in that case.
				if( validateAlarm() ) {
					Analytics.logEvent("alarm_ok");
					// The active alarm receives a fresh copy, so later edits to editedAlarm do not
					// change the scheduled alarm until it is saved again.
					activity.alarm = editedAlarm.copie();
					activity.alarm.hasAlarm = true;
					activity.preferences.saveAlarm(activity.alarm);
					AlarmReceiver.setAlarm(activity, MyAlarmReceiver.class, activity.alarm.getCalendar(false));
					onAlarmSaved();
				}
			}
		});

		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turning the active alarm off and then recopying it discards any unsaved edits.
				// The form falls back to the last saved values, and onAlarmEdited persists the off
				// state and cancels the schedule.
				activity.alarm.hasAlarm = false;
				editedAlarm = activity.alarm.copie();
				onAlarmEdited();
			}
		});

		refreshViews();

	}




	// edited
	private void onAlarmEdited()
	{
		cancelAlarm();
	}

	// saved
	private void onAlarmSaved()
	{
		refreshViews();
	}





	/**
	 * Every edit cancels a scheduled alarm, so the user must press save again to re-arm it.
	 * validateAlarm runs afterwards to highlight the rows that still block saving.
	 */
	private void cancelAlarm()
	{
		activity.alarm.hasAlarm=false;
		activity.preferences.saveAlarm(activity.alarm);
		AlarmReceiver.cancelAlarm(activity, MyAlarmReceiver.class);
		refreshViews();
        validateAlarm();

	}

	private void refreshViews()
	{
		if(activity.alarm.hasAlarm) {
			parent.playerPanel.alarmStatus.setText(activity.alarm.getHeure()+"h"+activity.alarm.getMinute());
		}
		else {
			parent.playerPanel.alarmStatus.setText("OFF");
		}

		// An hour of -1 marks an unset time and shows "-" instead of a time.
		if(editedAlarm.heure==-1) {
			timeRow.actionButton.setText("-");
		}
		else {
			timeRow.actionButton.setText(editedAlarm.getHeure()+"h"+editedAlarm.getMinute());
		}

		daysRow.actionButton.setText(editedAlarm.countNbJourSelectedString());
		radioRow.actionButton.setText(editedAlarm.radio.getNom().isEmpty() ? "-" : editedAlarm.radio.getNom());

		// The styling swaps emphasis between the two buttons according to whether an alarm is
		// currently armed.
		saveButton.setTextColor(ContextCompat.getColor(activity, activity.alarm.hasAlarm ? R.color.q : R.color.r));
		deleteButton.setTextColor(ContextCompat.getColor(activity, activity.alarm.hasAlarm ? R.color.r : R.color.p));
		saveButton.setBackgroundResource(activity.alarm.hasAlarm ? R.drawable.g: 0);
		deleteButton.setBackgroundResource(!activity.alarm.hasAlarm ? R.drawable.f: 0);

		// mainPanel may be null while this panel is built, so the main view is only refreshed once
		// it exists.
		if(activity.mainPanel!=null) {
			activity.mainPanel.updateAlarm();
		}
	}

	public boolean validateAlarm()
	{

		boolean ret = true;

		// An id of -1 marks an alarm with no radio chosen.
		if(editedAlarm.radio.getId()==-1) {
			ret = false;
			radioRow.setHighlighted(true);

		}
		else {
			radioRow.setHighlighted(false);
		}

		if(editedAlarm.heure==-1) {
			ret = false;
			timeRow.setHighlighted(true);
		}
		else {
			timeRow.setHighlighted(false);
		}

		return ret;
	}

	/**
	 * Fetches the popular radio page on every call and shows a blocking, non-cancelable progress
	 * dialog until the loader reports its end.
	 */
	public void showRadioChoicesOrLoad()
	{
		final ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.show();

		RadioPageLoader loader = new RadioPageLoader(activity.webService, activity.getString(R.string.W), activity.getString(R.string.l),
				new QueueListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onEnd() {

						try
						{
							// Any exception thrown while dismissing is logged and ignored, so
							// closing the progress dialog cannot crash the end callback.
							dialog.dismiss();
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}

					}
				}, new RadioPageLoader.ResultCallback() {
					@Override
					public void onSuccess(JsonData response, boolean fromCache) {
						showRadioChoices(response.RADIOS);
					}

					@Override
					public void onError(String errorString) {
						Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
					}
				}

		);
		loader.requestPage(-1,"",0,"POPULAR", "", "", "");

	}

	public void setVisible(boolean visible)
	{
		if(visible) {
            refreshViews();
			root.setVisibility(View.VISIBLE);
		}
		else {
			root.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills in the radio only when the copy has none yet, so a radio the user already picked is
	 * never overwritten. A null radio or a radio with id -1 is ignored.
	 */
	public void setRadio(UneRadio radio)
	{
		UneRadio savedRadio = editedAlarm.radio;
		if(savedRadio==null || savedRadio.getId()==-1) {
			if(radio!=null && radio.getId()!=-1) {
				editedAlarm.radio=radio;
				refreshViews();
			}
		}
	}

	public void showRadioChoices(final List<UneRadio> radios)
	{
		// The names are listed in the same order as radios, so the tapped index "which" selects
		// the matching radio.
		List<CharSequence> radioNames = new ArrayList<>();
		for(UneRadio radio:radios) {
			radioNames.add(radio.getNom());
		}

		CharSequence[] cs = radioNames.toArray(new CharSequence[radioNames.size()]);
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setItems(cs, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                editedAlarm.radio=radios.get(which);
                onAlarmEdited();
            }
        });
        android.app.AlertDialog dialog  = builder.create();
        dialog.show();
	}
}
