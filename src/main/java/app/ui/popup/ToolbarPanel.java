/*
 * Wraps an existing toolbar view. It binds the title, the action button and the background, gives
 * both texts the activity's title typeface, and passes action-button taps to a single
 * ActionListener. The root view swallows clicks so they don't fall through to views beneath it.
 * setHighlighted switches the background drawable.
 */
package app.ui.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivano.france.MainActivity;
import com.brivano.france.R;

public class ToolbarPanel {

    public TextView titleView;
    public TextView actionButton;

    MainActivity mainActivity;
    View rootView;
    LinearLayout background;

    protected ActionListener listener = null;
    public interface ActionListener {
        void onAction();
    }

    public ToolbarPanel(View rootView, final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.rootView = rootView;

        rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Consume clicks so they don't reach the views behind
            }
        });

        titleView = this.rootView.findViewById(R.id.toolbar_title);
        actionButton = this.rootView.findViewById(R.id.toolbar_action);
        background = this.rootView.findViewById(R.id.toolbar_background);

        titleView.setTypeface(mainActivity.fonts.getTitleTypeface());
        actionButton.setTypeface(mainActivity.fonts.getTitleTypeface());

        actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Requires setListener to have been called first: the listener field starts as
                // null and is invoked here without a check.
                listener.onAction();
            }
        });
    }

    public void setHighlighted(boolean highlighted) {
        // true picks bg_highlighted and false picks bg_default; each call replaces the previous
        // background.
        background.setBackgroundResource(highlighted ? R.drawable.bg_highlighted : R.drawable.bg_default);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
