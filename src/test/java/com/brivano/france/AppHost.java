package com.brivano.france;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.brivano.utils.MyPlayer;
import com.brivano.utils.MyPlayerService;
import com.jalretor.radiolib.utils.MyIntentService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import radioapi.RadioApiServer;

/**
 * The host's part of a run under Robolectric: the stub server, the player service (Android would create,
 * bind and start it), and what MediaPlayer makes of a stream (a radio plays until it is stopped).
 */
final class AppHost {
    static MyPlayerService service;

    private AppHost() {}

    static MainActivity start() {
        RadioApiServer.start();
        RadioApiServer.reset();
        // a live stream never completes: its end lies past any time a run reaches (at -1 it would end at once)
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
        Application app = RuntimeEnvironment.getApplication();
        if (service != null) service.stop(false); // the last test's stream reader ends with it
        service = Robolectric.buildService(MyPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyPlayerService.class),
                service.onBind(new Intent()));
        try {
            Field instance = MyPlayer.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.gestionApp.getParamGestionApp() != null);
        return activity;
    }

    /** Runs the main looper and delivers started services until the condition holds (10 s at most). */
    static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            idle();
            if (condition.getAsBoolean()) return;
            SystemClock.sleep(20);
        } while (System.currentTimeMillis() < deadline);
        throw new AssertionError("condition not met in time");
    }

    static void idle() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent == null) continue;
            Service target = MyIntentService.class.getName().equals(intent.getComponent().getClassName())
                    ? Robolectric.buildService(MyIntentService.class, intent).create().get() : service;
            target.onStartCommand(intent, 0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
