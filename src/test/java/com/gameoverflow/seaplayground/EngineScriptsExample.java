/*
 * Does what the game engine's scripts do with the plug-ins in the build: calls each entry point and
 * prints what comes back. StartApp runs it inside the started app; the engine's own callback
 * proxies are played here by small lambdas that forward to the engine stand-in.
 */
package com.gameoverflow.seaplayground;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.lanlevel.anrchecker.AnrChecker;
import com.lanlevel.anrchecker.ICallback;
import com.lanlevel.anrchecker.TestAnrGenerator;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.core.Callback;
import com.ironsource.adqualitysdk.sdk.core.Config2;
import com.ironsource.adqualitysdk.sdk.core.Core;
import com.ironsource.adqualitysdk.sdk.core.DeviceState;
import com.ironsource.adqualitysdk.sdk.core.EnvironmentBase;
import com.ironsource.adqualitysdk.sdk.core.Instance;
import com.ironsource.adqualitysdk.sdk.core.NetworkSession;
import com.ironsource.adqualitysdk.sdk.core.RemoteFileUrl;
import com.ironsource.adqualitysdk.sdk.core.ReportTask;
import com.ironsource.adqualitysdk.sdk.core.RequestKey;
import com.ironsource.adqualitysdk.sdk.core.RequestState;
import com.ironsource.adqualitysdk.sdk.core.SdkManager;
import com.ironsource.adqualitysdk.sdk.core.Session2;
import com.ironsource.adqualitysdk.sdk.core.SessionManager2;
import com.ironsource.adqualitysdk.sdk.core.SessionStateTracker;
import com.ironsource.adqualitysdk.sdk.core.Settings2;
import com.ironsource.adqualitysdk.sdk.core.Storage;
import com.ironsource.adqualitysdk.server.AdQualityServerStandIn;
import com.dralanix.uniwebview.UniWebViewInterface;
import com.dralanix.uniwebview.WebClientHolder;
import com.dralanix.uniwebview.WebViewContainerRegistry;
import com.mbridge.msdk.config.component.cal.model.AdUnitConfig;
import com.mbridge.msdk.config.component.common.express.EvalMode;
import com.mbridge.msdk.config.component.common.express.ExpressionContext;
import com.mbridge.msdk.config.component.common.express.node.AssignmentNode;
import com.mbridge.msdk.config.component.common.express.node.VariableNode;
import com.mbridge.msdk.config.component.log.model.LogSenderModel;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.moloco.sdk.acm.http.HttpClientHolder;
import com.moloco.sdk.host.SdkApiServer;
import com.moloco.sdk.internal.ortb.PriceMacroReplacer;
import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.internal.ortb.model.BidResponse;
import com.moloco.sdk.internal.ortb.model.SeatBid;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdAssets;
import com.moloco.sdk.service_locator.AppServicesLocator;
import com.moloco.sdk.service_locator.LocatorInitializer;
import com.moloco.sdk.service_locator.MediaLocator;
import com.moloco.sdk.service_locator.TransportLocator;
import com.moloco.sdk.service_locator.WebViewLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastAdLoader;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdLoadError;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.support.InputDialogLayout;
import com.unity3d.player.support.OnBackPressedHelper;
import com.unity3d.player.support.PlayerContainerView;


import org.json.JSONObject;

import android.app.DownloadManager;
import android.content.Intent;

import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CompletableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;

import host.privonor.SdkServers;
import io.privonor.wave.Environment;
import io.privonor.wave.api.shared.logs.v1.LogLevel;
import io.privonor.wave.sdk.PrivonorAdShowListener;
import io.privonor.wave.sdk.PrivonorWave;


import kotlin.Pair;

import io.privonor.wave.sdk.PrivonorBannerConfig;
import io.privonor.wave.sdk.banner.PrivonorBannerAdListener;
import io.privonor.wave.sdk.banner.PrivonorBannerPosition;
import io.privonor.wave.sdk.banner.PrivonorBannerSize;

import static org.robolectric.Shadows.shadowOf;

/**
 * Public static entry points, each doing with one plug-in what the engine's scripts do, and
 * printing what comes back to a PrintStream. They share Robolectric's main looper, which they pump
 * through idle, runMainLooper or waitFor so posted work runs; waitFor gives up after 10 seconds
 * without throwing. The Privonor methods share the static privonorServers. runPrivonorWave creates
 * and starts it, the banner and fullscreen methods serve answers through it,
 * printPrivonorErrorReports reads the calls it recorded, and printPrivonorWave closes it, so every
 * call that needs those servers must come before that one. Callbacks meant for the engine go
 * through UnityPlayer.UnitySendMessage.
 */
public final class EngineScriptsExample {
    private EngineScriptsExample() {
    }

    /** The engine's proxy for AppStateCallback, set from its script thread: each change goes to the engine as a message. */
    public static void listenToAppState() throws InterruptedException {
        // The callback is set from a separate thread named "UnityMain", as from the engine's
        // script thread. join makes the method return only once the callback is registered.
        Thread engine = new Thread(() -> {
            // The listener is initialized before its callback is set.
            AppStateListener.Initialize();
            AppStateListener.setCallback(new AppStateCallback() {
                @Override
                public void onForeground() {
                    // Every change is sent to the engine object "AppState" with an empty argument;
                    // only the method name differs between the two states.
                    UnityPlayer.UnitySendMessage("AppState", "OnForeground", "");
                }

                @Override
                public void onBackground() {
                    UnityPlayer.UnitySendMessage("AppState", "OnBackground", "");
                }
            });
        }, "UnityMain");
        engine.start();
        engine.join();
    }

