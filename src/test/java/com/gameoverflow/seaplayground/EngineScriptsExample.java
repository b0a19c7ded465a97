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

    /** Runs the io.bidmachine jobs (ad adapters, analytics, rendering helpers) once each. */
    public static void runBidMachine(Activity activity, PrintStream out) {
        BidMachineScripts.INSTANCE.run(activity, out);
    }
}
