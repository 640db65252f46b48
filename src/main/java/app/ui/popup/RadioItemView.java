/*
 * Builds one list row for a radio station. It inflates item_radio, applies the theme fonts, fills
 * in the logo, likes and name, and makes a tap anywhere on the row select that station through the
 * activity. The view is built once in the constructor and handed out by getView for a parent to
 * attach.
 */
package app.ui.popup;

import android.view.View;
import android.widget.TextView;

import service.api.NetworkUtils;
import util.ThemeHelper;

import com.bumptech.glide.Glide;
import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.objet.UneRadio;

import de.hdodenhof.circleimageview.CircleImageView;

public class RadioItemView {
    MainActivity activity;
    View rootView;
    CircleImageView logo;
    TextView likesView;
    TextView nameView;

    public RadioItemView(final MainActivity mainActivity, final UneRadio radio) {
        this.activity = mainActivity;

        rootView = View.inflate(activity, R.layout.item_radio, null);
        ThemeHelper.apply(rootView, activity.fonts.getTextTypeface());
        logo = rootView.findViewById(R.id.radio_logo);
        likesView = rootView.findViewById(R.id.radio_likes);
        nameView = rootView.findViewById(R.id.radio_name);
        // Set after ThemeHelper.apply, so the name ends up with the title typeface instead of the
        // text typeface applied to the rest of the row.
        nameView.setTypeface(activity.fonts.getTitleTypeface());
        // An empty big-image URL shows the placeholder. A non-empty URL is loaded through Glide
        // only when the device is online; offline, the logo keeps whatever the layout gave it.
        if (!radio.getUrlImageBig().isEmpty()) {
            if (NetworkUtils.isConnected(activity.getApplicationContext())) {
                Glide.with(activity.getApplicationContext())
                        .load(radio.getUrlImageBig())
                        .fitCenter()
                        .centerCrop()
                        .placeholder(R.drawable.radio_placeholder)
                        .into(logo);
            }
        } else {
            logo.setImageResource(R.drawable.radio_placeholder);
        }
        likesView.setText(radio.getDisplayLikes());
        nameView.setText(radio.getNom());

        rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mainActivity.selectRadio(radio);
            }
        });
    }

    public View getView() {
        return rootView;
    }
}
