/*
 * Shows a campaign's interstitial in a full-screen dialog built from a subclass layout. The
 * subclass supplies the layout and the ids of its views, and show fills them from
 * campagne.promo_inter, wires the clicks, delays the close button and reports the impression. The
 * dialog field is the state shared with close. Because show builds views and a Dialog, it belongs
 * on the main thread.
 */
package com.obtalin.ravenesslibrary.gestionapp.autopromo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtalin.ravenesslibrary.divers.MyFonts;
import com.obtalin.ravenesslibrary.divers.WsApiBase;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.PromoInter;
import com.obtalin.ravenesslibrary.gestionapp.wrapper.WrapperCallUrl;

import java.util.Locale;

// self-promotion interstitial of a campaign: full page, or a popup when campagne.interDesignPopup
public abstract class MyAutoPromoInterAbstract {
    protected Campagne campagne;
    protected Context context;
    protected MyFonts mf;
    Dialog dialog;

    public MyAutoPromoInterAbstract(Campagne campagne, Context context, MyFonts mf) {
        this.campagne = campagne;
        this.context = context;
        this.mf = mf;
    }

    /**
     * Ids of views in the getLayoutId layout; show uses each looked-up view without a null check,
     * so every id must exist in that layout.
     */
    public abstract int getLayoutId();
    public abstract int getEtoile1Id();
    public abstract int getEtoile2Id();
    public abstract int getEtoile3Id();
    public abstract int getEtoile4Id();
    public abstract int getEtoile5Id();
    public abstract int getTextNoteId();
    public abstract int getImageStarId();
    public abstract int getImageStarHalfId();
    public abstract int getCircularProgressIndicatorId();
    public abstract int getBlockCloseId();
    public abstract int getTitreId();
    public abstract int getTitreDescriptionId();
    public abstract int getIconeId();
    public abstract int getMessageId();
    public abstract int getCtaId();
    public abstract int getBlockContentId();
    public abstract int getBlockCtaId();
    public abstract int getSousTitreId();

    public void show(final WsApiBase wsApi) {
        final View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        PromoInter promo = campagne.promo_inter;
        // The regular font goes on every text first, so the bold set afterwards on the title and
        // call-to-action wins.
        MyFonts.setFontForAll(view, mf.getDefautRegular());
        setText(view, getTitreId(), promo.titre).setTypeface(mf.getDefautBold());
        setText(view, getTitreDescriptionId(), promo.titre_description);
        setText(view, getSousTitreId(), promo.sous_titre);
        setText(view, getMessageId(), promo.message);
        setText(view, getCtaId(), promo.cta_text).setTypeface(mf.getDefautBold());

        int[] etoiles = {getEtoile1Id(), getEtoile2Id(), getEtoile3Id(), getEtoile4Id(), getEtoile5Id()};
        // With note 3.5, stars 0 to 3 show because 3.5 > i, stars 0 to 2 get the full image
        // because 3.5 >= i + 1, star 3 gets the half image and star 4 is gone.
        for (int i = 0; i < 5; i++) {
            ImageView etoile = view.findViewById(etoiles[i]);
            etoile.setVisibility(promo.note > i ? View.VISIBLE : View.GONE);
            etoile.setImageResource(promo.note >= i + 1 ? getImageStarId() : getImageStarHalfId());
        }
        TextView note = view.findViewById(getTextNoteId());
        // Formatted with the device locale, so 4.5 becomes 4,5 under a French locale.
        note.setText(String.format(Locale.getDefault(), "%.1f", promo.note));
        note.setVisibility(promo.note > 0 ? View.VISIBLE : View.GONE);

        // An empty URL skips Glide and leaves the icon as the layout defines it.
        if (!promo.icone.isEmpty()) {
            Glide.with(context).load(promo.icone).into((ImageView) view.findViewById(getIconeId()));
        }

        // Shared by the CTA and content blocks: it reports link_click, opens campagne.link in
        // whatever activity handles that URI, then dismisses.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WrapperCallUrl(wsApi).execute(campagne.link_click);
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(campagne.link)));
                close();
            }
        };
        view.findViewById(getBlockCtaId()).setOnClickListener(click);
        view.findViewById(getBlockContentId()).setOnClickListener(click);

        // the close button shows after promo.delai_close seconds, the progress turns meanwhile
        final View close = view.findViewById(getBlockCloseId());
        close.setVisibility(View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // A delai_close of 0 still waits for the next pass of the main looper; the L keeps the
        // product in long arithmetic.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                view.findViewById(getCircularProgressIndicatorId()).setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
            }
        }, promo.delai_close * 1000L);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back and outside touches don't dismiss it, so close() is the only way out here.
        dialog.setCancelable(false);
        dialog.show();

        // One impression call per show, made once the dialog is up.
        new WrapperCallUrl(wsApi).execute(campagne.link_impression);
    }

    /**
     * A second call does nothing because the field is cleared.
     */
    private void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Empty texts hide their view; the view is returned so the caller can set a typeface.
     */
    private TextView setText(View view, int id, String text) {
        TextView textView = view.findViewById(id);
        textView.setText(text);
        textView.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        return textView;
    }
}
