/*
 * Shows the second consent page and saves the user's accept or refuse choice under BDD_GRPD. show
 * sets up the two buttons, and both lead to choose, which stores "1" or "0", hides the page and
 * hands the choice to the caller. GestionPub reads the same key to decide whether to ask again and
 * whether consent was given.
 */
package com.obtalin.ravenesslibrary.gestionapp.grpd;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.obtalin.ravenesslibrary.R;
import com.obtalin.ravenesslibrary.divers.BddParam;
import com.obtalin.ravenesslibrary.divers.MyFonts;

// second page of the consent (block_rgpd_page_2): accept or refuse, the choice is saved in the BddParam
public abstract class GrpdPage2 {
    public static final int BDD_GRPD = 10010;   // "1" accepted, "0" refused, "" not asked yet

    protected View root;
    protected int image_resource_logo;
    BddParam bdd;
    /**
     * Set per instance by GestionPub: true when the page is reopened from the settings.
     */
    boolean toReset;

    public interface OnEvent {
        void onChoice(boolean accepted);
    }

    public GrpdPage2(View root, Typeface typeface, Typeface typefaceBold, Context context, int image_resource_logo, String name_app, BddParam bdd, boolean toReset) {
        this.root = root;
        this.image_resource_logo = image_resource_logo;
        this.bdd = bdd;
        this.toReset = toReset;
        MyFonts.setFontForAll(root, typeface);
        ((TextView) root.findViewById(R.id.tv_rgpd_titre)).setTypeface(typefaceBold);
        ((TextView) root.findViewById(R.id.tv_rgpd_message)).setText(context.getString(R.string.rgpd_page_2_message, name_app));
        // It runs from the base constructor, before any subclass field initializers.
        myInit();
    }

    public abstract void myInit();

    // toReset (asked again from the settings): the previous choice is forgotten until a new one is made
    public void show(final OnEvent onEvent) {
        // While the value is "", GestionPub.askGrpd treats consent as never asked and
        // isGrpdAccepted returns false until a button is pressed.
        if (toReset) {
            bdd.setParam(BDD_GRPD, "");
        }
        root.setVisibility(View.VISIBLE);
        root.findViewById(R.id.bt_rgpd_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(true, onEvent);
            }
        });
        root.findViewById(R.id.bt_rgpd_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(false, onEvent);
            }
        });
    }

    /**
     * The value is stored before onChoice runs, so a callback reading isGrpdAccepted already sees
     * the new choice.
     */
    private void choose(boolean accepted, OnEvent onEvent) {
        bdd.setParam(BDD_GRPD, accepted ? "1" : "0");
        root.setVisibility(View.GONE);
        onEvent.onChoice(accepted);
    }
}
