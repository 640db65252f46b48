/*
 * Drives the mini player bar: it shows the playing radio's name, logo, categories and current
 * title, and a tap opens the player page. The public hide flag is set by the hide button and
 * cleared by each refresh with a radio. In both cases the menu bar's refreshWhenClavier is called
 * next. Visibility is set only through setDisplayed, and isDisplayed reads it back from the root
 * view.
 */
package com.brivano.view.include;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.view.bar.BarMenu;
import com.jalretor.radiolib.objet.UneRadio;

import de.hdodenhof.circleimageview.CircleImageView;

public class FloatingPlayer {

    protected onEvent onEvent = null;

    MainActivity activity = null;
    View root;

    public TextView tv_nom_radio;
    private TextView titre;
    public TextView tv_categories;
    CircleImageView logo;
    ImageView hideButton;

    /**
     * True once the user hides the player; reset to false when refresh loads a radio.
     */
    public boolean hide = false;


    public FloatingPlayer(final View root, final MainActivity activity) {
        this.activity = activity;

        this.root = root;
        this.root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.barMenu.setPageActive(BarMenu.Page.PLAYER);
            }
        });

        tv_nom_radio = this.root.findViewById(R.id.tv_nom_radio);
        titre = this.root.findViewById(R.id.tv_titre);
        tv_categories = this.root.findViewById(R.id.tv_categories);
        logo = this.root.findViewById(R.id.logo_radio);
        hideButton = this.root.findViewById(R.id.iv_hide);

        tv_nom_radio.setTypeface(activity.mf.getDefautBold());
        titre.setTypeface(activity.mf.getDefautRegular());

        // Only sets the flag and asks the menu bar to refresh; the root's visibility is not
        // changed here.
        hideButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                hide = true;
                activity.barMenu.refreshWhenClavier();
            }
        });
    }

    public boolean isDisplayed() {
        return root.getVisibility() == View.VISIBLE ? true : false;
    }

    public void refresh(UneRadio uneRadio) {
        tv_nom_radio.setText(uneRadio.getNom());
        // Uses the middle-size image, with the gray placeholder when the URL is empty.
        if (!uneRadio.getUrlImageMiddle().isEmpty()) {
            Glide.with(activity).load(uneRadio.getUrlImageMiddle()).fitCenter().centerCrop().placeholder(R.drawable.rond_gris_radio_ss_image).into(logo);
        } else {
            logo.setImageResource(R.drawable.rond_gris_radio_ss_image);
        }


        // The text from getBitrateForDisplay(categories) comes first, followed by the categories
        // themselves. If the combined text is empty, the row is removed from the layout.
        tv_categories.setText(uneRadio.getBitrateForDisplay(uneRadio.getCATEGORIES()) + uneRadio.getCATEGORIES());

        tv_categories.setVisibility(tv_categories.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        hide = false;

        activity.barMenu.refreshWhenClavier();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no space and isDisplayed returns false.
     */
    public void setDisplayed(boolean displayed) {

        if (displayed == true) {
            root.setVisibility(View.VISIBLE);
        } else {
            root.setVisibility(View.GONE);
        }
    }

    public void setOnEvent(onEvent onEvent ) {
        this.onEvent = onEvent;
    }

    /**
     * titreRadio must not be null, because isEmpty is called on it. An empty title hides the title
     * line.
     */
    public void setTitre(String titreRadio) {
        titre.setText(titreRadio);
        titre.setVisibility(titreRadio.isEmpty() ? View.GONE : View.VISIBLE);
    }


    /**
     * Declares no callbacks.
     */
    public interface onEvent {
    }
}
