/*
 * Builds a suggested-radio card from its own inflated layout: a logo, a bold radio name and a
 * likes count. Tapping the card hands the radio to the activity's clickRadio. The layout is
 * inflated without a parent, so the caller must attach the view returned by getView.
 */
package com.brivano.view.include;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.jalretor.radiolib.objet.UneRadio;
import com.obtalin.ravenesslibrary.divers.MyFonts;

import de.hdodenhof.circleimageview.CircleImageView;

public class EltPropositionRadio {


    MainActivity activity = null;

    CircleImageView logo = null;
    TextView radioName;
    TextView nbLikes;

    View root;

    public EltPropositionRadio(final MainActivity activity, final UneRadio radio) {
        this.activity = activity;

       root =  View.inflate(activity, R.layout.elt_proposition_radio, null);
       // The regular font is applied to every text first, so the bold typeface set on the name
       // afterwards overrides it.
       MyFonts.setFontForAll(root, activity.mf.getDefautRegular());

        logo = root.findViewById(R.id.logo_radio);
        nbLikes = root.findViewById(R.id.tv_nb_likes);
        radioName = root.findViewById(R.id.tv_nom_radio);

        radioName.setTypeface(activity.mf.getDefautBold());

        // An empty big-image URL shows the gray placeholder circle directly. Otherwise Glide loads
        // the image, showing the same placeholder until it arrives.
        if (!radio.getUrlImageBig().isEmpty()) {
            Glide.with(activity).load(radio.getUrlImageBig()).fitCenter().centerCrop().placeholder(R.drawable.rond_gris_radio_ss_image).into(logo);
        } else {
            logo.setImageResource(R.drawable.rond_gris_radio_ss_image);
        }

        nbLikes.setText(radio.getDisplayLikes());
        radioName.setText(radio.getNom());

        root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.clickRadio(radio);
            }
        });
    }

    public View getView() {
        return root;
    }

}