    /** Calls the belrolin utilities as the engine does once its activity runs. */
    public static void runPlugins(Activity activity, PrintStream out) {
        Application app = activity.getApplication();
        // The preferences are written before AppUtility.Initialize, so its getters below find
        // them. apply updates the in-memory preferences at once, while the disk write happens
        // later. The default 0 is printed only when "quality_level" is missing.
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

        // initialize must run before the size getters, which report what it gathered.
        StorageDataProvider storage = new StorageDataProvider(activity);
        storage.initialize();
        out.println("StorageDataProvider: total " + storage.getStorageTotalSize()
                + ", free " + storage.getStorageFreeSize()
                + ", extended total " + storage.getExtendedStorageTotalSize()
                + ", extended free " + storage.getExtendedStorageFreeSize());

        // Robolectric's device names no SoC model ("unknown"); left blank, the name is cpuinfo-libs'
        org.robolectric.shadows.ShadowBuild.setSystemOnChipModel("");
        CpuDataProvider cpu = new CpuDataProvider(activity);
        cpu.initialize();
        out.println("CpuDataProvider: " + cpu.getCpuName() + " (" + cpu.getCpuNameSource() + "), "
                + cpu.getCpuVendor() + ", " + cpu.getMinCpuFrequency() + "-" + cpu.getMaxCpuFrequency() + " kHz");
    }

