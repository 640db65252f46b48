/*
 * Prints a text description of the app's first screen and saves a PNG of it, once the radio list
 * holds more than one station. NATIVE graphics mode makes Robolectric draw real pixels, which the
 * screenshot needs.
 */
package com.brivano.france;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: mvn -B -q test -Dtest=StartApp (README). Not matched by Surefire's default includes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppHost.start();
        AppHost.idleUntil(() -> activity.myListViewRadio.getItemCount() > 1);
        StringBuilder screen = new StringBuilder();
        Screens.describe(activity.getWindow().getDecorView(), "", screen);
        System.out.println("=== " + activity.getTitle() + " — what the screen shows ===");
        System.out.print(screen);
        System.out.println("=== screenshot: "
                + Screens.savePng(activity, "target/screenshots/start_app.png").getAbsolutePath() + " ===");
    }
}
