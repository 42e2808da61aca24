/*
 * Robolectric tests of the launch screen. The screen is started from the launcher intent that the
 * manifest names, so the manifest entry is tested along with the timing: MainActivity must start
 * at 2500 ms and not before. A splash that is destroyed early must start nothing.
 */
package com.telmenex.firephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private ActivityController<Activity> launch() throws Exception {
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER entry from the manifest.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<Activity> launcherClass = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
        return Robolectric.buildActivity(launcherClass, launcher).setup();
    }

    @Test
    public void launcherStartsSplashWhichOpensMainActivityAfterTwoAndAHalfSeconds() throws Exception {
        Activity splash = launch().get();
        assertTrue(splash instanceof Splash);
        // The looper clock advances 2400 ms and runs the tasks that are due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(app).getNextStartedActivity());

        // 100 ms more brings the total to 2500 ms, when MainActivity must start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The splash finishes itself after starting MainActivity.
        assertTrue(splash.isFinishing());
        System.out.println("Splash started " + started.getComponent().getShortClassName());
    }

    @Test
    public void leavingTheSplashEarlyStartsNothing() throws Exception {
        launch().pause().stop().destroy();
        // Three seconds is well past the 2.5-second delay, so nothing starting means the early
        // exit stopped the launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
