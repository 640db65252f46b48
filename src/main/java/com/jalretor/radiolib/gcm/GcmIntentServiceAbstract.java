package com.jalretor.radiolib.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalretor.radiolib.utils.MyBddParamRadio;

// Message de push reçu : notification qui ouvre l'application, si les notifications de l'équipe sont actives.
public abstract class GcmIntentServiceAbstract extends FirebaseMessagingService {
    public static final String CHANNEL_ID = "notif_system";
    public static final int NOTIFICATION_ID = 1;

    public abstract Class<?> getClassMainActivity();

    public abstract int getIcLauncher();

    public abstract String getTextNotifSystem();

    public abstract String getTextNewPodcast();

    public abstract String getTextNewPodcastWithTitle(String title);

    protected abstract MyBddParamRadio getBdd();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (!getBdd().hasNotifTeam()) {
            return;
        }
        String text = message.getData().get("message");
        if (text == null || text.isEmpty()) {
            text = getTextNotifSystem();
        }

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getTextNotifSystem(), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(this, getClassMainActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getIcLauncher())
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        nm.notify(NOTIFICATION_ID, notification);
    }
}
