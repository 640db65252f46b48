/*
 * Popup offering the remove-ads purchase, using its own layout. The primary button starts the
 * billing purchase of the remove-ads product. The dont-show button hides the popup for good
 * through preferences. The popup opens through showPrices, which shows the dialog and then fills
 * in the price, promo label, promo badge and button text from a PriceInfo.
 */
package app.ui.popup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import util.PriceInfo;

import com.brivano.france.MainActivity;
import com.brivano.france.R;

public class RemoveAdsPopup extends PopupDialog {
    public RemoveAdsPopup(MainActivity activity) {
        super(
                activity,
                new PopupListener() {
                    public void onShown() {
                    }

                    public void onPrimary() {
                        activity.billing.purchase(activity.products.getRemoveAdsProduct());
                    }

                    public void onSecondary() {

                    }

                    public void onDontShow() {
                        activity.preferences.setRemoveAdsPopupHidden(true);
                    }
                },
                false,
                false,
                "popup_pay_no",
                "popup_pay_yes",
                "popup_pay_open"
        );
    }

    public int getLayoutResId() {
        return R.layout.popup_remove_ads;
    }

    public int getContentId() {
        // Keeps the base content-panel id, so popup_remove_ads must contain popup_content.
        return super.getContentId();
    }

    public String getDontShowKey() {
        return "popup_remove_ads_dont_display";
    }

    public String getBody() {
        return activity.getString(R.string.remove_ads_message);
    }

    public String getTitle() {
        return activity.getString(R.string.remove_ads_title);
    }

    public boolean shouldShowDontShow() {
        return true;
    }

    public void showPrices(PriceInfo info) {
        // A null PriceInfo means the popup is not shown at all.
        if (info == null) return;
        // Must come first: rootView is created in show, and the lookups below depend on it.
        show();

        TextView priceText = rootView.findViewById(R.id.remove_ads_price);
        String postfixString = " / " + activity.getString(R.string.price_period);

        // The price is followed by " / " and the localized price period.
        priceText.setText(info.formatPrice(postfixString, true));
        ((TextView) rootView.findViewById(R.id.remove_ads_promo_text)).setVisibility(info.hasPromo() ? View.VISIBLE : View.GONE);
        ((TextView) rootView.findViewById(R.id.remove_ads_promo_badge)).setVisibility(info.hasPromo() ? View.VISIBLE : View.GONE);

        Button button = rootView.findViewById(R.id.remove_ads_button);
        // The button label is built from the same formatted price as the text above it.
        button.setText(info.formatButtonLabel(info.formatPrice(postfixString, true), true, 3.5));
    }
}
