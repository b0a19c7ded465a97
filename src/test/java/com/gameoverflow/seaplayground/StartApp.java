/*
 * The app's start under Robolectric, its host here: Robolectric makes the application, AppStart runs
 * the manifest's providers, then this launches the launcher activity, runs the engine scripts'
 * example and prints what started and what reached the engine. Run by `mvn -q test-compile exec:exec`.
 */
package com.gameoverflow.seaplayground;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The single test method is run as a program: Robolectric builds the application from the manifest
 * before start runs, and results go to standard output rather than into assertions.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // System.out is taken once so every report below, and the example steps handed it, print
        // to the same stream.
        PrintStream out = System.out;
        android.app.Application app = RuntimeEnvironment.getApplication();
        out.println("Application: " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        // The names come back in the order AppStart ran the providers, which happens before any
        // activity exists.
        for (String provider : AppStart.runProviders(app)) {
            out.println("Provider started: " + provider);
        }

        // The launcher intent comes from the manifest's launcher entry; its resolved class name is
        // loaded reflectively, and asSubclass throws ClassCastException if that class is not an
        // Activity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ResolveInfo resolved = app.getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> launcherClass =
                Class.forName(resolved.activityInfo.name).asSubclass(Activity.class);

        // Registered before the activity is built, so setup(), which drives create, start, resume
        // and visibility in one go, is already observed.
        EngineScriptsExample.listenToAppState();
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(launcherClass, launcher).setup();
        // Compares identity with the engine's static current-activity field, which the launcher
        // activity is meant to fill during setup.
        out.println("Launcher activity: " + controller.get().getClass().getName()
                + ", engine's current activity set: " + (UnityPlayer.currentActivity == controller.get()));

        // Storage is given before the example steps, which all run in this fixed sequence on the
        // one launcher activity.
        AppStart.giveStorage();
        EngineScriptsExample.runPlugins(controller.get(), out);
        EngineScriptsExample.showPlayerSupport(controller.get(), out);
        EngineScriptsExample.watchForAnr(controller.get(), out);
        EngineScriptsExample.runAdQuality(controller.get(), out);
        EngineScriptsExample.runAssetHelper(controller.get(), out);
        EngineScriptsExample.driveWebView(controller.get(), out);
        EngineScriptsExample.runBidMachine(controller.get(), out);
        EngineScriptsExample.runAdSdkSlices(app, out);
        EngineScriptsExample.runPrivonorWave(controller.get(), out);
        EngineScriptsExample.runPrivonorBanner(controller.get(), out);
        EngineScriptsExample.runFullscreenAds(controller.get(), out);
        EngineScriptsExample.runFacadeFullscreenAds(controller.get(), out);

        // After pause and stop, the main looper's clock is advanced one second so messages posted
        // with delays up to then run before the final reports read their results.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        EngineScriptsExample.printPrivonorErrorReports(out);
        EngineScriptsExample.printPrivonorWave(app, out);
        out.println("Messages the engine received: " + UnityPlayer.sentMessages);
    }
}
