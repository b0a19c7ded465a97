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
import com.moloco.sdk.service_locator.TransportLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastAdLoader;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdLoadError;
import com.unity3d.player.UnityPlayer;

import java.io.PrintStream;

import kotlin.Pair;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    /** The ad SDK slices in the build: their config models and the com.moloco.sdk services. */
    public static void runAdSdkSlices(Application app, PrintStream out) throws Exception {
        Map<String, Object> unit = new HashMap<>();
        unit.put("100", "unit-7");
        unit.put("ad_type", 94);
        unit.put("104", "3");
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
        Object assigned = new AssignmentNode("*=", new VariableNode("$score"), new VariableNode("\"4\""))
                .evaluate(new ExpressionContext(), EvalMode.VALUE, scope);
        out.println("mbridge expression $score *= \"4\": " + assigned);

        Moloco.INSTANCE.setAppKey("SEA-PLAYGROUND");
        try (SdkApiServer server = new SdkApiServer()) {
            HttpClientHolder.baseUrl = server.baseUrl();
            out.println("com.moloco.sdk HTTP client, the API stand-in received:\n  "
                    + SdkSuspendCalls.get(HttpClientHolder.baseUrl + "/init").trim().replace("\n", "\n  "));
            List<?> assets = (List<?>) SdkSuspendCalls.load(Arrays.asList(
                    new NativeAdAssets.Asset.Image(1, HttpClientHolder.baseUrl + "/icon.png"),
                    new NativeAdAssets.Asset.Title(2, "Sea Playground")), TransportLocator.INSTANCE.getHttpClientLazy(), 5000, 0);
            out.println("com.moloco.sdk native assets: image " + ((byte[]) ((Pair<?, ?>) assets.get(0)).getSecond()).length
                    + " bytes, title " + ((Pair<?, ?>) assets.get(1)).getSecond());
        }
        Bid bid = new Bid("<a href='https://x/win?p=${AUCTION_PRICE}'>", 2.25f, null, null, "cr", "cmp");
        BidResponse priced = PriceMacroReplacer.replaceAuctionPrices(
                new BidResponse(Collections.singletonList(new SeatBid(Collections.singletonList(bid)))));
        out.println("com.moloco.sdk price macro: " + priced.seatBids.get(0).bids.get(0).adm);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String token = "v2:" + b64.encodeToString("{}".getBytes()) + "."
                + b64.encodeToString("{\"exp\":1767225600}".getBytes()) + ".sig";
        out.println("com.moloco.sdk bid token expiry: " + SdkSuspendCalls.body(token, 5));
        out.println("com.moloco.sdk mref: " + SdkSuspendCalls.mref() + " (again: " + SdkSuspendCalls.mref() + ")");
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
    }
}
