/*
 * Prepares the first consent page in its constructor: fonts, the app name as a bold title, and a
 * message formatted with that name. show reveals the page, and its continue button hides it before
 * handing over to the caller's next step.
 */
package com.obtalin.ravenesslibrary.gestionapp.grpd;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.obtalin.ravenesslibrary.R;
import com.obtalin.ravenesslibrary.divers.BddParam;
import com.obtalin.ravenesslibrary.divers.MyFonts;

// first page of the consent (block_rgpd_page_1): what the ads use; "continue" leads to GrpdPage2
public abstract class GrpdPage1 {
    protected View root;

    public GrpdPage1(View root, Typeface typeface, Typeface typefaceBold, Context context, int image_resource_logo, String name_app, BddParam bdd) {
        this.root = root;
        MyFonts.setFontForAll(root, typeface);
        TextView titre = root.findViewById(R.id.tv_rgpd_titre);
        titre.setTypeface(typefaceBold);
        titre.setText(name_app);
        ((TextView) root.findViewById(R.id.tv_rgpd_message)).setText(context.getString(R.string.rgpd_page_1_message, name_app));
        // It runs inside the base constructor, so a subclass's own field initializers have not run
        // yet when myInit executes.
        myInit();
    }

    public abstract void myInit();

    /**
     * The listener is set again on each call; the page is hidden before onContinue runs, so the
     * next page can take the screen.
     */
    public void show(final Runnable onContinue) {
        root.setVisibility(View.VISIBLE);
        root.findViewById(R.id.bt_rgpd_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.setVisibility(View.GONE);
                onContinue.run();
            }
        });
    }
}
