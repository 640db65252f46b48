/*
 * Supplies the layout, view and icon resource ids that PromoViewConfig uses to build the campaign
 * promo view, with its title, description, button, rating stars, note and download count. The
 * close view and the close tap area share one id. The layout depends on the campaign's design
 * flag.
 */
package app.radio;

import android.content.Context;

import com.brivano.france.R;
import com.obtalin.ravenesslibrary.gestionapp.autopromo.objet.Campagne;

import promo.PromoViewConfig;
import service.PromoListener;

public class ThemeResourceIds extends PromoViewConfig {
    /**
     * The constructor is package-private, so instances are created only from within app.radio.
     */
    ThemeResourceIds(Campagne campaign, Context context, PromoListener listener) {
        super(campaign, context, listener);
    }

    @Override
    public int getRootViewId() {
        return R.id.b;
    }

    @Override
    public int getImageViewId() {
        return R.id.t1;
    }

    @Override
    public int getCloseViewId() {
        return R.id.d2;
    }

    @Override
    public int getContentViewId() {
        return R.id.e;
    }

    @Override
    public int getCloseAreaViewId() {
        // This returns the same id as getCloseViewId, so the close view itself is the tap area.
        return R.id.d2;
    }

    @Override
    public int getStar1ViewId() {
        return R.id.X;
    }

    @Override
    public int getStar2ViewId() {
        return R.id.Y;
    }

    @Override
    public int getStar3ViewId() {
        return R.id.Z;
    }

    @Override
    public int getStar4ViewId() {
        return R.id.a0;
    }

    @Override
    public int getStar5ViewId() {
        return R.id.b0;
    }

    @Override
    public int getRatingViewId() {
        return R.id.i0;
    }

    @Override
    public int getStarFullIcon() {
        return R.mipmap.v3;
    }

    @Override
    public int getStarEmptyIcon() {
        return R.mipmap.u3;
    }

    @Override
    public int getLayoutId() {
        // interDesignPopup selects layout m. Otherwise layout l is used.
        return campaign.interDesignPopup ? R.layout.m : R.layout.l;
    }

    @Override
    public int getTitleViewId() {
        return R.id.q2;
    }

    @Override
    public int getDescriptionViewId() {
        return R.id.D2;
    }

    @Override
    public int getButtonViewId() {
        return R.id.w2;
    }

    @Override
    public int getNoteViewId() {
        return R.id.O2;
    }

    @Override
    public int getDownloadsViewId() {
        return R.id.N2;
    }
}
