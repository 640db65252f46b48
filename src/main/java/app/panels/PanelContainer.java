/*
 * Builds the player, alarm and timer panels from one root view and toggles that root's visibility
 * as a whole. The player panel is created first because the alarm and timer constructors write to
 * its status views.
 */
package app.panels;

import android.view.View;

import app.panels.PlayerPanel;

import com.brivano.france.MainActivity;
import com.brivano.france.R;

public class PanelContainer
{
	MainActivity activity;
	public AlarmPanel alarmPanel;
	public TimerPanel timerPanel;
	public PlayerPanel playerPanel;
	View root;

	public PanelContainer(View rootView, MainActivity activity)
	{
		this.activity = activity;
		root=rootView;
		// Consumes taps on the container background so they do not reach the views underneath it.
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		playerPanel = new PlayerPanel(root.findViewById(R.id.s),activity);
		alarmPanel = new AlarmPanel(root.findViewById(R.id.A),activity,this);
		timerPanel = new TimerPanel(root.findViewById(R.id.G),activity,this);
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
}
