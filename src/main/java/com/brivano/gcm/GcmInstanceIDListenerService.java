/*
 * Implements the radiolib instance-ID listener hooks for this app. It returns the device
 * identifier from the local parameter store, the country code and notification sender URL from
 * string resources, and an empty podcast URL.
 */
package com.brivano.gcm;

import com.brivano.france.R;
import com.brivano.utils.MyBdd;
import com.brivano.utils.MyBddParam;
import com.jalretor.radiolib.gcm.GcmInstanceIDListenerServiceAbstract;

public class GcmInstanceIDListenerService extends GcmInstanceIDListenerServiceAbstract {

    @Override
    public String getIdentifiant() {
        return new MyBddParam(new MyBdd(getContext()).getLink()).getIdentifiantUuid(getContext());
    }
    @Override
    public String getCodePays() {
        return getContext().getString(R.string.code_pays);
    }
    @Override
    public String getUrlNotifSender() {
        return getContext().getString(R.string.url_sender_notif);
    }
    @Override
    public String getUrlPodcast() {
        return "";
    }
}
