/*
 * Banner ads under Robolectric, loaded from the SDK servers' stand-in: through the facade into an
 * activity at the position its config says, and through a PrivonorBannerLayout made from XML
 * attributes; each is refreshed, hidden, shown and destroyed. A layout without placement id or
 * size fails at once, a repeated load of a placement does not load it again, and a failing placed
 * banner asks again only after its refresh interval.
 */
package io.privonor.wave;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.gameoverflow.seaplayground.AppStart;
import host.privonor.SdkServers;
import io.privonor.wave.sdk.PrivonorBannerConfig;
import io.privonor.wave.sdk.PrivonorWave;
import io.privonor.wave.sdk.banner.PrivonorBannerAdListener;
import io.privonor.wave.sdk.banner.PrivonorBannerPosition;
import io.privonor.wave.sdk.banner.PrivonorBannerSize;
import io.privonor.wave.sdk.banner.ui.PrivonorBannerLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A sandbox of its own (a package name of its own to instrument), so the SDK's process-wide state
// starts afresh here.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "io.privonor.wave.banner")
public class BannerAdsTest {
    /**
     * The test checks this markup as the tail of what the banner's WebView loads, after the script
     * the SDK puts in front of it.
     */
    private static final String MARKUP = "<html><body><a href='https://example.com/'>Sail</a></body></html>";
    /**
     * This gRPC method path is used to count the ad requests the servers have received, which
     * shows that refreshes happened.
     */
    private static final String REQUEST_AD = "/ssp.service.v1.SSPService/RequestAd";
    /**
     * The field is static because the servers are started once for the class and shared by every
     * test in it.
     */
    private static SdkServers servers;

