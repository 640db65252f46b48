// Stand-in for the Google Cast framework (play-services-cast-framework): media options, here only
// the media notification's options.
package com.google.android.gms.cast.framework.media;

/**
 * Keeps only notification options, unlike the Cast framework's class, which also names an expanded
 * controller activity.
 */
public class CastMediaOptions {
    private final NotificationOptions notificationOptions;

    private CastMediaOptions(NotificationOptions notificationOptions) {
        this.notificationOptions = notificationOptions;
    }

    public NotificationOptions getNotificationOptions() {
        return notificationOptions;
    }

    public static class Builder {
        private NotificationOptions notificationOptions;

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(notificationOptions);
        }
    }
}
