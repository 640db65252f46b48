// Stand-in for androidx.mediarouter.app.MediaRouteButton (the Cast route picker button): Cast is a device
// service not rebuilt here, so this is a plain ImageButton that the player layout can hold; it opens nothing.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class MediaRouteButton extends ImageButton {
    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
