/*
 * Does what the game engine's scripts do with the plug-ins in the build: calls each entry point and
 * prints what comes back. StartApp runs it inside the started app; the engine's own callback
 * proxies are played here by small lambdas that forward to the engine stand-in.
 */
package com.gameoverflow.seaplayground;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;

import com.belrolin.analytics.CpuDataProvider;
import com.belrolin.analytics.StorageDataProvider;
import com.belrolin.apputility.AppStateCallback;
import com.belrolin.apputility.AppStateListener;
import com.belrolin.apputility.AppUtility;
import com.belrolin.apputility.ScreenUtility;
import com.belrolin.apputility.SoundUtility;
import com.unity3d.player.UnityPlayer;

import java.io.PrintStream;
import java.util.Arrays;

import android.content.Context;
import android.os.Looper;

import host.privonor.SdkServers;
import io.privonor.wave.Environment;
import io.privonor.wave.api.shared.logs.v1.LogLevel;
import io.privonor.wave.sdk.PrivonorAdShowListener;
import io.privonor.wave.sdk.PrivonorWave;

import static org.robolectric.Shadows.shadowOf;

public final class EngineScriptsExample {
    private EngineScriptsExample() {
    }

    /** The engine's proxy for AppStateCallback: each change goes to the engine as a message. */
    public static void listenToAppState() {
        AppStateListener.Initialize();
        AppStateListener.setCallback(new AppStateCallback() {
            @Override
            public void onForeground() {
                UnityPlayer.UnitySendMessage("AppState", "OnForeground", "");
            }

            @Override
            public void onBackground() {
                UnityPlayer.UnitySendMessage("AppState", "OnBackground", "");
            }
        });
    }

    /** Calls the belrolin utilities as the engine does once its activity runs. */
    public static void runPlugins(Activity activity, PrintStream out) {
        Application app = activity.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("quality_level", 3).putString("player_name", "Captain").apply();

        AppUtility.Initialize(app);
        out.println("AppUtility: target API " + AppUtility.AndroidTargetApi
                + ", quality_level " + AppUtility.GetPreferenceInt("quality_level", 0)
                + ", player_name \"" + AppUtility.GetPreferenceString("player_name") + "\""
                + ", RAM " + AppUtility.GetCurrentRamUsageMb() + " MB");

        ScreenUtility.Initialize(app);
        out.println("ScreenUtility: density " + ScreenUtility.GetDensity()
                + ", safe area " + ScreenUtility.GetSafeAreaInsets()
                + ", system bars " + ScreenUtility.GetSystemBarsInsets());

        SoundUtility.Initialize(app);
        out.println("SoundUtility: volume " + SoundUtility.getVolume() + "/" + SoundUtility.getMaxVolume()
                + ", muted " + SoundUtility.isMuted());

        StorageDataProvider storage = new StorageDataProvider(activity);
        storage.initialize();
        out.println("StorageDataProvider: total " + storage.getStorageTotalSize()
                + ", free " + storage.getStorageFreeSize()
                + ", extended total " + storage.getExtendedStorageTotalSize()
                + ", extended free " + storage.getExtendedStorageFreeSize());

        CpuDataProvider cpu = new CpuDataProvider(activity);
        try {
            cpu.initialize();
            out.println("CpuDataProvider: " + cpu.getCpuName() + " (" + cpu.getCpuNameSource() + "), "
                    + cpu.getCpuVendor() + ", " + cpu.getMinCpuFrequency() + "-" + cpu.getMaxCpuFrequency() + " kHz");
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            out.println("CpuDataProvider: native library cpuinfo-libs unavailable here (" + e + ")");
        }
    }

    private static SdkServers privonorServers;

    /**
     * What the game's scripts do with the Privonor Wave SDK, whose provider has set it up: a show
     * before initialization, the consent and user setters, then initialize with a listener, the
     * SDK's servers being the local stand-in that its sandbox environment points at.
     */
    public static void runPrivonorWave(Activity activity, PrintStream out) throws Exception {
        privonorServers = new SdkServers(Arrays.asList(LogLevel.INFO, LogLevel.WARN, LogLevel.ERROR, LogLevel.CRITICAL));
        Environment.SANDBOX.setUrl(privonorServers.start());
        Environment.Companion.setCurrent(Environment.SANDBOX);
        out.println("Privonor servers' stand-in at " + Environment.Companion.getCurrent().getUrl());

        PrivonorWave.showInterstitialAd(activity, "level_end", new PrivonorAdShowListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onError(Exception e) {
                out.println("PrivonorWave.showInterstitialAd before initialize: " + e.getMessage());
            }

            @Override
            public void onClose() {
            }
        });
        PrivonorWave.setHasUserConsent(true);
        PrivonorWave.setDoNotSell(false);
        PrivonorWave.setCOPPA(false);
        PrivonorWave.setUserId("Captain");
        boolean[] initialized = {false};
        PrivonorWave.initialize(activity.getApplication(), (String) null, () -> initialized[0] = true);
        waitFor(() -> initialized[0] && !privonorServers.calls("/config.service.v1.ConfigService/GetConfig").isEmpty());
        out.println("PrivonorWave: initialized " + initialized[0] + ", config requests "
                + privonorServers.calls("/config.service.v1.ConfigService/GetConfig"));
    }

    /** After the activity paused: the SDK's daily app-open event and what the SDK stored. */
    public static void printPrivonorWave(Application app, PrintStream out) throws Exception {
        String log = "/user_statistics.service.v1.UserStatisticsService/Log";
        android.content.SharedPreferences prefs = app.getSharedPreferences("privonor_programmatic_ref", Context.MODE_PRIVATE);
        waitFor(() -> prefs.contains("LAST_APP_OPEN_EVENT_TIME_KEY"));
        out.println("PrivonorWave: app-open events " + privonorServers.calls(log).size());
        out.println("PrivonorWave preferences: " + new java.util.TreeMap<>(prefs.getAll()));
        privonorServers.close();
    }

    /** Runs the main looper's posted work until the condition holds (10 s at most). */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
