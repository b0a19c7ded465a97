/*
 * Tests the UniWebView bridge from the engine's side through UniWebViewInterface's static calls,
 * against Robolectric's shadowed WebView, cookie manager, download manager and activity. The web
 * view containers, the tab handlers and the fake browser's sessions are static registries, so
 * every test starts from an emptied set and a fresh activity. Events going back to the engine are
 * caught by a registered channel and stored as "identifier code payload" strings, which the tests
 * compare or parse as JSON. Work that the bridge posts to the main thread is only checked after
 * the main looper is idled.
 */
package com.dralanix.uniwebview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.gameoverflow.seaplayground.FakeBrowser;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewPluginTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    /**
     * The emptied registries and the channel outlive a single test; clearing them here keeps
     * containers or tabs from an earlier test from shifting the results or event order.
     */
    @Before
    public void start() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        WebViewContainerRegistry.INSTANCE.getContainers().clear();
        HandlerRegistry.instance.tabs.clear();
        FakeBrowser.sessions.clear();
        // The channel joins identifier, code and payload with single spaces, so an empty payload
        // leaves a trailing space, as in "tab 14 ".
        UniWebViewInterface.registerChannel((identifier, code, payload) -> events.add(identifier + " " + code + " " + payload));
    }

    /**
     * Creates a container under the identifier "web" at x 10 and y 20, sized 300 by 200, and
     * returns the web view that the container holds.
     */
    private WebClientHolder create() {
        UniWebViewInterface.create("web", 10, 20, 300, 200);
        return WebViewContainerRegistry.INSTANCE.getContainers().get("web").getWebView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A minimal main-frame GET request with no headers, enough for the client's URL checks.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void theRegisteredChannelGetsTheEvents() {
        create();
        // transition returns true, and its last argument comes back unchanged as the payload of
        // the single event.
        assertTrue(UniWebViewInterface.transition("web", 0, false, 0, 0f, "shown"));
        assertEquals(View.VISIBLE, WebViewContainerRegistry.INSTANCE.getContainers().get("web").getContainer().getVisibility());
        assertEquals(List.of("web 6 shown"), events);
    }

    @Test
    public void environmentChecksFindTheWebViewAndTheBrowser() {
        UniWebViewInterface.prepare();
        assertTrue(UniWebViewInterface.isWebViewAvailable());
        // Safe browsing support depends on whether a browser is installed and is checked again on
        // each call, so installing the fake browser flips the answer.
        assertFalse(UniWebViewInterface.isSafeBrowsingSupported());
        FakeBrowser.install(activity.getApplication());
        assertTrue(UniWebViewInterface.isSafeBrowsingSupported());
    }

    @Test
    public void contentIsLoadedWithTheHeadersAndScriptResultsReachTheEngine() {
        WebClientHolder webView = create();
        UniWebViewInterface.contentAction("web", 3, "X-Player", "Captain");
        UniWebViewInterface.stringAction("web", 0, "https://example.org/");
        assertEquals("https://example.org/", shadowOf(webView).getLastLoadedUrl());
        // The header set just before the load is sent with the URL as an extra HTTP header.
        assertEquals(Map.of("X-Player", "Captain"), shadowOf(webView).getLastAdditionalHttpHeaders());

        webView.getState().setStatusCode(404);
        UniWebViewInterface.contentAction("web", 0, "<p>hi</p>", "https://base.org/");
        assertEquals("<p>hi</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        // Loading HTML with a base URL resets the stored status code to 200, even after it was set
        // to 404.
        assertEquals(200, webView.getState().getStatusCode());

        UniWebViewInterface.contentAction("web", 2, "6 * 7", "answer");
        assertEquals("6 * 7", shadowOf(webView).getLastEvaluatedJavascript());
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("42");
        // No event is sent until the JavaScript callback fires; the result is then reported as
        // JSON with the given identifier, result code "0" and the returned value as data.
        assertEquals(List.of("web 4 {\"identifier\":\"answer\",\"resultCode\":\"0\",\"data\":\"42\"}"), events);
    }

    @Test
    public void settingsReachTheWebViewAndTheToolbar() {
        WebClientHolder webView = create();
        UniWebViewInterface.setBoolean("web", 13, false);
        UniWebViewInterface.setInt("web", 1, 2);
        UniWebViewInterface.setInt("web", 2, 21);
        UniWebViewInterface.stringAction("web", 10, "https://ads.example/");
        UniWebViewInterface.stringAction("web", 13, "Close");
        UniWebViewInterface.setBoolean("web", 30, true);
        UniWebViewInterface.setBoolean("web", 18, false);
        // The asserts below check the combined effect of the setters above on the web view, its
        // settings, its block list and the toolbar.
        WebViewHolder holder = WebViewContainerRegistry.INSTANCE.getContainers().get("web");
        assertEquals(View.OVER_SCROLL_NEVER, webView.getOverScrollMode());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, webView.getSettings().getCacheMode());
        assertEquals(21, webView.getSettings().getDefaultFontSize());
        assertTrue(webView.getBlockList().getUrls().contains("https://ads.example/"));
        assertEquals("Close", holder.getToolbar().getDoneButtonText());
        assertEquals(View.VISIBLE, holder.getToolbar().getVisibility());
        // The shown toolbar sits at index 1 in its parent.
        assertEquals(1, holder.getToolbarParent().indexOfChild(holder.getToolbar()));
    }

    @Test
    public void blockedUrlsAreNotLoadedAndLinksOpenInTheBrowserWhenAsked() {
        WebClientHolder webView = create();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        UniWebViewInterface.stringAction("web", 10, "https://ads.example/");
        UniWebViewInterface.setBoolean("web", 21, true);
        // A URL on the block list is taken over and nothing is started, so the page never loads.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://ads.example/")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.org/deck")));
        // While the flag set with 21 is true, other links are also taken over and opened as an
        // ACTION_VIEW Intent for the same URL.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.org/deck"), browser.getData());
        UniWebViewInterface.setBoolean("web", 21, false);
        // With the flag cleared, the client returns false and the web view loads the link itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://example.org/deck")));
    }

    @Test
    public void theFrameIsSetAndAnimated() {
        create();
        WebViewHolder holder = WebViewContainerRegistry.INSTANCE.getContainers().get("web");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.getContainer().getLayoutParams();
        assertEquals(300, params.width);
        assertEquals(200, params.height);
        assertEquals(10f, holder.getContainer().getX(), 0f);
        UniWebViewInterface.transition("web", 0, false, 0, 0f, null);
        // The container is shown and the main looper idled before the animation starts.
        idle();
        assertTrue(UniWebViewInterface.animateTo("web", 50, 60, 100, 80, 0.2f, 0f, "moved"));
        // A second animation requested while the first is still running is refused and sends no
        // event.
        assertFalse(UniWebViewInterface.animateTo("web", 0, 0, 10, 10, 0.2f, 0f, "again"));
        // Ten steps of 50 ms advance 500 ms, well past the 0.2 s duration, so the animation has
        // ended by the asserts.
        for (int frame = 0; frame < 10; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(100, holder.getContainer().getLayoutParams().width);
        assertEquals(50f, holder.getContainer().getX(), 0f);
        // Only the accepted animation reports, with its payload "moved", once it ends.
        assertEquals(List.of("web 5 moved"), events);
    }

    @Test
    public void queriesReadTheWebView() {
        WebClientHolder webView = create();
        UniWebViewInterface.stringAction("web", 0, "https://example.org/a");
        UniWebViewInterface.stringAction("web", 5, "Sea/1.0");
        shadowOf(webView).setCanGoBack(true);
        assertEquals("https://example.org/a", UniWebViewInterface.getUrl("web"));
        assertEquals("Sea/1.0", UniWebViewInterface.getUserAgent("web"));
        assertEquals(1f, UniWebViewInterface.getAlpha("web"), 0f);
        assertTrue(UniWebViewInterface.canGoBack("web"));
        assertFalse(UniWebViewInterface.canGoForward("web"));
        // An unknown identifier gives null rather than an error.
        assertNull(UniWebViewInterface.getUrl("missing"));

        shadowOf(webView).setCanGoBack(false);
        UniWebViewInterface.setBoolean("web", 1, true);
        // The message carries a WebViewTransport, as the chrome client needs when a page asks for
        // a new window.
        Message window = Message.obtain(new Handler(Looper.getMainLooper()), 0, webView.new WebViewTransport());
        assertTrue(shadowOf(webView).getWebChromeClient().onCreateWindow(webView, false, true, window));
        // With the window flag set and a child window open, canGoBack is true even though the
        // shadow now says the main view cannot go back.
        assertTrue(UniWebViewInterface.canGoBack("web"));
        shadowOf(webView).getWebChromeClient().onCloseWindow(webView.getWrapper().getWebView());
        // Closing the view the wrapper holds makes canGoBack false again.
        assertFalse(UniWebViewInterface.canGoBack("web"));
    }

    @Test
    public void actionsRunOnTheWebView() {
        WebClientHolder webView = create();
        UniWebViewInterface.runAction("web");
        UniWebViewInterface.clearCache("web");
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // Clearing the cache also clears the disk files.
        assertTrue(shadowOf(webView).didClearCacheIncludeDiskFiles());
    }

    @Test
    public void snapshotsGoToTheEngineAndToAFile() throws Exception {
        create();
        // The container is shown and idled first, so the snapshot is taken of a laid-out
        // 300-pixel-wide view.
        UniWebViewInterface.transition("web", 0, false, 0, 0f, null);
        idle();
        UniWebViewInterface.stringAction("web", 9, "snap");
        byte[] png = UniWebViewInterface.getSnapshotData("web");
        assertEquals(300, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        UniWebViewInterface.stringAction("web", 15, "shot.png");
        // The first event comes from the call with 9 and echoes its payload; the second, from the
        // call with 15, carries the saved file's path as JSON.
        assertEquals("web 20 snap", events.get(0));
        JSONObject saved = new JSONObject(events.get(1).substring("web 17 ".length()));
        assertEquals("0", saved.getString("resultCode"));
        assertTrue(new File(saved.getString("data")).length() > 0);
    }

    @Test
    public void destroyRemovesTheContainer() {
        WebClientHolder webView = create();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View container = WebViewContainerRegistry.INSTANCE.getContainers().get("web").getContainer();
        UniWebViewInterface.destroy("web");
        assertTrue(shadowOf(webView).wasDestroyCalled());
        // The container is no longer a child of the activity's content view after destroy.
        assertEquals(-1, content.indexOfChild(container));
        assertTrue(WebViewContainerRegistry.INSTANCE.getContainers().isEmpty());
    }

    @Test
    public void cookiesAreSetReadAndRemoved() {
        UniWebViewInterface.setCookie("https://example.org/", "a=1");
        UniWebViewInterface.setCookie("https://example.org/", "score=42");
        assertEquals("42", UniWebViewInterface.getCookie("https://example.org/", "score"));
        UniWebViewInterface.removeCookies("https://example.org/", "score");
        // Removing a cookie by name reads back as an empty string, not null, while other cookies
        // for the same URL stay.
        assertEquals("", UniWebViewInterface.getCookie("https://example.org/", "score"));
        assertEquals("1", UniWebViewInterface.getCookie("https://example.org/", "a"));
        UniWebViewInterface.setCookie("https://example.org/", "token=YWI=");
        // The returned value keeps its own '=' characters intact.
        assertEquals("YWI=", UniWebViewInterface.getCookie("https://example.org/", "token"));
        List<Object> cleared = new ArrayList<>();
        UniWebViewInterface.clearCookies(cleared::add);
        idle();
        // The clear callback runs once, and only after the main looper is idled.
        assertEquals(1, cleared.size());
        assertNull(CookieManager.getInstance().getCookie("https://example.org/"));
    }

    @Test
    public void httpAuthIsPromptedForOnlyWhenAllowed() {
        WebClientHolder webView = create();
        List<String> answers = new ArrayList<>();
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answers.add(username + ":" + password);
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        shadowOf(webView).getWebViewClient().onReceivedHttpAuthRequest(webView, handler, "example.org", "realm");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt's first child holds the username field and then the password field, and the
        // test fills both.
        ViewGroup fields = (ViewGroup) ((ViewGroup) shadowOf(prompt).getView()).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText("captain");
        ((EditText) fields.getChildAt(1)).setText("secret");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the click's handling finish before the flag is changed.
        idle();
        UniWebViewInterface.setBoolean("web", 10, false);
        // With the flag set with 10 turned off, the same request is cancelled without a prompt,
        // which gives the order captain:secret, then cancel.
        shadowOf(webView).getWebViewClient().onReceivedHttpAuthRequest(webView, handler, "example.org", "realm");
        assertEquals(List.of("captain:secret", "cancel"), answers);
    }

    @Test
    public void aCustomTabOpensWhenTheBrowserConnectsAndReportsItsClose() {
        FakeBrowser.install(activity.getApplication());
        UniWebViewInterface.safeBrowsingCreate("tab", "https://example.org/help");
        UniWebViewInterface.safeBrowsingSetToolbarColor("tab", 1f, 0f, 0f);
        UniWebViewInterface.safeBrowsingShow("tab");
        // Nothing is started until the fake browser connects, which only happens once the main
        // looper is idled.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.org/help"), tab.getData());
        // Worked color: red 1, green 0, blue 0 become 0xFF0000, and the full alpha byte makes it
        // 0xFFFF0000.
        assertEquals(0xFFFF0000, tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        FakeBrowser.closeTabs();
        idle();
        // Closing the tab sends one event with an empty payload and removes the tab from the
        // registry.
        assertEquals(List.of("tab 14 "), events);
        assertTrue(HandlerRegistry.instance.tabs.isEmpty());
    }

    @Test
    public void anAuthenticationSessionReportsItsRedirect() {
        FakeBrowser.install(activity.getApplication());
        UniWebViewInterface.authCreate("login", "https://auth.example/start");
        UniWebViewInterface.authStart("login");
        Intent start = shadowOf(activity).getNextStartedActivity();
        // The Intent that authStart started is used to launch the session activity, which then
        // opens the start URL.
        UniWebViewAuthenticationActivity session = Robolectric.buildActivity(UniWebViewAuthenticationActivity.class, start).setup().get();
        assertEquals(Uri.parse("https://auth.example/start"), shadowOf(session).getNextStartedActivity().getData());
        session.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sea://done?code=7")));
        // The redirect URI reaches the engine unchanged as the payload, and the session then
        // finishes and is dropped from the handler map.
        assertEquals(List.of("login 7 sea://done?code=7"), events);
        assertTrue(session.isFinishing());
        assertTrue(AuthHandlerMap.INSTANCE.getHandlers().isEmpty());
    }

    @Test
    public void downloadsAreSavedAndReported() throws Exception {
        WebClientHolder webView = create();
        UniWebViewInterface.setBoolean("web", 12, true);
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.org/map.png", null, null, "image/png", 0);
        // The download id is read from the downloader's pending tasks, so exactly one task is
        // expected at this point.
        long id = webView.getDownloader().tasks.keySet().iterator().next();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Activity.DOWNLOAD_SERVICE);
        // Marking the request successful in the shadow manager before the complete broadcast lets
        // the downloader treat it as finished.
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The completion is handled only after idling; it reports the source URL with a path
        // ending in Download/map.png and removes the task.
        idle();
        JSONObject result = new JSONObject(events.get(0).substring("web 8 ".length()));
        assertEquals("https://example.org/map.png", result.getString("identifier"));
        assertTrue(result.getString("data").endsWith("Download/map.png"));
        assertTrue(webView.getDownloader().tasks.isEmpty());

        // A data URL is written straight to a file and reported without waiting on the download
        // manager, so the second event is already there.
        shadowOf(webView).getDownloadListener().onDownloadStart("data:text/csv;base64,YSxiCjEsMg==", null, null, "text/csv", 7);
        File saved = new File(new JSONObject(events.get(1).substring("web 8 ".length())).getString("data"));
        // The saved name is 8 letters or digits followed by the csv extension, and the bytes must
        // equal "a,b\n1,2".
        assertTrue(saved.getName(), saved.getName().matches("[A-Za-z0-9]{8}\\.csv"));
        assertArrayEquals("a,b\n1,2".getBytes(), java.nio.file.Files.readAllBytes(saved.toPath()));

        shadowOf(webView).getDownloadListener().onDownloadStart("blob:https://example.org/7f3a", null, null, "text/csv", 7);
        // A blob URL cannot be saved and is reported with result code "-1".
        assertEquals("-1", new JSONObject(events.get(2).substring("web 8 ".length())).getString("resultCode"));
    }

    @Test
    public void aFailedPageLoadSendsItsError() throws Exception {
        WebClientHolder webView = create();
        WebResourceRequest request = request("https://down.example/");
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "host lookup"; }
        };
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request, error);
        // The error event carries the error code as a string and the failing URL under extra, and
        // it also sets the error flag on the web view's state.
        JSONObject payload = new JSONObject(events.get(0).substring("web 2 ".length()));
        assertEquals("-2", payload.getString("resultCode"));
        assertEquals("https://down.example/", payload.getJSONObject("extra").getString("failingURL"));
        assertTrue(webView.getState().getError());
    }
}