    /**
     * CopyOnWriteArrayList lets listener callbacks on other threads add events while the test
     * thread iterates the list in waitFor conditions and streams.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final PrivonorBannerAdListener listener = new PrivonorBannerAdListener() {
        public void onBannerAdLoaded() { events.add("loaded"); }
        public void onBannerAdShown() { events.add("shown"); }
        // Each failure is kept with its message and cause, so tests can match the "failed" prefix
        // and the names of missing attributes such as placementId.
        public void onBannerAdLoadFailed(Exception error) { events.add("failed: " + error.getMessage() + " " + error.getCause()); }
        public void onBannerAdDismissed() { events.add("dismissed"); }
    };
    private ActivityController<Activity> screen;
    private Activity activity;

    @BeforeClass
    public static void startServers() throws Exception {
        // The base URL that start() returns is set on the sandbox environment before that
        // environment is made current. This happens before any test's initialize, so the SDK only
        // ever talks to these servers.
        servers = new SdkServers(java.util.Collections.emptyList());
        Environment.SANDBOX.setUrl(servers.start());
        Environment.Companion.setCurrent(Environment.SANDBOX);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        servers.close();
    }

    @Before
    public void initialize() throws Exception {
        // setup() takes the activity through create, start and resume, so it has a window that a
        // placed banner can be attached to.
        screen = Robolectric.buildActivity(Activity.class).setup();
        activity = screen.get();
        AppStart.runProviders(activity.getApplication());
        // A one-element array stands in for a mutable local, because the Java lambda can only
        // capture effectively final variables.
        boolean[] initialized = {false};
        PrivonorWave.initialize(activity.getApplication(), "bannerTestHash1", () -> initialized[0] = true);
        // Initialization completes through its callback, so the test drives the main looper until
        // the flag is set, for at most five seconds.
        waitFor(() -> initialized[0]);
    }

    @Test
    public void facadeBannerIsPlacedAtItsPositionRefreshesHidesShowsAndIsDestroyed() throws Exception {
        servers.serveBanner(MARKUP, 1);
        // A MOBILE_LEADERBOARD banner at TOP is what the gravity and height assertions below check
        // against.
        PrivonorWave.loadBannerAd(activity, "menu", new PrivonorBannerConfig(PrivonorBannerSize.MOBILE_LEADERBOARD, PrivonorBannerPosition.TOP), listener);
        waitFor(() -> events.contains("loaded"));
        PrivonorWave.showBannerAd("menu");
        waitFor(() -> events.contains("shown"));

        // The facade attaches the banner to the activity's window rather than to a view the test
        // holds, so the container is found as the parent of the first WebView in the decor tree.
        FrameLayout container = (FrameLayout) first(WebView.class).getParent();
        // The TOP position is expected to map to top gravity, centred horizontally.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        // The leaderboard size gives the ad view a height of 50 under Robolectric's default
        // display.
        assertEquals(50, container.getChildAt(0).getLayoutParams().height);
        String loaded = shadowOf((WebView) container.getChildAt(0)).getLastLoadDataWithBaseURL().data;
        assertTrue(loaded.startsWith("<html><script")); // the measurement script goes in first
        // Only "<html>" is cut from MARKUP, because the script is inserted right after the opening
        // tag and everything from "<body>" on must follow unchanged.
        assertTrue(loaded.endsWith(MARKUP.substring("<html>".length())));

        View placed = container.getChildAt(0);
        // A refresh swaps in a new ad view. Waiting for exactly one child that differs from the
        // first skips the moment when both views, or neither, are attached.
        waitFor(() -> container.getChildCount() == 1 && container.getChildAt(0) != placed);
        assertNotSame(placed, container.getChildAt(0));
        // At least two requests are needed: the first load plus at least one refresh.
        assertTrue(servers.calls(REQUEST_AD).size() >= 2);
        // Back in front after a pause, the banner goes on refreshing.
        screen.pause().resume();
        View beforeResume = container.getChildAt(0);
        // A further swap after pause and resume shows the refresh timer is running again.
        waitFor(() -> container.getChildAt(0) != beforeResume);
        assertNotSame(beforeResume, container.getChildAt(0));

        PrivonorWave.hideBannerAd("menu");
        // Hiding makes the container INVISIBLE, so it keeps its layout space; destroying makes it
        // GONE and empties it.
        waitFor(() -> container.getVisibility() == View.INVISIBLE);
        PrivonorWave.showBannerAd("menu");
        waitFor(() -> container.getVisibility() == View.VISIBLE);
        PrivonorWave.destroyBannerAd("menu");
        waitFor(() -> events.contains("dismissed"));
        waitFor(() -> container.getVisibility() == View.GONE);
        assertEquals(0, container.getChildCount());
        // The event list is the assertion message, so a wrong first event shows the whole
        // sequence.
        assertEquals(events.toString(), "loaded", events.get(0));
    }

    @Test
    public void failingAttachedBannerAsksAgainOnlyAfterItsRefreshInterval() throws Exception {
        servers.serveBanner(MARKUP, 1);
        PrivonorWave.loadBannerAd(activity, "dock", new PrivonorBannerConfig(), listener);
        waitFor(() -> events.contains("loaded"));
        PrivonorWave.showBannerAd("dock");
        waitFor(() -> events.contains("shown"));
        // From here on the servers give the banner no markup, so its next refresh reports a
        // failure.
        servers.serveBanner(null, 1);
        waitFor(() -> events.stream().anyMatch(e -> e.startsWith("failed")));
        // The condition is always false, so this idles the main looper for the full two seconds
        // and gives the retry timer every chance to fire.
        waitFor(() -> false, 2_000);
        long failures = events.stream().filter(e -> e.startsWith("failed")).count();
        servers.serveBanner(MARKUP, 60);
        PrivonorWave.destroyBannerAd("dock");
        // A retry on every waitFor pass, one per 20 ms, would give about 100 failures in those two
        // seconds. Allowing one to four failures accepts only retries spaced by the refresh
        // interval.
        assertTrue(failures + " failures", failures >= 1 && failures <= 4);
    }

    @Test
    public void layoutFromXmlLoadsIntoItselfHidesShowsAndIsDestroyed() throws Exception {
        servers.serveBanner(MARKUP, 60);
        // The XML attributes are built in code; "mrec" is the string form of the size attribute.
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.placementId, "harbour")
                .addAttribute(R.attr.bannerSize, "mrec")
                .build();
        PrivonorBannerLayout layout = new PrivonorBannerLayout(activity, attributes);
        activity.setContentView(layout);
        layout.load(listener);
        waitFor(() -> events.contains("loaded"));
        layout.show();
        waitFor(() -> events.contains("shown"));
        assertEquals(1, layout.getChildCount());
        // The mrec size is expected to give the ad view a height of 250.
        assertEquals(250, layout.getChildAt(0).getLayoutParams().height);

        layout.hide();
        waitFor(() -> layout.getVisibility() == View.INVISIBLE);
        layout.show();
        waitFor(() -> layout.getVisibility() == View.VISIBLE);
        layout.destroy();
        waitFor(() -> events.contains("dismissed"));
        waitFor(() -> layout.getChildCount() == 0);
        // After destroy, the layout itself is GONE as well as empty.
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(events.toString(), "loaded", events.get(0));
    }

    @Test
    public void layoutWithoutPlacementIdOrSizeFailsAtOnce() {
        // No AttributeSet is passed, so neither the placement id nor the size is set.
        PrivonorBannerLayout layout = new PrivonorBannerLayout(activity);
        // load reports a missing field through the listener straight away, which is why the
        // assertions below need no waitFor. It names placementId first, and bannerSize once the id
        // is set.
        layout.load(listener);
        layout.setBannerPlacementId("harbour");
        layout.load(listener);
        // Exactly two events means neither load started a request or threw.
        assertEquals(2, events.size());
        assertTrue(events.get(0), events.get(0).contains("placementId"));
        assertTrue(events.get(1), events.get(1).contains("bannerSize"));
    }

    @Test
    public void repeatedLoadOfAPlacementDoesNotLoadItAgain() throws Exception {
        servers.serveBanner(MARKUP, 60);
        PrivonorBannerConfig config = new PrivonorBannerConfig();
        PrivonorWave.loadBannerAd(activity, "deck", config, listener);
        waitFor(() -> events.contains("loaded"));
        PrivonorWave.loadBannerAd(activity, "deck", config, listener);
        // This waits a full second for any extra event; the second load must add none, not even a
        // second "loaded".
        waitFor(() -> events.size() > 1, 1_000);
        assertEquals(java.util.Collections.singletonList("loaded"), events);
        PrivonorWave.destroyBannerAd("deck");
    }

    /**
     * The search starts at the decor view because the facade attaches its banner to the window,
     * outside any view the test created.
     */
    private <T extends View> T first(Class<T> type) {
        return find((ViewGroup) activity.getWindow().getDecorView(), type);
    }

    /**
     * The search is depth-first and returns the first view of the type in child order. It checks a
     * child's type before descending into it, so a matching ViewGroup is returned itself. It
     * returns null when nothing matches.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Five seconds is the default limit; the two-argument form is used where a test waits a
        // fixed time on purpose.
        waitFor(condition, 5_000);
    }

    /** Runs the main looper's posted work until the condition holds (at most for the time given). */
    private static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline is wall-clock time, because the server threads run in real time while the
        // looper runs only when idled.
        long end = System.currentTimeMillis() + millis;
        // On timeout the loop just ends without throwing, so the assertion that follows the wait
        // is what reports the failure.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The short sleep gives network and background threads time to deliver before the next
            // pass idles the looper again.
            Thread.sleep(20);
        }
    }
}
