/*
 * Base class for the app's full-screen modal popups. Subclasses supply the title and body, and may
 * override layout, subtitle, button text, footnote, extra view and which buttons show. show()
 * inflates the layout into a new non-cancelable Dialog with a transparent full-window background,
 * wires the views in setupViews, shows it, then calls listener.onShown. Every button dismisses
 * first and then reports to the PopupListener, logging an analytics key when that key is
 * non-empty.
 */
package app.ui.popup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import service.api.Analytics;

import com.brivano.france.MainActivity;
import com.brivano.france.R;

public abstract class PopupDialog {

    /**
     * When false, setupViews hides popup_first_option or popup_second_option respectively.
     */
    boolean showFirstOption;
    boolean showSecondOption;
    /**
     * Analytics keys. noKey is logged on the outside tap and on the secondary and close
     * buttons; yesKey on the primary button; openKey on every show. An empty value skips
     * logging, and a null one throws where equals or isEmpty is called.
     */
    String noKey;
    String yesKey;
    String openKey;

    /**
     * Non-null only between show and dismiss.
     */
    Dialog dialog = null;
    protected PopupListener listener;
    MainActivity activity;
    View rootView;
    LinearLayout extraContainer;

    public PopupDialog(
            MainActivity activity,
            PopupListener listener,
            boolean showFirstOption,
            boolean showSecondOption,
            String noKey,
            String yesKey,
            String openKey) {
        this.showFirstOption = showFirstOption;
        this.showSecondOption = showSecondOption;
        this.openKey = openKey;
        this.yesKey = yesKey;
        this.noKey = noKey;
        this.listener = listener;
        this.activity = activity;
    }


    public void dismiss() {
        // Does nothing when the popup was never shown or is already dismissed, and always clears
        // the field.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public abstract String getBody();

    /**
     * You can remove the footnote by returning null
     */
    public String getFootnote() {
        return null;
    }

    public abstract String getTitle();

    public String getSubtitle() {
        return activity.getString(R.string.popup_subtitle);
    }

    public String getPrimaryButtonText() {
        return activity.getString(R.string.popup_primary_button);
    }

    public String getDontShowKey() {
        return "";
    }


    /**
     * Override this to hide the secondary button.
     */
    public boolean shouldShowSecondaryButton() {
        return true;
    }

    public boolean shouldShowDontShow() {
        return false;
    }

    /**
     * Override to add a view to the extra container
     */
    public View createExtraView() {
        return null;
    }

    public int getLayoutResId() {
        return R.layout.popup_default;
    }

    /**
     * Id of the content panel; clicks on it do not dismiss the dialog
     */
    public int getContentId() {
        return R.id.popup_content;
    }

    public void show() {
        try {
            // Logged before any view work, so the open is recorded even if inflation then fails.
            if (!openKey.equals("")) {
                Analytics.trackUrl(openKey);
            }
            rootView = LayoutInflater.from(activity).inflate(getLayoutResId(), null);
            dialog = new Dialog(activity);
            // FEATURE_NO_TITLE has to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);

            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // MATCH_PARENT in both directions, so rootView fills the window and taps
                // around the content land on it. A failure here is only logged and the dialog
                // still shows.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.setTitle(null);
            // Back press and outside-window cancel are off, so the only exits are the root tap and
            // the buttons.
            dialog.setCancelable(false);

            setupViews();

            dialog.show();

            // Reached only after show succeeds. Any exception in this method is printed, the
            // dialog is dismissed, and onShown is then skipped.
            listener.onShown();
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }

    private void setupViews() {
        // The looked-up id is the content panel. Its empty listener consumes taps, so only taps
        // outside it reach the root, which dismisses without calling any listener method.
        final RelativeLayout customDialogLayout = rootView.findViewById(getContentId());
        rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!noKey.isEmpty()) {
                    Analytics.trackUrl(noKey);
                }
                dismiss();
            }
        });
        customDialogLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clicks inside the content panel must not dismiss the dialog
            }
        });

        TextView titleView = rootView.findViewById(R.id.popup_title);
        titleView.setTypeface(activity.fonts.getTitleTypeface());
        titleView.setText(Html.fromHtml(getTitle()));
        TextView bodyView = rootView.findViewById(R.id.popup_body);
        bodyView.setTypeface(activity.fonts.getTextTypeface());
        bodyView.setText(Html.fromHtml(getBody()));
        // The text is set first, then the view collapses when the body is empty.
        if (getBody() == null || getBody().isEmpty()) {
            bodyView.setVisibility(View.GONE);
        }

        TextView footnoteView = rootView.findViewById(R.id.popup_footnote);
        if (getFootnote() == null || getFootnote().isEmpty()) {
            rootView.findViewById(R.id.popup_footnote).setVisibility(View.GONE);
        } else {
            footnoteView.setTypeface(activity.fonts.getTextTypeface());
            footnoteView.setText(Html.fromHtml(getFootnote()));
        }

        if (!showFirstOption) {
            rootView.findViewById(R.id.popup_first_option).setVisibility(View.GONE);
        }

        if (!showSecondOption) {
            rootView.findViewById(R.id.popup_second_option).setVisibility(View.GONE);
        }

        TextView primaryButton = rootView.findViewById(R.id.popup_primary_text);
        primaryButton.setTypeface(activity.fonts.getTitleTypeface());
        primaryButton.setText(getPrimaryButtonText());

        TextView subtitleView = rootView.findViewById(R.id.popup_subtitle_text);
        subtitleView.setTypeface(activity.fonts.getTitleTypeface());
        subtitleView.setText(getSubtitle());

        final LinearLayout primaryOption = rootView.findViewById(R.id.popup_primary_option);
        primaryOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!yesKey.equals("")) {
                    Analytics.trackUrl(yesKey);
                }
                dismiss();
                // dismiss runs before the callback, so a callback that calls show again gets a
                // fresh dialog that this tap doesn't close.
                listener.onPrimary();
            }
        });

        final LinearLayout secondaryOption = rootView.findViewById(R.id.popup_secondary_option);
        secondaryOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!noKey.equals("")) {
                    Analytics.trackUrl(noKey);
                }
                dismiss();
                listener.onSecondary();
            }
        });

        if (shouldShowDontShow()) {
            // Looked up through the dialog; it finds the same view rootView would, because
            // rootView is the dialog's content.
            TextView dontShowButton = dialog.findViewById(R.id.popup_dont_show);
            dontShowButton.setVisibility(View.VISIBLE);
            dontShowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDontShowKey() != null) {
                        Analytics.trackUrl(getDontShowKey());
                    }
                    dismiss();
                    listener.onDontShow();
                }
            });
        }

        rootView.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close behaves like the secondary button: same key and same onSecondary callback.
                if (!noKey.equals("")) {
                    Analytics.trackUrl(noKey);
                }
                dismiss();
                listener.onSecondary();
            }
        });

        if (!shouldShowSecondaryButton()) {
            secondaryOption.setVisibility(View.GONE);
        }

        // createExtraView is called twice here, so an override must return the same view on each
        // call.
        if (createExtraView() != null) {
            extraContainer = rootView.findViewById(R.id.popup_extra_container);
            if (createExtraView().getParent() != null)
                ((ViewGroup) createExtraView().getParent()).removeView(createExtraView());
            extraContainer.addView(createExtraView());
        }
    }

    public interface PopupListener {
        void onPrimary();

        void onShown();

        void onSecondary();

        void onDontShow();
    }


}
