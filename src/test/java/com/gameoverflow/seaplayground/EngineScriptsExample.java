/*
 * Does what the game engine's scripts do with the plug-ins in the build: calls each entry point and
 * prints what comes back. StartApp runs it inside the started app; the engine's own callback
 * proxies are played here by small lambdas that forward to the engine stand-in.
 */
package com.gameoverflow.seaplayground;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;
import androidx.webkit.internal.AssetHelper;

import com.belrolin.analytics.CpuDataProvider;
import com.belrolin.analytics.StorageDataProvider;
import com.belrolin.apputility.AppStateCallback;
import com.belrolin.apputility.AppStateListener;
import com.belrolin.apputility.AppUtility;
import com.belrolin.apputility.ScreenUtility;
import com.belrolin.apputility.SoundUtility;
import com.unity3d.player.UnityPlayer;

import java.io.PrintStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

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

    /** What the ad SDK's media manager does with the AssetHelper it is handed (AssetHelper(context, 8)). */
    public static void runAssetHelper(Activity activity, PrintStream out) throws Exception {
        AssetHelper helper = new AssetHelper(activity, 8);
        out.println("AssetHelper: webkit/welcome.txt is " + AssetHelper.guessMimeType("webkit/welcome.txt")
                + ": \"" + helper.readAsset("webkit/welcome.txt").trim().replace("\n", " / ") + "\"; screen " + helper.invoke());
        out.println("AssetHelper: transport runtime " + helper.build().get().getClass().getSimpleName());
        CompletableFuture<String> emoji = new CompletableFuture<>();
        helper.load(new EmojiCompat.MetadataRepoLoaderCallback() {
            @Override
            public void onLoaded(MetadataRepo metadataRepo) {
                emoji.complete("loaded");
            }

            @Override
            public void onFailed(Throwable throwable) {
                emoji.complete("failed, " + throwable.getMessage());
            }
        });
        out.println("AssetHelper: emoji metadata " + emoji.get(10, TimeUnit.SECONDS));
    }
}
