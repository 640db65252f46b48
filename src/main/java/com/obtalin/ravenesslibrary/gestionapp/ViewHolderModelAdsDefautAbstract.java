/*
 * Fills a cell_ads row from an ObjAds. For UPDATE_APP it shows the app's own icon and title with
 * fixed texts and a store link. Otherwise it shows the row's campaign texts and icon, with
 * impression and click tracking through WrapperCallUrl. The same click listener goes on the whole
 * row and on the button.
 */
package com.obtalin.ravenesslibrary.gestionapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtalin.ravenesslibrary.R;
import com.obtalin.ravenesslibrary.divers.MyFonts;
import com.obtalin.ravenesslibrary.divers.WsApiBase;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;
import com.obtalin.ravenesslibrary.gestionapp.objet.ObjAds;
import com.obtalin.ravenesslibrary.gestionapp.wrapper.WrapperCallUrl;

// row of a campaign (AUTOPROMO) or of the update of the app (UPDATE_APP), layout cell_ads
public abstract class ViewHolderModelAdsDefautAbstract extends ViewHolderModelAdsAbstract {
    WsApiBase wsApi;
    View icon;
    TextView title;
    TextView description;
    TextView sponsored;
    View cta;
    RelativeLayout rlView;
    RelativeLayout rlImage;

    // media: a big picture of the row, which cell_ads has not (null)
    public ViewHolderModelAdsDefautAbstract(Activity activity, View root, WsApiBase wsApi, View icon, View media, TextView title, TextView description, TextView sponsored, View cta, RelativeLayout rlView, RelativeLayout rlImage) {
        // media is accepted but not kept.
        super(activity, root);
        this.wsApi = wsApi;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.sponsored = sponsored;
        this.cta = cta;
        this.rlView = rlView;
        this.rlImage = rlImage;
    }

    public abstract int getIconAppImageRessource();

    public abstract String getTitreApp();

    @Override
    public void init(int position, MyFonts mf) {
        // The bold faces are set after the regular pass over root so they win for the title and
        // the button; cta must be a TextView here and in bind, and icon an ImageView.
        MyFonts.setFontForAll(root, mf.getDefautRegular());
        title.setTypeface(mf.getDefautBold());
        ((TextView) cta).setTypeface(mf.getDefautBold());
    }

    @Override
    public void bind(ObjAds objAds) {
        View.OnClickListener click;
        if (objAds.type == ObjAds.UPDATE_APP) {
            ((ImageView) icon).setImageResource(getIconAppImageRessource());
            rlImage.setVisibility(View.VISIBLE);
            title.setText(getTitreApp());
            description.setText(R.string.update_app_cell_message);
            sponsored.setVisibility(View.GONE);
            ((TextView) cta).setText(R.string.update_app_button);
            click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store link uses the activity's own package name.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                }
            };
        } else {
            // A non-update row must carry a campaign with promo_inter and its icone set; an empty
            // icone hides the image block and loads nothing.
            final Campagne campagne = objAds.campagne;
            rlImage.setVisibility(campagne.promo_inter.icone.isEmpty() ? View.GONE : View.VISIBLE);
            if (!campagne.promo_inter.icone.isEmpty()) {
                Glide.with(activity).load(campagne.promo_inter.icone).into((ImageView) icon);
            }
            title.setText(campagne.promo_inter.titre);
            description.setText(campagne.promo_inter.message);
            sponsored.setVisibility(View.VISIBLE);
            sponsored.setText(R.string.ads_sponsored);
            ((TextView) cta).setText(campagne.promo_inter.cta_text);
            click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is recorded before the campaign link opens; both calls happen on
                    // each click.
                    new WrapperCallUrl(wsApi).execute(campagne.link_click);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(campagne.link)));
                }
            };
            // The impression is recorded on every call of bind, not once per row.
            new WrapperCallUrl(wsApi).execute(campagne.link_impression);
        }
        // Both listeners are replaced on each bind, so a reused holder never keeps the click of
        // its previous row.
        rlView.setOnClickListener(click);
        cta.setOnClickListener(click);
    }
}
