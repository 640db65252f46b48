/*
 * Controls the player panel inside an existing view: station title, subtitle, bitrate, logo and
 * play button, kept in step with the current station. Tapping the panel switches the activity's
 * alarm timer to PLAYER mode. Tapping play sets playRequested and asks the timer to update.
 * setRadio clears that flag and updates the timer again, so a play request lasts only until the
 * next station is set.
 */
package app.ui.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alarm.AlarmTimer;
import service.api.NetworkUtils;

import com.bumptech.glide.Glide;
import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.objet.UneRadio;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayerView {

    public TextView titleView;
    private TextView subtitleView;
    public TextView bitrateView;

    /**
     * Becomes true when play is tapped and false again each time setRadio runs.
     */
    public boolean playRequested = false;

    MainActivity activity;
    View rootView;
    CircleImageView logo;
    ImageView playButton;

    protected PlayerListener listener = null;

    public interface PlayerListener {
    }

    public PlayerView(View rootView, final MainActivity mainActivity) {
        this.activity = mainActivity;
        this.rootView = rootView;

        rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.alarmTimer.setMode(AlarmTimer.AlarmMode.PLAYER);
            }
        });

        titleView = this.rootView.findViewById(R.id.radio_name);
        subtitleView = this.rootView.findViewById(R.id.player_subtitle);
        bitrateView = this.rootView.findViewById(R.id.player_bitrate);
        logo = this.rootView.findViewById(R.id.radio_logo);
        playButton = this.rootView.findViewById(R.id.player_play);

        titleView.setTypeface(activity.fonts.getTitleTypeface());
        subtitleView.setTypeface(activity.fonts.getTextTypeface());

        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playRequested = true;
                // The flag is set before update so the timer sees the new request when it
                // refreshes.
                activity.alarmTimer.update();
            }
        });
    }

    public void setRadio(UneRadio radio) {
        titleView.setText(radio.getNom());

        // Same rule as the list rows but with the middle-size image: an empty URL shows the
        // placeholder, and offline leaves the logo unchanged.
        if (!radio.getUrlImageMiddle().isEmpty()) {
            if (NetworkUtils.isConnected(activity.getApplicationContext())) {
                Glide.with(activity.getApplicationContext())
                        .load(radio.getUrlImageMiddle())
                        .fitCenter()
                        .centerCrop()
                        .placeholder(R.drawable.radio_placeholder)
                        .into(logo);
            }
        } else {
            logo.setImageResource(R.drawable.radio_placeholder);
        }

        // The text is the display bitrate for the categories string followed by that same string.
        // An empty result hides the view so no blank line remains.
        bitrateView.setText(radio.getBitrateForDisplay(radio.getCATEGORIES()) + radio.getCATEGORIES());
        bitrateView.setVisibility(bitrateView.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        playRequested = false;
        // The flag is cleared before this update, so a new station never inherits an earlier play
        // request.
        activity.alarmTimer.update();
    }

    public void setVisible(boolean visible) {
        if (visible) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        // An empty subtitle collapses the view. A null subtitle throws here on isEmpty after
        // setText has already run.
        subtitleView.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
