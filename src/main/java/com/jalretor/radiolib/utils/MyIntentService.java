package com.jalretor.radiolib.utils;

import android.app.IntentService;
import android.content.Intent;

// Reçoit les actions précédent / suivant / lecture-pause (notification, page du lecteur)
// et les diffuse au service du lecteur
public class MyIntentService extends IntentService {

    public MyIntentService() {
        super("MyIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) return;
        sendBroadcast(new Intent(intent.getAction()).setPackage(getPackageName()));
    }
}
