/*
 * Implements the radiolib notification intent service hooks for this app: the activity to open,
 * the launcher icon, the system notification text and the parameter store to use. Both podcast
 * notification texts come back empty.
 */
package com.brivano.gcm;

import com.brivano.france.MainActivity;
import com.brivano.france.R;
import com.brivano.utils.MyBdd;
import com.brivano.utils.MyBddParam;
import com.jalretor.radiolib.gcm.GcmIntentServiceAbstract;
import com.jalretor.radiolib.utils.MyBddParamRadio;

public class GcmIntentService extends GcmIntentServiceAbstract {

    @Override
    public Class<?> getClassMainActivity() {
        return MainActivity.class;
    }
    @Override
    public int getIcLauncher() {
        return R.mipmap.ic_launcher;
    }
    @Override
    public String getTextNotifSystem() {
        return getString(R.string.notif_system);
    }
    @Override
    public String getTextNewPodcast() {
        return "";
    }
    @Override
    public String getTextNewPodcastWithTitle(String title) {
        return "";
    }
    @Override
    protected MyBddParamRadio getBdd() {
        // Each call builds a new parameter wrapper on a new database helper bound to this service.
        return new MyBddParam(new MyBdd(this).getLink());
    }
}
