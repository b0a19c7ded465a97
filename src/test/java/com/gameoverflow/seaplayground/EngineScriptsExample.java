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
import com.dralanix.uniwebview.UniWebViewInterface;
import com.dralanix.uniwebview.WebClientHolder;
import com.dralanix.uniwebview.WebViewContainerRegistry;
import com.unity3d.player.UnityPlayer;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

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

    /**
     * Drives the web-view plug-in through its entry class as the engine's scripts do. The engine's
     * channel proxy forwards each event to the engine; the page, the browser and the download
     * service are played here as far as Robolectric goes (FakeBrowser, shadows).
     */
    public static void driveWebView(Activity activity, PrintStream out) {
        List<String> events = new ArrayList<>();
        UniWebViewInterface.registerChannel((identifier, code, payload) -> {
            events.add(identifier + " " + code + " " + payload);
            UnityPlayer.UnitySendMessage("WebView", "OnEvent", identifier + "|" + code + "|" + payload);
        });
        FakeBrowser.install(activity.getApplication());
        UniWebViewInterface.prepare();
        out.println("Web view: available " + UniWebViewInterface.isWebViewAvailable()
                + ", custom tabs " + UniWebViewInterface.isSafeBrowsingSupported());

        UniWebViewInterface.create("web", 10, 20, 320, 240);
        WebClientHolder webView = WebViewContainerRegistry.INSTANCE.getContainers().get("web").getWebView();
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks(); // the pages load (the device's part)
        UniWebViewInterface.transition("web", 0, false, 0, 0f, "shown");
        UniWebViewInterface.contentAction("web", 3, "X-Player", "Captain");
        UniWebViewInterface.contentAction("web", 0, "<h1>Ahoy</h1>", "https://example.org/");
        UniWebViewInterface.stringAction("web", 0, "https://example.org/harbour");
        UniWebViewInterface.stringAction("web", 5, "SeaPlayground/1.0");
        UniWebViewInterface.setBoolean("web", 6, true);
        UniWebViewInterface.setInt("web", 0, 120);
        UniWebViewInterface.setFrame("web", 0, 0, 300, 200);
        UniWebViewInterface.contentAction("web", 2, "6 * 7", "answer");
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("42");
        out.println("Web view: url " + UniWebViewInterface.getUrl("web") + " (headers " + shadowOf(webView).getLastAdditionalHttpHeaders()
                + "), user agent " + UniWebViewInterface.getUserAgent("web") + ", alpha " + UniWebViewInterface.getAlpha("web")
                + ", text zoom " + webView.getSettings().getTextZoom());

        shadowOf(Looper.getMainLooper()).idle();
        UniWebViewInterface.stringAction("web", 15, "harbour.png");
        UniWebViewInterface.setCookie("https://example.org/", "score=42");
        out.println("Cookie score: " + UniWebViewInterface.getCookie("https://example.org/", "score"));

        UniWebViewInterface.safeBrowsingCreate("tab", "https://example.org/help");
        shadowOf(Looper.getMainLooper()).idle();
        UniWebViewInterface.safeBrowsingShow("tab");
        Intent tab = shadowOf(activity).getNextStartedActivity();
        out.println("Custom tab opened: " + (tab == null ? null : tab.getData()));
        FakeBrowser.closeTabs();
        shadowOf(Looper.getMainLooper()).idle();

        UniWebViewInterface.setBoolean("web", 12, true);
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.org/map.png", null, null, "image/png", 0);
        long id = webView.getDownloader().tasks.keySet().iterator().next();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Activity.DOWNLOAD_SERVICE);
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        UniWebViewInterface.destroy("web");
        out.println("Web view destroyed: " + shadowOf(webView).wasDestroyCalled() + ", containers left "
                + WebViewContainerRegistry.INSTANCE.getContainers().keySet());
        out.println("Web-view events the engine's channel received:");
        for (String event : events) {
            out.println("  " + event);
        }
    }
}
