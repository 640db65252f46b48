/*
 * Tells the shared ScreenHeader which views on the promo screen show the title, the subtitle and
 * the icon. Text and callback go straight to the superclass.
 */
package app.radio;

import com.brivano.france.R;

import header.ScreenHeader;

public class PromoViewIds extends ScreenHeader {
    public PromoViewIds(String description, ScreenHeader.ActionCallback actionCallback) {
        super(description, actionCallback);
    }

    @Override
    public int getTitleViewId() {
        return R.id.TEXT_LAYOUT_SCREEN_PROMO_TITLE;
    }

    @Override
    public int getSubtitleViewId() {
        return R.id.TEXT_LAYOUT_SCREEN_PROMO_SUBTITLE;
    }

    @Override
    public int getIconViewId() {
        return R.id.layout_screen_promo_image;
    }
}
