/*
 * Abstract base for the on-screen part of an ad. Subclasses supply the time-left text, the skip
 * view and the image view. This class fills those views from an ad, shows a countdown and shows or
 * hides the root. The constructor calls the three init methods, so subclass fields are not yet set
 * while they run. setAdTargetSpot loads the image with Picasso and sends its impression pixel
 * through the caller given by setWrapperCallUrl; if no caller was set, the impression call fails
 * and the error is only logged.
 */
package com.obtalin.ravenesslibrarytargetspot.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obtalin.ravenesslibrarytargetspot.objet.ResultTargetSpot;
import com.obtalin.ravenesslibrary.gestionapp.wrapper.WrapperCallUrl;
import com.squareup.picasso.Picasso;

public abstract class TargetSpotView {
    public TextView timeleft;
    protected OnEvent onEvent;
    protected View root;
    Context context;
    RoundedImageView imageView;
    WrapperCallUrl impressionCaller;
    View skipView;
    int placeholderResId;

    public TargetSpotView(Context context, View view, OnEvent onEvent, int placeholderResource) {
        this.context = context;
        this.onEvent = onEvent;
        this.root = view;
        // An empty click listener makes the root take taps, so they don't reach views beneath it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        placeholderResId = placeholderResource;
        this.skipView = initViewSkip();
        this.timeleft = initTextViewTimeleft();
        this.imageView = initImage();
        // The skip view starts hidden and the image shown; nothing in this class shows the skip
        // view again.
        skipView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    public abstract TextView initTextViewTimeleft();

    public abstract View initViewSkip();

    public abstract RoundedImageView initImage();

    public void setAdTargetSpot(ResultTargetSpot.AdTargetSpot adTargetSpot) {
        String urlImage = adTargetSpot.getImageUrl();
        // An empty image URL shows the placeholder and skips the impression pixel.
        if (!urlImage.isEmpty()) {
            Picasso.get().load(urlImage).placeholder(placeholderResId).fit().centerCrop().into(imageView);
            try {
                String urlImpression = adTargetSpot.getImagePixelImpression();
                if (!urlImpression.isEmpty()) {
                    // Affichage impression pixel for image
                    this.impressionCaller.execute(urlImpression);
                }
            } catch (Exception e) {
                Log.d("MY_DEBUG_TARGETSPOT", "TargetSpotView.setAdTargetSpot.urlImpression.e=" + e.getMessage());
                e.printStackTrace();
            }
        } else
            imageView.setImageResource(placeholderResId);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlImageClick = adTargetSpot.getImageClickUrl();
                // An empty click URL makes a tap on the image do nothing.
                if (!urlImageClick.isEmpty()) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(urlImageClick));
                    context.startActivity(i);
                }
            }
        });
    }

    public void setTimeLeftInMs(int timeLeftInMs) {
        // Integer division plus one rounds up to whole seconds: 4500 ms shows 5s, 3000 ms shows
        // 4s, 0 shows 1s.
        timeleft.setText(String.valueOf((timeLeftInMs / 1000) + 1) + "s");
    }

    /**
     * Set the view visible or not
     *
     * @param display the view is shown
     */
    public void setVisible(boolean display) {
        // Only a change from GONE to VISIBLE or from VISIBLE to GONE counts. A root that is
        // INVISIBLE, or is set to its current state again, does not notify the listener.
        final boolean dplChange = (display && root.getVisibility() == View.GONE) ||
                (!display && root.getVisibility() == View.VISIBLE);
        root.setVisibility(display ? View.VISIBLE : View.GONE);
        // The listener is told only after the new visibility has been applied.
        if (dplChange) this.onEvent.display(display);
    }

    public void setWrapperCallUrl(WrapperCallUrl wrapperCallUrl) {
        this.impressionCaller = wrapperCallUrl;
    }

    public interface OnEvent {
        void display(boolean visible);
    }
}