    /**
     * The engine's ANR watch: its script thread builds the checker (kill and restart off), so the
     * reports come back there through the engine's ICallback proxy, which prints them. The main
     * thread is healthy, then busy for 600 ms, then blocked by a test ANR; last the engine reads
     * the trace that the confirmed failure saved.
     */
    public static void watchForAnr(Activity activity, PrintStream out) throws Exception {
        // A looper thread named "UnityMain" builds the checker. The callbacks print the current
        // thread's name, so the output shows on which thread the reports arrive.
        HandlerThread engineThread = new HandlerThread("UnityMain");
        engineThread.start();
        // A one-element array lets the posted lambda hand the checker back. The latch keeps the
        // main thread from using checker[0] before it is built and started.
        AnrChecker[] checker = new AnrChecker[1];
        CountDownLatch built = new CountDownLatch(1);
        new Handler(engineThread.getLooper()).post(() -> {
            checker[0] = new AnrChecker(100, 200, 1000, 1, false, false, false, 2,
                    anrReport(out, "possible ANR"), anrReport(out, "false ANR"));
            checker[0].setContext(activity);
            checker[0].start();
            built.countDown();
        });
        built.await();
        out.println("AnrChecker: started, main thread healthy");
        // For 600 ms the main looper is idled every 10 ms, so the checker's work on the main
        // thread runs promptly.
        runMainLooper(600);
        out.println("AnrChecker: main thread busy for 600 ms");
        // The posted sleep runs inside one of the idle calls in the 2-second pump below, and holds
        // the main thread for 600 ms.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Thread.sleep(600);
            } catch (InterruptedException ignored) {
            }
        });
        runMainLooper(2000);
        out.println("AnrChecker: test ANR");
        checker[0].generateTestAnr();
        // The pump lasts the generator's lock time plus one second, so the test ANR has ended and
        // been reported before the trace is read.
        runMainLooper(TestAnrGenerator.LockMillis + 1000);
        // The cached trace is read twice, so the output shows what a repeated read returns.
        out.println("AnrChecker: saved trace " + shorten(checker[0].getCashedStackTrace())
                + ", read again \"" + checker[0].getCashedStackTrace() + "\"");
        checker[0].stop();
        // quitSafely lets messages already due on the engine thread finish before it ends.
        engineThread.quitSafely();
    }

    /**
     * The plain overload prints only the kind. The JSON overload also prints the thread it arrived
     * on and a shortened payload.
     */
    private static ICallback anrReport(PrintStream out, String kind) {
        return new ICallback() {
            @Override
            public void OnCallback() {
                out.println("Engine got " + kind);
            }

            @Override
            public void OnCallback(String json) {
                out.println("Engine got " + kind + " on " + Thread.currentThread().getName() + ": " + shorten(json));
            }
        };
    }

    private static String shorten(String text) {
        // Texts of up to 400 characters are unchanged. A text of 1000 characters prints its first
        // 400, then "... (1000 chars)".
        return text.length() <= 400 ? text : text.substring(0, 400) + "... (" + text.length() + " chars)";
    }

    /** Lets the main looper run for a while, as a device's main thread does. */
    private static void runMainLooper(long millis) throws InterruptedException {
        // This follows the wall clock. Each round runs all due main-looper work, then sleeps 10 ms
        // so other threads can post. A duration of 0 or less runs no round at all.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * What the engine's player support shows here: the views the player activity hosts and the
     * input dialog's layout, built by their Java code; the engine's calls into their native
     * methods stop there, since the protector's binder binds nothing.
     */
    public static void showPlayerSupport(Activity activity, PrintStream out) {
        // The first child of the content view is expected to be a PlayerContainerView; anything
        // else makes the cast throw ClassCastException.
        PlayerContainerView container =
                (PlayerContainerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        out.println("Player support: " + container.getClass().getSimpleName() + " hosts "
                + container.getChildAt(0).getClass().getSimpleName() + " (" + container.getChildCount() + " child)");
        // The print shows the class of the dialog's child at index 1 and the OK button's text.
        InputDialogLayout dialog = new InputDialogLayout(activity, new EditText(activity));
        out.println("Player support: input dialog layout " + dialog.getChildAt(1).getClass().getSimpleName()
                + " left of button \"" + dialog.okButton.getText() + "\"");
        // Registering the callback ends in native code that is not bound here. The
        // UnsatisfiedLinkError is caught and printed, so the run continues.
        try {
            new OnBackPressedHelper(activity::onBackPressed).registerOnBackPressedCallback();
        } catch (UnsatisfiedLinkError e) {
            out.println("Player support: registerOnBackPressedCallback is hidden native code, not here (" + e + ")");
        }
    }

    /**
     * What an ad network's adapter and the app do with the ad-quality SDK: start each network's
     * session (one needs a newer SDK), load a rules file and send a report, both from the SDK's
     * server stand-in.
     */
    public static void runAdQuality(Activity activity, final PrintStream out) throws Exception {
        out.println("IronSourceAdQuality: SDK version " + IronSourceAdQuality.getSDKVersion());
        // Any failure to initialize is printed through this listener.
        SessionManager2 sessions = new SessionManager2("app-key",
                (error, message) -> out.println("AdQuality init failed: " + error + " (" + message + ")"));
        // NetB gets a session that is closed before use and claims SDK "9.0". NetA gets an open
        // session and "1.0", and prints when its start is delivered.
        NetworkSession ended = new NetworkSession("adapter 5.0");
        ended.close();
        sessions.startSession(activity, new RequestState(new RequestKey("n1", "NetA"),
                new NetworkSession("adapter 4.3"), "1.0", false), "s1", false,
                () -> out.println("AdQuality: NetA session start delivered"));
        sessions.startSession(activity, new RequestState(new RequestKey("n2", "NetB"), ended, "9.0", false),
                "s2", false, null);
        // The loop polls at most 300 times, 10 ms apart (about 3 seconds), idling the main looper
        // each time, until both trackers exist. The extra idle after it runs whatever was posted
        // last. If a tracker never appears, reading its label below throws NullPointerException.
        for (int i = 0; i < 300 && (sessions.listeners.getSessionTracker("n1") == null
                || sessions.listeners.getSessionTracker("n2") == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (String id : new String[]{"n1", "n2"}) {
            SessionStateTracker tracker = sessions.listeners.getSessionTracker(id);
            out.println("AdQuality session " + tracker.label + ": " + tracker.state + ", " + tracker.reason);
        }

        try (AdQualityServerStandIn server = new AdQualityServerStandIn()) {
            // The path matches the RemoteFileUrl below: base "files/", version folder "v2/", name
            // "rules.json".
            server.putFile("/files/v2/rules.json", "{\"rules\":[]}");
            Core core = new Core(activity, new Settings2(server.url() + "reports/"),
                    new Config2(new JSONObject(), "app-key", "anon"));
            // The core is marked ready before the SdkManager load is started.
            core.state.setReady();
            final LinkedBlockingQueue<String> loaded = new LinkedBlockingQueue<>();
            new SdkManager(core, new Storage(activity)).load(
                    new RemoteFileUrl(server.url() + "files/", "rules.json", "", "", "v2/"),
                    (Callback) (key, data) -> loaded.add(key + " -> " + data));
            out.println("AdQuality file load " + server.url() + "files/v2/rules.json: "
                    + loaded.poll(10, TimeUnit.SECONDS) + " (the text check needs a hidden charset name)");

            DeviceState device = (DeviceState) Instance.get();
            // The device state is marked ready, and its state is set one past lastState so that
            // the two differ before the report runs.
            device.ready = true;
            device.state = device.lastState + 1;
            // The report task runs on this thread. The server's queue of posted bodies is then
            // polled for up to 10 seconds.
            new ReportTask(new Session2(new EnvironmentBase(core)), new JSONObject().put("event", "ad-check")).run();
            out.println("AdQuality report server received: " + server.posted.poll(10, TimeUnit.SECONDS));
        }
    }

    /** What the ad SDK's media manager does with the AssetHelper it is handed (AssetHelper(context, 8)). */
    public static void runAssetHelper(Activity activity, PrintStream out) throws Exception {
        AssetHelper helper = new AssetHelper(activity, 8);
        // readAsset's text is trimmed, and each newline becomes " / ", so a multi-line asset
        // prints on one line.
        out.println("AssetHelper: webkit/welcome.txt is " + AssetHelper.guessMimeType("webkit/welcome.txt")
                + ": \"" + helper.readAsset("webkit/welcome.txt").trim().replace("\n", " / ") + "\"; screen " + helper.invoke());
        // get() on the future that build returns waits with no timeout.
        out.println("AssetHelper: transport runtime " + helper.build().get().getClass().getSimpleName());
        // Either callback completes the future. get waits 10 seconds, then throws TimeoutException
        // if neither has run.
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

    /**
     * Drives the web-view plug-in through its entry class as the engine's scripts do. The engine's
     * channel proxy forwards each event to the engine; the page, the browser and the download
     * service are played here as far as Robolectric goes (FakeBrowser, shadows).
     */
    public static void driveWebView(Activity activity, PrintStream out) {
        List<String> events = new ArrayList<>();
        // Every channel event is kept for the closing list and also sent to the engine object
        // "WebView" as identifier, code and payload joined by "|".
        UniWebViewInterface.registerChannel((identifier, code, payload) -> {
            events.add(identifier + " " + code + " " + payload);
            UnityPlayer.UnitySendMessage("WebView", "OnEvent", identifier + "|" + code + "|" + payload);
        });
        // FakeBrowser is installed before prepare and the availability queries, so they see a
        // browser.
        FakeBrowser.install(activity.getApplication());
        UniWebViewInterface.prepare();
        out.println("Web view: available " + UniWebViewInterface.isWebViewAvailable()
                + ", custom tabs " + UniWebViewInterface.isSafeBrowsingSupported());

        // Registers a container under the name "web". The registry lookup below gets its
        // WebClientHolder, which the shadow calls then drive.
        UniWebViewInterface.create("web", 10, 20, 320, 240);
        WebClientHolder webView = WebViewContainerRegistry.INSTANCE.getContainers().get("web").getWebView();
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks(); // the pages load (the device's part)
        UniWebViewInterface.transition("web", 0, false, 0, 0f, "shown");
        // Each numeric action code selects an operation inside the plug-in. The values passed are
        // what the printout below reports back.
        UniWebViewInterface.contentAction("web", 3, "X-Player", "Captain");
        UniWebViewInterface.contentAction("web", 0, "<h1>Ahoy</h1>", "https://example.org/");
        UniWebViewInterface.stringAction("web", 0, "https://example.org/harbour");
        UniWebViewInterface.stringAction("web", 5, "SeaPlayground/1.0");
        UniWebViewInterface.setBoolean("web", 6, true);
        UniWebViewInterface.setInt("web", 0, 120);
        UniWebViewInterface.setFrame("web", 0, 0, 300, 200);
        UniWebViewInterface.contentAction("web", 2, "6 * 7", "answer");
        // Supplies "42" as the result of the JavaScript evaluated by the action just before, as
        // the page would.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("42");
        out.println("Web view: url " + UniWebViewInterface.getUrl("web") + " (headers " + shadowOf(webView).getLastAdditionalHttpHeaders()
                + "), user agent " + UniWebViewInterface.getUserAgent("web") + ", alpha " + UniWebViewInterface.getAlpha("web")
                + ", text zoom " + webView.getSettings().getTextZoom());

        // The idle flushes work posted by the actions above before the next action and the cookie
        // calls.
        shadowOf(Looper.getMainLooper()).idle();
        UniWebViewInterface.stringAction("web", 15, "harbour.png");
        UniWebViewInterface.setCookie("https://example.org/", "score=42");
        out.println("Cookie score: " + UniWebViewInterface.getCookie("https://example.org/", "score"));

        // The tab is created, and the idle runs its posted setup before show. An intent from show
        // is read from the activity; when none was started, the print shows null.
        UniWebViewInterface.safeBrowsingCreate("tab", "https://example.org/help");
        shadowOf(Looper.getMainLooper()).idle();
        UniWebViewInterface.safeBrowsingShow("tab");
        Intent tab = shadowOf(activity).getNextStartedActivity();
        out.println("Custom tab opened: " + (tab == null ? null : tab.getData()));
        // The fake tabs are closed, and the idle delivers whatever that posts.
        FakeBrowser.closeTabs();
        shadowOf(Looper.getMainLooper()).idle();

        UniWebViewInterface.stringAction("web", 10, "https://ads.example/");
        UniWebViewInterface.setBoolean("web", 21, true);
        // The first URL was set by the action just before, with the flag after it turned on, and
        // the result of this call is printed. The second call's result is ignored; only the
        // activity it starts is read.
        boolean blocked = webView.get_webClient().shouldOverrideUrlLoading(webView, "https://ads.example/");
        webView.get_webClient().shouldOverrideUrlLoading(webView, "https://example.org/deck"); // links the page follows
        // getNextStartedActivity returns null when no activity was started, and getData on it
        // would then throw.
        out.println("Web view: blocked URL kept out " + blocked + ", link opened in the browser " + shadowOf(activity).getNextStartedActivity().getData());

        UniWebViewInterface.setBoolean("web", 12, true);
        // Three downloads: a data URL carrying CSV text, a blob URL and a plain https URL.
        shadowOf(webView).getDownloadListener().onDownloadStart("data:text/csv;charset=utf-8,a,b%0A1,2", null, null, "text/csv", 7);
        shadowOf(webView).getDownloadListener().onDownloadStart("blob:https://example.org/7f3a", null, null, "text/csv", 7);
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.org/map.png", null, null, "image/png", 0);
        // Takes the first key the downloader's task map yields. An empty map makes next() throw
        // NoSuchElementException.
        long id = webView.getDownloader().tasks.keySet().iterator().next();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Activity.DOWNLOAD_SERVICE);
        // The request with that id is marked successful in the DownloadManager shadow before the
        // completion broadcast names it. The idle then delivers the broadcast to its receivers.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        UniWebViewInterface.destroy("web");
        // Shows whether the WebView was destroyed and which container names are still registered.
        out.println("Web view destroyed: " + shadowOf(webView).wasDestroyCalled() + ", containers left "
                + WebViewContainerRegistry.INSTANCE.getContainers().keySet());
        out.println("Web-view events the engine's channel received:");
        for (String event : events) {
            out.println("  " + event);
        }
    }

    /** Runs the io.bidmachine jobs (ad adapters, analytics, rendering helpers) once each. */
    public static void runBidMachine(Activity activity, PrintStream out) {
        // BidMachineScripts is a Kotlin object, reached from Java through its INSTANCE field.
        BidMachineScripts.INSTANCE.run(activity, out);
    }

    /** The ad SDK slices in the build: their config models and the com.moloco.sdk services. */
    public static void runAdSdkSlices(Application app, PrintStream out) throws Exception {
        Map<String, Object> unit = new HashMap<>();
        unit.put("100", "unit-7");
        unit.put("ad_type", 94);
        unit.put("104", "3");
        // The map's keys and values are passed as given. The model's getters report what it reads
        // from them.
        AdUnitConfig config = new AdUnitConfig(unit);
        out.println("mbridge AdUnitConfig: unit " + config.getUnitId() + ", ad type " + config.getAdType()
                + ", max shows " + config.getMaxShowCount() + ", enabled " + config.isEnabled());
        Map<String, Object> logs = new HashMap<>();
        logs.put("162", "30");
        LogSenderModel sender = new LogSenderModel(logs);
        out.println("mbridge LogSenderModel: timeout " + sender.getTimeoutMillis() + " ms, retries "
                + sender.getRetryCount() + ", error code " + sender.getErrorCode());
        BindDataWrapper scope = new BindDataWrapper();
        scope.put("score", 10);
        // Evaluates "$score *= "4"" with score bound to 10 in the scope, in VALUE mode. The result
        // is printed as returned.
        Object assigned = new AssignmentNode("*=", new VariableNode("$score"), new VariableNode("\"4\""))
                .evaluate(new ExpressionContext(), EvalMode.VALUE, scope);
        out.println("mbridge expression $score *= \"4\": " + assigned);

        // The app key is set before any of the com.moloco.sdk calls below.
        Moloco.INSTANCE.setAppKey("SEA-PLAYGROUND");
        try (SdkApiServer server = new SdkApiServer()) {
            HttpClientHolder.baseUrl = server.baseUrl();
            out.println("com.moloco.sdk HTTP client, the API stand-in received:\n  "
                    + SdkSuspendCalls.get(HttpClientHolder.baseUrl + "/init").trim().replace("\n", "\n  "));
            // The result is taken to be one Pair per asset, in order: the image's second value is
            // a byte array and the title's is its text. Any other shape makes the casts throw.
            List<?> assets = (List<?>) SdkSuspendCalls.load(Arrays.asList(
                    new NativeAdAssets.Asset.Image(1, HttpClientHolder.baseUrl + "/icon.png"),
                    new NativeAdAssets.Asset.Title(2, "Sea Playground")), TransportLocator.INSTANCE.getHttpClientLazy(), 5000, 0);
            out.println("com.moloco.sdk native assets: image " + ((byte[]) ((Pair<?, ?>) assets.get(0)).getSecond()).length
                    + " bytes, title " + ((Pair<?, ?>) assets.get(1)).getSecond());
        }
        // The markup holds the ${AUCTION_PRICE} macro and the bid's price is 2.25. The response
        // has one seat bid with this single bid, and its adm after replacement is printed.
        Bid bid = new Bid("<a href='https://x/win?p=${AUCTION_PRICE}'>", 2.25f, null, null, "cr", "cmp");
        BidResponse priced = PriceMacroReplacer.replaceAuctionPrices(
                new BidResponse(Collections.singletonList(new SeatBid(Collections.singletonList(bid)))));
        out.println("com.moloco.sdk price macro: " + priced.seatBids.get(0).bids.get(0).adm);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // URL-safe Base64 without padding: "v2:" + encoded "{}" + "." + encoded claims + ".sig".
        // The claims carry only an exp field.
        String token = "v2:" + b64.encodeToString("{}".getBytes()) + "."
                + b64.encodeToString("{\"exp\":1767225600}".getBytes()) + ".sig";
        out.println("com.moloco.sdk bid token expiry: " + SdkSuspendCalls.body(token, 5));
        // mref is called twice, so the output shows whether the second call returns the same
        // value.
        out.println("com.moloco.sdk mref: " + SdkSuspendCalls.mref() + " (again: " + SdkSuspendCalls.mref() + ")");
        // A VAST document with one inline ad, one linear creative and one media file. It is loaded
        // with a listener that prints the load result or the error.
        VastAdLoader vast = new VastAdLoader(new VastAdLoader.Ad(new Bid("<VAST><Ad><InLine><Creatives><Creative><Linear>"
                + "<MediaFiles><MediaFile>https://cdn.example/ad.mp4</MediaFile></MediaFiles></Linear></Creative>"
                + "</Creatives></InLine></Ad></VAST>", 1f, null, null, null, null)));
        SdkSuspendCalls.load(vast, new AdLoad.Listener() {
            public void onLoaded() {
                out.println("com.moloco.sdk VAST ad loaded: " + vast.getLoadResult());
            }

            public void onLoadFailed(AdLoadError error) {
                out.println("com.moloco.sdk VAST ad failed: " + error);
            }
        }, 5000, 3);
        out.println("com.moloco.sdk app service: " + AppServicesLocator.INSTANCE.provideAppService().invoke().appBundle);
        // The web-view bridge is created before the media player's repository is read and printed.
        WebViewLocator.INSTANCE.createBridge();
        out.println("com.moloco.sdk web-view bridge over media graph: "
                + MediaLocator.INSTANCE.getMediaPlayerLazy().getValue().getRepository());
        out.println("com.moloco.sdk locator factory, error templates by key: "
                + ((Map<?, ?>) new LocatorInitializer(20).invoke()).keySet());
    }

    /**
     * Stays null until runPrivonorWave sets it, so the other Privonor methods throw
     * NullPointerException if they run first.
     */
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

        // Shown before initialize, so only onError prints, with the message the SDK gives.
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
        // The consent and user setters run before initialize.
        PrivonorWave.setHasUserConsent(true);
        PrivonorWave.setDoNotSell(false);
        PrivonorWave.setCOPPA(false);
        PrivonorWave.setUserId("Captain");
        // A one-element array lets the lambda set the flag.
        boolean[] initialized = {false};
        // The (String) cast picks the initialize overload when the argument is null.
        PrivonorWave.initialize(activity.getApplication(), (String) null, () -> initialized[0] = true);
        waitFor(() -> initialized[0] && !privonorServers.calls("/config.service.v1.ConfigService/GetConfig").isEmpty());
        out.println("PrivonorWave: initialized " + initialized[0] + ", config requests "
                + privonorServers.calls("/config.service.v1.ConfigService/GetConfig"));
    }

    /**
     * The error reports that the SDK's start sent to its crash-report server (the stand-in): the
     * message and the exception type of each.
     */
    public static void printPrivonorErrorReports(PrintStream out) throws Exception {
        // The list is rebuilt on every get, from all recorded calls whose path starts with
        // SENTRY_REPORTS.
        java.util.function.Supplier<java.util.List<SdkServers.Call>> reports = () -> {
            java.util.List<SdkServers.Call> found = new java.util.ArrayList<>();
            for (SdkServers.Call call : privonorServers.calls()) {
                if (call.path.startsWith(SdkServers.SENTRY_REPORTS)) found.add(call);
            }
            return found;
        };
        waitFor(() -> !reports.get().isEmpty());
        // The reports are sent as the errors are logged: wait until no more come.
        for (int count = -1; count != reports.get().size(); Thread.sleep(300)) {
            // Each round records the count, sleeps 300 ms and compares again. Counts 2, 3, 3 stop
            // the loop once two reads 300 ms apart agree on 3.
            count = reports.get().size();
        }
        for (SdkServers.Call call : reports.get()) {
            // Each message is parsed as JSON. A report without "message" throws here. The
            // exception type is read only when "exception" is present, from the first of its
            // values.
            JSONObject report = new JSONObject((String) call.message);
            JSONObject exception = report.optJSONObject("exception");
            out.println("PrivonorWave error report: " + report.getJSONObject("message").optString("formatted")
                    + (exception == null ? "" : " (" + exception.getJSONArray("values").getJSONObject(0).optString("type") + ")"));
        }
    }

    /** After the activity paused: the SDK's daily app-open event and what the SDK stored. */
    public static void printPrivonorWave(Application app, PrintStream out) throws Exception {
        String log = "/user_statistics.service.v1.UserStatisticsService/Log";
        android.content.SharedPreferences prefs = app.getSharedPreferences("privonor_programmatic_ref", Context.MODE_PRIVATE);
        // Waits until the SDK has stored LAST_APP_OPEN_EVENT_TIME_KEY, then counts the Log calls.
        waitFor(() -> prefs.contains("LAST_APP_OPEN_EVENT_TIME_KEY"));
        out.println("PrivonorWave: app-open events " + privonorServers.calls(log).size());
        // The TreeMap sorts the preferences by key.
        out.println("PrivonorWave preferences: " + new java.util.TreeMap<>(prefs.getAll()));
        // Closes the shared servers, so nothing later can use them.
        privonorServers.close();
    }

    /** Runs the main looper's posted work until the condition holds (10 s at most). */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before every round, so a condition already true causes no idle.
        // After 10 seconds the method returns without throwing, and the caller prints whatever
        // state it finds.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * A banner of the Privonor Wave SDK through its facade, from the servers' stand-in (which the
     * SDK, initialized by runPrivonorWave, talks to): loaded into the launcher activity at the
     * bottom, shown, hidden, shown again and destroyed, printing each callback and where it went.
     */
    public static void runPrivonorBanner(Activity activity, PrintStream out) throws Exception {
        privonorServers.serveBanner("<html><body><a href='https://example.com/sea'>Sail the seas</a></body></html>", 30);
        // Callbacks can arrive on other threads while waitFor reads the list on this one; the
        // copy-on-write list tolerates that.
        java.util.List<String> callbacks = new java.util.concurrent.CopyOnWriteArrayList<>();
        PrivonorWave.loadBannerAd(activity, "main_menu", new PrivonorBannerConfig(PrivonorBannerSize.MOBILE_LEADERBOARD, PrivonorBannerPosition.BOTTOM), new PrivonorBannerAdListener() {
            public void onBannerAdLoaded() { callbacks.add("loaded"); out.println("PrivonorWave banner: loaded"); }
            public void onBannerAdShown() { callbacks.add("shown"); out.println("PrivonorWave banner: shown"); }
            public void onBannerAdLoadFailed(Exception error) { callbacks.add("failed"); out.println("PrivonorWave banner: load failed, " + error); }
            public void onBannerAdDismissed() { callbacks.add("dismissed"); out.println("PrivonorWave banner: dismissed"); }
        });
        // Returns on the first callback of any kind, loaded or failed.
        waitFor(() -> !callbacks.isEmpty());
        PrivonorWave.showBannerAd("main_menu");
        waitFor(() -> callbacks.contains("shown"));
        // The first WebView anywhere under the decor view. When none is found, the layout, hide
        // and re-show steps are skipped and only destroy runs.
        android.view.View banner = find(activity.getWindow().getDecorView(), android.webkit.WebView.class);
        if (banner != null) {
            android.view.ViewGroup container = (android.view.ViewGroup) banner.getParent();
            // The container's layout params must be FrameLayout.LayoutParams for this cast. The
            // gravity prints as text, with the banner's size in pixels.
            out.println("PrivonorWave banner: placed in " + container.getClass().getSimpleName() + " with gravity "
                    + android.view.Gravity.toString(((android.widget.FrameLayout.LayoutParams) container.getLayoutParams()).gravity)
                    + ", " + banner.getLayoutParams().width + "x" + banner.getLayoutParams().height + " px");
            PrivonorWave.hideBannerAd("main_menu");
            // Waits for INVISIBLE (4) after hide, then for VISIBLE (0) after the second show.
            waitFor(() -> container.getVisibility() == android.view.View.INVISIBLE);
            out.println("PrivonorWave banner: hidden, visibility " + container.getVisibility());
            PrivonorWave.showBannerAd("main_menu");
            waitFor(() -> container.getVisibility() == android.view.View.VISIBLE);
            out.println("PrivonorWave banner: shown again, visibility " + container.getVisibility());
        }
        PrivonorWave.destroyBannerAd("main_menu");
        waitFor(() -> callbacks.contains("dismissed"));
        out.println("PrivonorWave banner: ad requests " + privonorServers.calls("/ssp.service.v1.SSPService/RequestAd").size());
    }

    /**
     * A depth-first, pre-order search that includes the root itself and returns the first view of
     * the type, or null.
     */
    private static android.view.View find(android.view.View view, Class<? extends android.view.View> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * What a mediation host does with the Privonor Wave fullscreen ads, through the bidding facade
     * of the SDK that runPrivonorWave initialized: a bid token, then an ad token that the ad server
     * (the servers' stand-in) answers with a VAST ad whose video comes from its file host; the ad
     * loads, shows in the SDK's ad activity, plays, fires its trackers and closes. Then the licence
     * page opens.
     */
    public static void runFullscreenAds(Activity activity, PrintStream out) throws Exception {
        // The list is synchronized because SDK callbacks add to it from other threads. It holds
        // the bid token first; that entry is removed before the ad events are recorded.
        java.util.List<String> events = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        // Prints the token's length and at most its first 24 characters; Math.min keeps shorter
        // tokens whole, so a 10-character token prints in full.
        io.privonor.wave.dsp.ads.PrivonorAds.getBidToken(token -> events.add(token.length() + " characters, "
                + token.substring(0, Math.min(24, token.length())) + "..."));
        waitFor(() -> !events.isEmpty());
        out.println("Fullscreen ads: bid token of " + events.remove(0));

        // The file host serves 2048 zero bytes as the video. The VAST points its impression,
        // complete tracker and media file at that host, and declares a 4-second duration.
        String files = privonorServers.startFiles();
        privonorServers.serve("/media/ad.mp4", "video/mp4", new byte[2048]);
        String vast = "<VAST version=\"4.0\"><Ad id=\"sea-1\"><InLine><AdSystem>Sea</AdSystem><Impression>" + files + "/imp</Impression>"
                + "<Creatives><Creative><Linear><Duration>00:00:04</Duration><TrackingEvents><Tracking event=\"complete\">" + files
                + "/complete</Tracking></TrackingEvents><MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"1080\" height=\"1920\">"
                + files + "/media/ad.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
        privonorServers.serveAd("sea-token", AdServerAnswers.interstitial("sea-token", "level_end", vast));
        // A load failure completes the future exceptionally, so get() throws it wrapped in an
        // ExecutionException.
        CompletableFuture<io.privonor.wave.dsp.ads.PrivonorAdsInterstitialAd> loaded = new CompletableFuture<>();
        io.privonor.wave.dsp.ads.PrivonorAds.loadInterstitialAdFromToken("sea-token", "level_end",
                new io.privonor.wave.dsp.ads.PrivonorAdsInterstitialAdLoadListener() {
                    @Override public void onAdLoaded(io.privonor.wave.dsp.ads.PrivonorAdsInterstitialAd ad) { loaded.complete(ad); }
                    @Override public void onAdLoadFailed(io.privonor.wave.dsp.ads.PrivonorAdsAdLoadFailureException error) { loaded.completeExceptionally(error); }
                });
        waitFor(loaded::isDone);
        io.privonor.wave.dsp.ads.PrivonorAdsInterstitialAd ad = loaded.get();
        out.println("Fullscreen ads: ad loaded from its token, media requests " + privonorServers.fileRequests("/media/"));

        ad.setListener(new io.privonor.wave.dsp.ads.PrivonorAdsInterstitialAdListener() {
            @Override public void onAdDisplayed() { events.add("displayed"); }
            @Override public void onAdDisplayFailed(io.privonor.wave.dsp.ads.PrivonorAdsAdDisplayFailureException error) { events.add("failed " + error); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        // Robolectric records the intent that show starts without launching it. The intent is
        // taken from the application and the ad activity is built and set up from it.
        ad.show();
        org.robolectric.shadows.ShadowApplication app = shadowOf(activity.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        android.content.Intent started = app.getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<io.privonor.wave.dsp.domain.fullscreen.show.ui.WaveAdViewActivity> screen =
                org.robolectric.Robolectric.buildActivity(io.privonor.wave.dsp.domain.fullscreen.show.ui.WaveAdViewActivity.class, started).setup();
        android.widget.VideoView view = screen.get().requireViewById(io.privonor.wave.R.id.privonor_videoView);
        org.robolectric.shadows.ShadowVideoView video = shadowOf(view);
        out.println("Fullscreen ads: " + started.getStringExtra("adViewType") + " ad screen plays " + video.getVideoURIString());
        // 4000 ms matches the VAST duration. The prepared event is fired by hand, then the
        // position moves in 500 ms steps from 0 to 4000 (nine seeks), each followed by 60 ms of
        // looper time.
        video.setDuration(4000);
        video.getOnPreparedListener().onPrepared(new android.media.MediaPlayer());
        for (int position = 0; position <= 4000; position += 500) {
            view.seekTo(position);
            shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.MILLISECONDS);
        }
        // After completion, waits until both the complete pixel and the impression pixel have
        // reached the file host.
        video.getOnCompletionListener().onCompletion(new android.media.MediaPlayer());
        waitFor(() -> !privonorServers.fileRequests("/complete").isEmpty() && !privonorServers.fileRequests("/imp").isEmpty());
        // Taps the close icon, waits until the activity is finishing, then takes it through pause,
        // stop and destroy before waiting for the listener's "closed".
        screen.get().requireViewById(io.privonor.wave.R.id.close).requireViewById(io.privonor.wave.R.id.close_icon).performClick();
        waitFor(() -> screen.get().isFinishing());
        screen.pause().stop().destroy();
        waitFor(() -> events.contains("closed"));
        out.println("Fullscreen ads: listener heard " + events + ", tracking pixels " + privonorServers.fileRequests("/imp")
                + privonorServers.fileRequests("/complete") + ", billing notices "
                + privonorServers.calls("/billing_tracker.service.v1.BillingTrackerService/Notify").size());

        // The licence activity is built and set up, and the URL its WebView last loaded is
        // printed.
        org.robolectric.android.controller.ActivityController<?> licence = org.robolectric.Robolectric.buildActivity(io.privonor.wave.ui.license.LicenseActivity.class).setup();
        out.println("Fullscreen ads: licence page loads " + shadowOf((android.webkit.WebView) licence.get().findViewById(io.privonor.wave.R.id.license_webview)).getLastLoadedUrl());
        licence.pause().stop(); // closed, so the app goes to the background when the player stops
    }

    /**
     * The game's fullscreen calls on PrivonorWave, whose bids the servers' stand-in holds: an
     * interstitial and a rewarded placement loaded, found available and shown (their page finished
     * and closed in the ad screen), printing what the show listener heard.
     */
    public static void runFacadeFullscreenAds(Activity activity, PrintStream out) throws Exception {
        // Two passes: "level_end" as an interstitial and "bonus" as a rewarded ad. Each gets its
        // own bid with id "facade-" plus the placement and the matching placement type.
        for (String placement : new String[] {"level_end", "bonus"}) {
            boolean rewarded = placement.equals("bonus");
            privonorServers.serveFullscreen(placement, AdServerAnswers.interstitial("facade-" + placement, placement, "<html><body>Treasure ahead</body></html>",
                    rewarded ? io.privonor.wave.api.shared.placement.v1.PlacementType.VIDEO_REWARDED : io.privonor.wave.api.shared.placement.v1.PlacementType.VIDEO_INTERSTITIAL));
            java.util.List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
            // The rewarded listener type serves both passes; for the interstitial its reward
            // callback never applies.
            io.privonor.wave.sdk.PrivonorRewardedAdShowListener listener = new io.privonor.wave.sdk.PrivonorRewardedAdShowListener() {
                public void onShow() { heard.add("shown"); }
                public void onError(Exception e) { heard.add("error: " + e.getMessage()); }
                public void onClose() { heard.add("closed"); }
                public void onAdRewarded(float amount) { heard.add("rewarded " + amount); }
            };
            java.util.function.BooleanSupplier available = () -> rewarded ? PrivonorWave.isRewardedAdAvailable(placement) : PrivonorWave.isInterstitialAdAvailable(placement);
            if (rewarded) PrivonorWave.loadRewardedAd(placement); else PrivonorWave.loadInterstitialAd(placement);
            waitFor(available);
            // print, not println: the rest of the line is added after the show finishes.
            out.print("PrivonorWave " + placement + ": available " + available.getAsBoolean());
            if (rewarded) PrivonorWave.showRewardedAd(activity, placement, listener); else PrivonorWave.showInterstitialAd(activity, placement, listener);
            // Waits for the ad screen's intent, idles, then builds that activity from it.
            waitFor(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
            shadowOf(Looper.getMainLooper()).idle();
            org.robolectric.android.controller.ActivityController<io.privonor.wave.dsp.domain.fullscreen.show.ui.WaveAdViewActivity> screen = org.robolectric.Robolectric
                    .buildActivity(io.privonor.wave.dsp.domain.fullscreen.show.ui.WaveAdViewActivity.class, shadowOf(activity.getApplication()).getNextStartedActivity()).setup();
            ViewGroup container = screen.get().requireViewById(io.privonor.wave.R.id.ad_container);
            // Waits until the ad container holds a view; its first child must be a WebView.
            waitFor(() -> container.getChildCount() > 0);
            android.webkit.WebView page = (android.webkit.WebView) container.getChildAt(0);
            shadowOf(page).getWebViewClient().onPageFinished(page, "https://mraid.sdk.example");
            waitFor(() -> heard.contains("shown"));
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mraid://close");
            waitFor(() -> screen.get().isFinishing());
            screen.pause().stop().destroy();
            // A rewarded pass waits for three entries and an interstitial for two. The final check
            // shows whether the placement is still available after its ad was shown.
            waitFor(() -> heard.size() == (rewarded ? 3 : 2));
            out.println(", shown in the " + screen.get().getIntent().getStringExtra("adViewType") + " ad screen, listener heard " + heard
                    + ", available after " + available.getAsBoolean());
        }
    }
}
