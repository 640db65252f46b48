/*
 * Drives the now-playing player panel: the constructor looks up every child view of the inflated
 * root, sets fonts and click handlers, and sizes the control icons to fit the screen. bindRadio
 * fills the panel from a UneRadio, and updateNowPlaying records each new song title in the
 * ListController. LogoUploadTask uploads a picked logo off the UI thread and then refreshes the
 * shown image. The panel shares currentRadio, currentTitle and countryCode across these methods,
 * and it calls back into MainActivity's managers and into a PlayerCallback. setListener must run
 * before the play/pause or close buttons are tapped, because listener starts out null and those
 * handlers call it directly.
 */
package app.panels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.mediarouter.app.MediaRouteButton;

import alarm.AlarmTimer;
import app.radio.ListController;
import app.radio.LogoUploader;
import app.radio.ProgressCounter;
import service.ServiceIntents;
import app.ui.popup.PickImageDialog;
import app.ui.popup.RadioItemView;
import service.api.Analytics;
import service.api.NetworkUtils;

import com.bumptech.glide.Glide;
import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.objet.JsonData;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalretor.radiolib.objet.ChansonITunes;
import com.jalretor.radiolib.objet.UneRadio;
import com.jalretor.radiolib.utils.MyIntentService;

public class PlayerPanel {
    /**
     * Starts null and is set only by setListener; the play/pause and close click handlers
     * dereference it without a check.
     */
    protected PlayerCallback listener = null;
    MainActivity activity;
    /**
     * Stays null until bindRadio runs. setShown also treats a radio whose getId() is -1 as not
     * bound.
     */
    UneRadio currentRadio = null;
    /**
     * Both strings start empty, so the first non-empty update in updateNowPlaying always counts as
     * a change. An empty currentTitle is also what makes updateTitle show the ads labels instead
     * of the title.
     */
    String currentTitle = "";
    String currentStation = "";
    ChansonITunes currentSong = new ChansonITunes();
    private ProgressDialog progressDialog;
    /**
     * Read once in the constructor and again each time setShown(true) runs, so bindRadio formats
     * the bitrate line for the country that is current when the panel opens.
     */
    private String countryCode;

    public TextView alarmTime;
    public TextView alarmStatus;
    public ImageView alarmIcon;
    public View alarmBar;
    public LinearLayout songList;
    public RelativeLayout alarmContainer;
    private TextView titleText;
    public ProgressCounter badge;
    public ImageView smallImage;
    public ImageView mediumImage;
    public ImageView playModeIcon;
    public ImageView shareButton;
    public ImageView rateButton;
    public LinearLayout menuButton;
    public ImageView likeIcon;
    public ImageView logoIcon;
    public TextView imageHintText;
    public SeekBar seekBar;
    public TextView likesText;
    public TextView likedBadge;
    public TextView bitrateText;
    public TextView removeAdsText;
    public TextView stationNameText;
    public TextView adsLabel;
    private LinearLayout shareLayout;
    RoundedImageView logoImage;
    private RelativeLayout imageContainer;
    public LinearLayout timerLayout;
    public LinearLayout controlsLayout;
    public LinearLayout infoLayout;
    private LinearLayout favoriteButton;
    public LinearLayout closeButton;
    private LinearLayout playPauseButton;
    public LinearLayout mediaLayout;
    public ListController counter;
    public MediaRouteButton castButton;
    View rootView;
    RelativeLayout rootLayout;

    /**
     * Uploads a chosen logo for the current radio while a modal progress dialog is shown. The
     * dialog is stored in the outer field so onPostExecute can dismiss it.
     */
    private class LogoUploadTask extends AsyncTask<String, Integer, String> {
        String result = "";
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            // The last two arguments make the dialog indeterminate and not cancelable, so the user
            // waits until onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.imageloading), true, false);
        }

        @Override
        protected String doInBackground(String... params) {
            // params come from uploadLogo in a fixed order: index 0 is the file name and index 1
            // is the radio's internal id as a string. Any exception is caught and its message
            // becomes the result, so onPostExecute still runs and the dialog is always closed.
            try {
                String logoFileName = params[0];
                String id = params[1];

                result = LogoUploader.upload(logoFileName, id, activity, activity.settings.getUserId(activity));
            } catch (Exception e) {
                result = e.getMessage();
                failed = true;
                Log.e("DEBUG", "Error uploading logo=" + e.getMessage());
            }
            return result;
        }


