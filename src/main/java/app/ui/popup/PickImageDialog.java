/*
 * A popup asking the user to pick an image. Its OK button launches the system picker over
 * internal-storage images with request code 1, and the result comes back to the activity. Both
 * option rows and the secondary button are hidden. All three analytics keys are empty, so nothing
 * is logged on show or on any tap.
 */
package app.ui.popup;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import com.brivano.france.MainActivity;
import com.brivano.france.R;

public class PickImageDialog extends PopupDialog {

    public PickImageDialog(final MainActivity activity) {
        super(activity,
                new PopupListener() {
                    public void onShown() {

                    }

                    public void onPrimary() {
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        activity.startActivityForResult(pickPhoto, 1);
                    }

                    public void onSecondary() {

                    }

                    public void onDontShow() {

                    }
                },
                false,
                false,
                "",
                "",
                ""
        );
    }

    View view;

    @Override
    public View createExtraView() {
        // Inflated once and cached, because setupViews calls this twice and both calls must yield
        // the same instance.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.popup_pick_image, null);
        }
        return view;
    }

    public String getBody() {
        return "";
    }

    public String getTitle() {
        return activity.getString(R.string.pick_image_title);
    }

    public String getPrimaryButtonText() {
        // A fixed label, not a string resource, so it stays the same in every locale.
        return "OK";
    }

    @Override
    public boolean shouldShowSecondaryButton() {
        return false;
    }
}
