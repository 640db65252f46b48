/*
 * Builds the Cast options from two subclass hooks: the receiver application id and the activity
 * opened by the media notification. getCastOptions nests the notification options inside the media
 * options, and then inside the CastOptions returned to the framework.
 */
package com.obtalin.ravenesslibrarycast.core;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

// Options Cast : l'application receveuse et l'activité ouverte par la notification média.
public abstract class CastOptionsProviderAbstract implements OptionsProvider {

    /**
     * The receiver application id the sender connects to; the context is passed on for subclasses
     * that read resources.
     */
    public abstract String getApplicationId(Context context);

    public abstract String getClassNameLaunchedByClickNotif();

    @Override
    public CastOptions getCastOptions(Context context) {
        // The notification's target activity is given by class name, so it must be a fully
        // qualified class name.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(getClassNameLaunchedByClickNotif())
                .build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .build();
        return new CastOptions.Builder()
                .setReceiverApplicationId(getApplicationId(context))
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returning null adds no session provider beyond the default Cast one.
        return null;
    }
}