        /**
         * Runs on the UI thread whether or not the upload failed. It refreshes the radio manager,
         * closes the dialog, and then shows the failure's message, or reloads the logo view from a
         * fixed image address, but only when the device is online.
         */
        protected void onPostExecute(String result) {
            activity.radioManager.refresh();
            progressDialog.dismiss();
            if (failed) {
                Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
                return;
            }
            if (NetworkUtils.isConnected(activity.getApplicationContext())) {
                Glide.with(activity.getApplicationContext())
                        .load("https://api.app.example/images/wait.png")
                        .fitCenter().centerCrop()
                        .placeholder(R.drawable.loadingthumdnail)
                        .into(logoImage);
            }
        }
    }


    /**
     * Order matters here: views are looked up first, then listeners and fonts are set.
     * setControlsVisible(false) shows the controls row so that resizeForWidth can measure it. The
     * ads views are hidden last, and updateTitle may show them again.
     */
    public PlayerPanel(View rootView, final MainActivity mainActivity) {
        this.activity = mainActivity;
        countryCode = mainActivity.settings.getCountry().CODE;
        this.rootView = rootView;

        // Consumes clicks so they do not reach the views below the panel
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        rootLayout = this.rootView.findViewById(R.id.player_root);
        alarmIcon = this.rootView.findViewById(R.id.alarm_icon);
        alarmStatus = this.rootView.findViewById(R.id.alarm_status);
        alarmTime = this.rootView.findViewById(R.id.alarm_time);
        alarmBar = this.rootView.findViewById(R.id.alarm_bar);
        alarmContainer = this.rootView.findViewById(R.id.alarm_container);

        shareButton = this.rootView.findViewById(R.id.share_button);
        rateButton = this.rootView.findViewById(R.id.rate_button);


        imageContainer = this.rootView.findViewById(R.id.image_container);
        removeAdsText = this.rootView.findViewById(R.id.remove_ads_text);
        menuButton = this.rootView.findViewById(R.id.menu_button);
        adsLabel = this.rootView.findViewById(R.id.ads_label);
        seekBar = this.rootView.findViewById(R.id.seek_bar);
        controlsLayout = this.rootView.findViewById(R.id.controls_layout);
        smallImage = this.rootView.findViewById(R.id.small_image);
        mediumImage = this.rootView.findViewById(R.id.medium_image);
        shareLayout = this.rootView.findViewById(R.id.share_layout);
        logoIcon = this.rootView.findViewById(R.id.logo_icon);
        logoImage = this.rootView.findViewById(R.id.logo_image);
        castButton = this.rootView.findViewById(R.id.cast_button);
        mediaLayout = this.rootView.findViewById(R.id.media_layout);
        likeIcon = this.rootView.findViewById(R.id.like_icon);
        playModeIcon = this.rootView.findViewById(R.id.play_mode_icon);
        favoriteButton = this.rootView.findViewById(R.id.favorite_button);
        playPauseButton = this.rootView.findViewById(R.id.play_pause_button);
        timerLayout = this.rootView.findViewById(R.id.timer_layout);
        stationNameText = this.rootView.findViewById(R.id.station_name_text);
        songList = this.rootView.findViewById(R.id.song_list);
        titleText = this.rootView.findViewById(R.id.title_text);
        closeButton = this.rootView.findViewById(R.id.close_button);
        likesText = this.rootView.findViewById(R.id.likes_text);
        likedBadge = this.rootView.findViewById(R.id.liked_badge);
        infoLayout = this.rootView.findViewById(R.id.info_layout);
        bitrateText = this.rootView.findViewById(R.id.bitrate_text);
        imageHintText = this.rootView.findViewById(R.id.image_hint_text);

        badge = new ProgressCounter(this.rootView.findViewById(R.id.badge_label));


        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logEvent("player_play_pause");
                listener.onPlayPause();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logEvent("player_close");
                listener.onClose();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logEvent("player_share_app");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, mainActivity.getString(R.string.textsharing));
                mainActivity.startActivity(sendIntent);
            }
        });

        likedBadge.setTypeface(mainActivity.fonts.getPrimary());
        likesText.setTypeface(mainActivity.fonts.getPrimary());
        stationNameText.setTypeface(mainActivity.fonts.getPrimary());
        titleText.setTypeface(mainActivity.fonts.getPrimary());
        removeAdsText.setTypeface(mainActivity.fonts.getPrimary());
        alarmStatus.setTypeface(mainActivity.fonts.getPrimary());
        // The badge label starts hidden. Other code decides when the ProgressCounter becomes
        // visible.
        badge.label.setVisibility(View.GONE);
        badge.label.setTypeface(mainActivity.fonts.getSecondary());

        setControlsVisible(false);

        counter = new ListController(mainActivity.settings);

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logEvent("player_favoris");
                // After toggling, the radio is bound again from radioManager so the like icon and
                // currentRadio.LIKED reflect the new state before the badge check below.
                activity.playerState.toggleFavorite();
                activity.refreshFavorites();
                bindRadio(activity.radioManager.getRadio(), activity.playerState.getPlayMode());
                if (currentRadio != null && currentRadio.LIKED) {
                    likedBadge.setVisibility(View.VISIBLE);
                    likedBadge.setAlpha(0.0f);
                    // The badge fades in over one second, and the end listener then fades it back
                    // out over another second.
                    likedBadge.animate()
                            .alpha(1.0f)
                            .setDuration(1000)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    likedBadge.animate().alpha(0.0f).setDuration(1000);
                                }
                            });
                }
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.billing.launchPurchase(mainActivity.purchaseItem);
            }
        });

        removeAdsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.logEvent("player_pay");
                mainActivity.billing.launchPurchase(mainActivity.purchaseItem);
            }
        });

        seekBar.setSplitTrack(false);

        alarmContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("player_alarm_timer");
                // Opens the alarm screen and, when a radio is playing, preselects that radio
                // there. With no radio bound, the alarm screen keeps whatever radio it already
                // had.
                mainActivity.navigation.show(AlarmTimer.AlarmMode.ALARM);
                if (currentRadio != null) {
                    mainActivity.alarmScreen.panel.setRadio(currentRadio);
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share and rate do not act here. Each sends MyIntentService an intent whose
                // action string comes from ServiceIntents, and the service handles it.
                Context context = mainActivity;
                ServiceIntents serviceIntents = new ServiceIntents(context);
                Intent intent = new Intent(mainActivity, MyIntentService.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setAction(serviceIntents.getShareAction());
                mainActivity.startService(intent);
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = mainActivity;
                ServiceIntents serviceIntents = new ServiceIntents(context);
                Intent intent = new Intent(mainActivity, MyIntentService.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setAction(serviceIntents.getRateAction());
                mainActivity.startService(intent);
            }
        });

        // Runs after all views are found and the controls row has been made visible, so the
        // measured width is real.
        resizeForWidth();

        adsLabel.setVisibility(View.GONE);
        removeAdsText.setVisibility(View.GONE);
        menuButton.setVisibility(View.GONE);

        updateTitle();
        updateAlarm();
    }

    /**
     * With no song title, the "remove ads" views are shown only if a config is loaded, the config
     * has REMOVE_ADS set, and the user is not premium. If those checks fail, the views keep
     * whatever visibility they already had. With a title, the ads views are always hidden and the
     * title is shown.
     */
    private void updateTitle() {
        if (currentTitle.isEmpty()) {
            if (activity.configManager != null && activity.configManager.getConfig() != null && activity.configManager.getConfig().REMOVE_ADS && !activity.settings.isPremium()) {
                adsLabel.setVisibility(View.VISIBLE);
                removeAdsText.setVisibility(View.VISIBLE);
            }
            titleText.setVisibility(View.GONE);
        } else {
            adsLabel.setVisibility(View.GONE);
            removeAdsText.setVisibility(View.GONE);

            titleText.setText(currentTitle);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * w2 sizes only the play-mode icon, and w1 sizes the other four images. Each view is
     * invalidated and relaid out. Then the whole root is measured with unspecified specs, so the
     * next getMeasuredWidth check in resizeForWidth sees the new sizes.
     */
    private void resizeImages(int w1, int w2) {
        playModeIcon.getLayoutParams().width = w2;
        playModeIcon.getLayoutParams().height = w2;
        playModeIcon.invalidate();
        playModeIcon.requestLayout();

        logoIcon.getLayoutParams().width = w1;
        logoIcon.getLayoutParams().height = w1;
        logoIcon.invalidate();
        logoIcon.requestLayout();

        likeIcon.getLayoutParams().width = w1;
        likeIcon.getLayoutParams().height = w1;
        likeIcon.invalidate();
        likeIcon.requestLayout();

        mediumImage.getLayoutParams().width = w1;
        mediumImage.getLayoutParams().height = w1;
        mediumImage.invalidate();
        mediumImage.requestLayout();

        smallImage.getLayoutParams().width = w1;
        smallImage.getLayoutParams().height = w1;
        smallImage.invalidate();
        smallImage.requestLayout();

        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        rootView.measure(w, h);
    }

    /**
     * true shows the info/song list and hides the controls row, seek bar and alarm box; false does
     * the opposite. The two groups are never visible together.
     */
    public void setControlsVisible(boolean visible) {
        infoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        controlsLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        seekBar.setVisibility(visible ? View.GONE : View.VISIBLE);
        alarmContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public boolean isVisible() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * radio must not be null, since it is dereferenced right away. An empty big-image URL shows
     * the placeholder picture and the upload hint. A non-empty URL is loaded with Glide only when
     * the device is online, and offline the previous image stays.
     */
    public void bindRadio(UneRadio radio, int playmode) {
        this.currentRadio = radio;
        if (!radio.getUrlImageBig().isEmpty()) {
            if (NetworkUtils.isConnected(activity.getApplicationContext())) {
                Glide.with(activity.getApplicationContext())
                        .load(radio.getUrlImageBig())
                        .fitCenter().centerCrop()
                        .placeholder(R.drawable.loadingthumdnail)
                        .into(logoImage);
            }
        } else {
            logoImage.setImageResource(R.mipmap.nopicture);
        }
        imageHintText.setText(radio.getUrlImageBig().isEmpty() ? R.string.uploadpicturetxt : R.string.downloadpicturetxt);

        // The logo can be tapped to pick a new image only when the radio has no image or allows
        // updates. Otherwise the click listener is removed, so an earlier radio's listener does
        // not carry over.
        if (radio.getUrlImageBig().isEmpty() || radio.allowUpdateImage) {
            imageContainer.setVisibility(View.VISIBLE);
            logoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLogoPicker();
                }
            });
        } else {
            imageContainer.setVisibility(View.GONE);
            logoImage.setOnClickListener(null);
        }

        // Play modes 2 and 3 show the infinite icon and every other value shows the single icon.
        // Modes 0 and 1 also clear the song list and switch back to the controls view below.
        if (playmode == 2 || playmode == 3) {
            playModeIcon.setImageResource(R.mipmap.infinite);
        } else {
            playModeIcon.setImageResource(R.mipmap.one);
        }
        if (radio.LIKED) {
            likeIcon.setImageResource(R.mipmap.isliked);
        } else {
            likeIcon.setImageResource(R.mipmap.notliked);
        }
        // For the "ALL" country, a combined bitrate/category/country string is used. Otherwise the
        // bitrate for the radio's categories is followed directly by the categories text.
        if (countryCode.equals("ALL")) {
            bitrateText.setText(radio.getDisplayBitrateCatPays());
        } else {
            bitrateText.setText(radio.getBitrateForDisplay(radio.getCATEGORIES()) + radio.getCATEGORIES());
        }
        likesText.setText(radio.getDisplayLikes());
        stationNameText.setText(radio.getNom());

        if (playmode == 0 || playmode == 1) {
            songList.removeAllViews();
            setControlsVisible(false);
        }
    }

    /**
     * The time, status text, bar and clock icon are all blue when an alarm is set and gray when it
     * is not. The time is built as hour + "h" + minute, with no padding added here.
     */
    public void updateAlarm() {
        alarmTime.setText(activity.alarmSettings.getHeure() + "h" + activity.alarmSettings.getMinute());
        alarmStatus.setText(activity.alarmSettings.hasAlarm ? "ON" : "OFF");
        alarmStatus.setTextColor(ContextCompat.getColor(activity, activity.alarmSettings.hasAlarm ? R.color.app_blue : R.color.gray));
        alarmTime.setTextColor(ContextCompat.getColor(activity, activity.alarmSettings.hasAlarm ? R.color.app_blue : R.color.gray));
        alarmBar.setBackgroundColor(ContextCompat.getColor(activity, activity.alarmSettings.hasAlarm ? R.color.app_blue : R.color.gray));
        alarmIcon.setImageResource(activity.alarmSettings.hasAlarm ? R.mipmap.clockb : R.mipmap.clockg);
    }

    /**
     * Counts above 99 are capped in the navigation badge. For example, 150 shows "99+", while 99
     * shows "99".
     */
    public void updateCounter() {
        if (counter.songCount <= 99) {
            activity.navigation.counterText.setText(String.valueOf(counter.songCount));
        } else {
            activity.navigation.counterText.setText("99+");
        }
    }

    // Shrinks the control icons step by step while the controls are wider than the screen
    public void resizeForWidth() {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        int w = size.x;
        controlsLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The first pair is applied only when the controls already fit. Each later check applies
        // the next dimension pair while the row is still at least as wide as the screen. This
        // relies on the rootView.measure call in resizeImages to refresh controlsLayout's measured
        // width between checks. If every pair has been tried, the last one (large4/normal5) stays
        // even if the row still overflows.
        if (controlsLayout.getMeasuredWidth() < w) {
            int w1 = (int) activity.getResources().getDimension(R.dimen.large3);
            int w2 = (int) activity.getResources().getDimension(R.dimen.normal1);
            resizeImages(w1, w2);
        }
        if (controlsLayout.getMeasuredWidth() >= w) {
            int w1 = (int) activity.getResources().getDimension(R.dimen.large);
            int w2 = (int) activity.getResources().getDimension(R.dimen.normal2);
            resizeImages(w1, w2);
        }
        if (controlsLayout.getMeasuredWidth() >= w) {
            int w1 = (int) activity.getResources().getDimension(R.dimen.large1);
            int w2 = (int) activity.getResources().getDimension(R.dimen.normal3);
            resizeImages(w1, w2);
        }
        if (controlsLayout.getMeasuredWidth() >= w) {
            int w1 = (int) activity.getResources().getDimension(R.dimen.large2);
            int w2 = (int) activity.getResources().getDimension(R.dimen.normal4);
            resizeImages(w1, w2);
        }
        if (controlsLayout.getMeasuredWidth() >= w) {
            int w1 = (int) activity.getResources().getDimension(R.dimen.large4);
            int w2 = (int) activity.getResources().getDimension(R.dimen.normal5);
            resizeImages(w1, w2);
        }
    }

    /**
     * Does nothing when no radio is bound. Otherwise the file name and the radio's internal id are
     * passed to LogoUploadTask in the order doInBackground reads them.
     */
    public void uploadLogo(String logoFileName) {
        if (currentRadio != null) {
            new LogoUploadTask().execute(logoFileName, String.valueOf(currentRadio.getIdInterne()));
        }
    }

    /**
     * Showing the panel reloads the country code. If no valid radio is bound (null or id -1), it
     * binds the manager's last radio and also makes it the manager's current radio, so the panel
     * and manager agree. The alarm display is refreshed on every show.
     */
    public void setShown(boolean shown) {
        if (shown) {
            countryCode = activity.settings.getCountry().CODE;
            rootView.setVisibility(View.VISIBLE);
            if (currentRadio == null || currentRadio.getId() == -1) {
                UneRadio playerRadio = activity.radioManager.getLastRadio();
                bindRadio(playerRadio, activity.playerState.getPlayMode());
                activity.radioManager.setRadio(playerRadio);
            }
            updateAlarm();
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    public void setListener(PlayerCallback listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list content with one RadioItemView per radio. The info area is shown only when
     * the list is non-empty, so an empty result brings the controls back.
     */
    public void showRadios(JsonData json) {
        songList.removeAllViews();

        for (UneRadio radio : json.RADIOS) {
            RadioItemView radioView = new RadioItemView(activity, radio);
            songList.addView(radioView.getView());
        }

        setControlsVisible(!json.RADIOS.isEmpty());
    }

    /**
     * Nothing is stored unless the station or the song differs from the last values, and
     * advertisement updates (isAdv) are never stored. Only a non-empty title is added to the
     * counter and updates the badge. Repeating the same song therefore adds no duplicate entry.
     * updateTitle runs at the end in every case.
     */
    public void updateNowPlaying(String station, String song, boolean isAdv) {
        if (!currentStation.equals(station) || !currentTitle.equals(song)) {
            if (!isAdv) {
                currentStation = station;
                currentTitle = song;
                currentSong = new ChansonITunes();
                currentSong.radioCourante = currentStation;
                currentSong.titreCourant = currentTitle;
                if (!currentSong.titreCourant.isEmpty()) {
                    counter.add(currentSong);
                    updateCounter();

                    updateTitle();
                }
            }
        }
        updateTitle();
    }

    /**
     * The image picker opens only if the activity reports it can pick an image. The chosen file
     * later reaches uploadLogo through code outside this class.
     */
    public void showLogoPicker() {
        if (activity.canPickImage()) new PickImageDialog(activity).show();
    }

    /**
     * Set through setListener. onPlayPause and onClose are called from the play/pause and close
     * buttons after the analytics event is logged.
     */
    public interface PlayerCallback {
        void onPlayPause();

        void onClose();
    }
}
