/*
 * Gives one shared PlayerServiceBase set to start MyPlayerService, with the notification channel
 * named from the applicationId string resource.
 */
package app.radio;

import android.content.Context;

import com.brivano.france.R;
import com.brivano.utils.MyPlayerService;
import com.jalretor.radiolib.utils.PlayerServiceBase;

public class PlayerServiceHelper extends PlayerServiceBase {
    static PlayerServiceHelper instance;

    private PlayerServiceHelper(Context context) {
        super(context);
    }

    public static PlayerServiceHelper getInstance(Context context) {
        // Created lazily. Only the Context from the first call is kept; contexts passed on later
        // calls are ignored.
        if (instance == null) {
            instance = new PlayerServiceHelper(context);
        }
        return instance;
    }

    @Override
    public Class getServiceClass() {
        return MyPlayerService.class;
    }

    @Override
    public String getChannelName() {
        return this.context.getString(R.string.applicationId);
    }
}
