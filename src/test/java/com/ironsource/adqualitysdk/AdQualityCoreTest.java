/*
 * The ad-quality core's jobs, each from its entry point on input given here; the SDK's servers are
 * played by AdQualityServerStandIn. Its strings are hidden (blank), so several jobs stop where a
 * hidden name is needed; those tests check that they get that far.
 */
package com.ironsource.adqualitysdk;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.core.*;
import com.ironsource.adqualitysdk.server.AdQualityServerStandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.charset.IllegalCharsetNameException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests share one DeviceState singleton, reset in setUp; jobs that finish off the test thread are
 * waited on with latches or by polling up to 200 times 10 ms, about two seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class AdQualityCoreTest {
    private Application app;
    /**
     * The object Instance.get() returns, cast to DeviceState; it outlives each test, so fields one
     * test sets would leak into the next without setUp.
     */
    private DeviceState device;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        device = (DeviceState) Instance.get();
        device.json = new JSONObject();
        device.jsonKey = "";
        device.restricted = false;
        Log2.debugMode = false;
        Log2.logLevel = ISAdQualityLogLevel.WARNING;
        // Clearing the log buffer lets errors() and the other log scans count only this test's
        // entries.
        ShadowLog.clear();
    }

    /**
     * Returns the error-level messages under the SDK's log tag that contain part; tests use it to
     * count the traces a handler leaves when its script call can't be resolved.
     */
    private static List<String> errors(String part) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Constants.TAG)) {
            if (item.type == Log.ERROR && item.msg.contains(part)) {
                found.add(item.msg);
            }
        }
        return found;
    }

    @Test
    public void cachedLoadWaitsForReadyThenFetchesAndStopsAtHiddenCharset() throws Exception {
        try (AdQualityServerStandIn server = new AdQualityServerStandIn()) {
            server.putFile("/files/v2/rules.json", "{\"rules\":[]}");
            // Settings2 points the core at the local server, so every request the job makes is
            // recorded there.
            Core core = new Core(app, new Settings2(server.url()), new Config2(new JSONObject(), "a", "b"));
            SdkManager manager = new SdkManager(core, new Storage(app));
            final String[] result = {"not called", null};
            final CountDownLatch done = new CountDownLatch(1);
            // Assembled as urlTemplateBuildsWithPrefixVersionAndFallbacks shows, base + version +
            // name: server.url() + "files/" + "v2/" + "rules.json", the path the server later
            // records.
            manager.load(new RemoteFileUrl(server.url() + "files/", "rules.json", "", "", "v2/"), new Callback() {
                @Override
                public void onResult(String cacheKey, String data) {
                    result[0] = cacheKey;
                    result[1] = data;
                    done.countDown();
                }
            });
            // The load parks in core.state.pending while the core isn't ready; this waits up to
            // two seconds for it to appear, and the next lines check exactly one is parked and
            // nothing reached the server yet.
            for (int i = 0; i < 200 && core.state.pending.isEmpty(); i++) {
                Thread.sleep(10);
            }
            assertEquals(1, core.state.pending.size());
            assertTrue(server.requests.isEmpty());

            // Marking the state ready is what releases the parked load; the latch then waits up to
            // ten seconds for the callback.
            core.state.setReady();
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(Collections.singletonList("GET /files/v2/rules.json"), server.requests);
            // the answer's text can't be checked against the hidden charset name: the load reports and gives null
            assertEquals("rules.json", result[0]);
            assertNull(result[1]);
            // Any entry under the tag whose throwable is an IllegalCharsetNameException counts as
            // the reported failure.
            boolean reported = false;
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Constants.TAG)) {
                reported |= item.throwable instanceof IllegalCharsetNameException;
            }
            assertTrue(reported);
        }
    }

    @Test
    public void urlTemplateBuildsWithPrefixVersionAndFallbacks() throws Exception {
        // With jsonKey "region", the value "eu." from device.json is prepended: "eu." +
        // "cdn.test/" + "v2/" + "rules.json" + "?a=1" + ".gz"; enabled=false then drops the
        // prefix, and active=false drops the version too.
        device.json = new JSONObject().put("region", "eu.");
        device.jsonKey = "region";
        RemoteFileUrl url = new RemoteFileUrl("cdn.test/", "rules.json", "?a=1", ".gz", "v2/");
        assertEquals("eu.cdn.test/v2/rules.json?a=1.gz", url.build());
        url.enabled = false;
        assertEquals("cdn.test/v2/rules.json?a=1.gz", url.build());
        url.active = false;
        assertEquals("cdn.test/rules.json?a=1.gz", url.build());
    }

    @Test
    public void activityTriggerDispatchesStartAndResumeNowAndDeferred() {
        ScriptOwner owner = new ScriptOwner("s1", "main");
        EventDispatcher events = new EventDispatcher(new ScriptEndpoint(owner), new ScriptEndpoint(owner),
                new ScriptDispatcher("s1"));
        RuleNode handler = new RuleNode(new ScriptContext("s1", "main"), "onActivity", new JSONObject(), null);
        // The same handler sits in both the immediate and the deferred map, so each activity event
        // reaches it twice.
        events.handlers.put("", handler);
        events.deferredHandlers.put("", handler);
        ActivityLifecycleDispatcher lifecycle = new ActivityLifecycleDispatcher();
        lifecycle.register(app);
        lifecycle.listeners.add(new ActivityTrigger(events, new ArrayList()));
        // The second trigger is limited to other.Activity, which the plain Activity built below is
        // not, so only the first trigger dispatches.
        lifecycle.listeners.add(new ActivityTrigger(events, new ArrayList(Arrays.asList("other.Activity"))));

        Robolectric.buildActivity(Activity.class).setup();
        // Idling the main looper runs the dispatches posted during setup; each leaves one error
        // trace, which errors() counts.
        shadowOf(Looper.getMainLooper()).idle();
        // started and resumed, each at once and deferred; the filtered trigger adds none
        assertEquals(4, errors("\tat s1mainonActivitys1main1").size());
    }

    @Test
    public void countQueryCountsStorageRows() {
        Storage storage = new Storage(app);
        storage.put("a", "1");
        storage.put("b", "2");
        // Writing "a" a second time replaces its row, so the table holds two rows; a table that
        // doesn't exist counts as 0 rather than throwing.
        storage.put("a", "3");
        final int[] counts = {-1, -1};
        new CountQueryTask(new QuerySource(storage, Storage.TABLE), new CountListener() {
            @Override
            public void onCount(int count) {
                counts[0] = count;
            }
        }).run();
        new CountQueryTask(new QuerySource(storage, "missing"), new CountListener() {
            @Override
            public void onCount(int count) {
                counts[1] = count;
            }
        }).run();
        assertArrayEquals(new int[]{2, 0}, counts);
    }

    /**
     * Plays the publisher in both roles: counts successful results and records each init failure
     * as "error message".
     */
    private static final class Publisher implements ResultCallback, com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener {
        int results;
        final List<String> failures = new ArrayList<>();

        @Override
        public void onResult() {
            results++;
        }

        @Override
        public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
            failures.add(error + " " + message);
        }
    }

    @Test
    public void sessionStartPassesVersionGateAndOpensOnce() {
        // Versions compare part by number, so 10 beats 9, and a missing trailing part equals zero.
        assertTrue(VersionComparator.compare("1.10", "1.9") > 0);
        assertEquals(0, VersionComparator.compare("1.0.0", "1.0"));
        Publisher publisher = new Publisher();
        SessionManager2 manager = new SessionManager2("app-key", publisher);
        RequestKey key = new RequestKey("n1", "NetA");
        // The version "1.0" here passes the task's version gate, while "2.1" in the next test
        // fails it.
        RequestState state = new RequestState(key, new NetworkSession("adapter 4.3"), "1.0", false);
        CallbackRegistry registry = new CallbackRegistry();
        // The task runs on the test thread; idling the main looper delivers the callbacks it posts
        // there.
        new SdkInitTask(manager, state, key, "s1", true, publisher, "app-key", registry, app).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, publisher.results);
        assertEquals(3, registry.callbacks.size());
        assertEquals(SessionState.ACTIVE, manager.listeners.getSessionTracker("n1").state);
        assertTrue(publisher.failures.isEmpty());
        // a second start of the same network finds its slot taken and waits
        new SdkInitTask(manager, state, key, "s2", true, null, "app-key", new CallbackRegistry(), app).run();
        assertTrue(SessionManager2.pendingRequests(manager).contains(key));
    }

    @Test
    public void networkNeedingNewerSdkFailsInitOnce() {
        Publisher publisher = new Publisher();
        SessionManager2 manager = new SessionManager2("app-key", publisher);
        RequestKey key = new RequestKey("n2", "NetB");
        NetworkSession session = new NetworkSession("adapter 5.0");
        session.close();
        RequestState state = new RequestState(key, session, "2.1", false);
        SdkInitTask task = new SdkInitTask(manager, state, key, "s1", false, publisher, "app-key",
                new CallbackRegistry(), app);
        task.run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(
                "AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK NetBadapter 5.02.1"), publisher.failures);
        // Even on failure the request body and token are kept under the network's id, and the
        // tracker's reason stays UNKNOWN.
        assertEquals("n2", SessionManager2.getRequestBodies(manager).get("n2").optString("id"));
        assertTrue(SessionManager2.getTokens(manager).containsKey("n2"));
        assertEquals(FailureReason.UNKNOWN, manager.listeners.getSessionTracker("n2").reason);
        // Running the failure task for the same task reports nothing more: the publisher still
        // holds a single failure.
        new InitFailedTask(task).run();
        assertEquals(1, publisher.failures.size());
    }

    @Test
    public void stateTrackerLogsPerNetworkByLevel() {
        SessionStateTracker tracker = new SessionStateTracker("NetA");
        tracker.sdkVersion = "3.1";
        tracker.host = "10.0.0.1";
        tracker.port = "80";
        tracker.setState(SessionState.STARTED);
        assertTrue(tracker.startTime > 0);
        tracker.setState(SessionState.STOPPED);
        tracker.reason = FailureReason.HOST_OFFLINE;
        Log2.logLevel = ISAdQualityLogLevel.ERROR;
        // Of the two ACTIVE changes, one under ERROR level and one after debug mode is on, only
        // one logs, with the name joined to the SDK version, "NetA3.1"; setting the state leaves
        // the failure reason as it was.
        tracker.setState(SessionState.ACTIVE);
        Log2.debugMode = true;
        tracker.setState(SessionState.ACTIVE);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("");
        assertEquals(2, logs.size());
        assertTrue(logs.get(0).msg.contains("NetA") && logs.get(0).msg.contains("STOPPED")
                && logs.get(0).msg.contains("10.0.0.180"));
        assertTrue(logs.get(1).msg.contains("NetA3.1"));
        assertEquals(FailureReason.HOST_OFFLINE, tracker.reason);
    }

    @Test
    public void eventsGoToPublisherListenerUntilClosed() throws Exception {
        SessionSettings settings = new SessionSettings();
        final List<String> received = new ArrayList<>();
        settings.eventListener = new SessionEventListener() {
            @Override
            public void onEvent(String eventName, JSONObject data) {
                received.add(eventName + data);
            }
        };
        // The listener gets each event while the session is open, as the event name followed by
        // the JSON text; once closed is set, notify tasks deliver nothing.
        EventSession session = new EventSession(new SessionController(settings));
        new ListenerNotifyTask(session, "impression", new JSONObject().put("ad", 7)).run();
        session.closed = true;
        new ListenerNotifyTask(session, "click", new JSONObject()).run();
        assertEquals(Collections.singletonList("impression{\"ad\":7}"), received);
    }

    @Test
    public void reportGoesToReportServerWhenStateChangedElseToCache() throws Exception {
        try (AdQualityServerStandIn server = new AdQualityServerStandIn()) {
            Core core = new Core(app, new Settings2(server.url() + "reports/"),
                    new Config2(new JSONObject(), "app-1", "anon"));
            Session2 session = new Session2(new EnvironmentBase(core));
            // Ready, with lastState 0 and state 1, counts as a changed state, so the report is
            // posted to the report URL plus the app id, "reports/app-1", and lastState later
            // catches up to 1.
            device.ready = true;
            device.lastState = 0;
            device.state = 1;
            JSONObject payload = new JSONObject().put("event", "blocked-ad");
            new ReportTask(session, payload).run();
            assertEquals("/reports/app-1 {\"event\":\"blocked-ad\"}", server.posted.poll(10, TimeUnit.SECONDS));
            // The reporter keeps the very payload object at the head of its recent list.
            assertSame(payload, core.reporter.recent.getFirst());
            for (int i = 0; i < 200 && device.lastState != 1; i++) {
                Thread.sleep(10);
            }
            assertEquals(1, device.lastState);

            // With restricted set, the report lands in the service cache instead; the server still
            // shows just the first POST.
            device.restricted = true;
            new ReportTask(session, payload).run();
            for (int i = 0; i < 200 && core.services.cache.reports.isEmpty(); i++) {
                Thread.sleep(10);
            }
            assertEquals(1, core.services.cache.reports.size());
            assertEquals(Collections.singletonList("POST /reports/app-1"), server.requests);
        }
    }

    @Test
    public void cryptoAndWireHelpersWorkOnGivenDataAndStopAtHiddenNames() throws Exception {
        // 500 bytes of 'q' compress well, so the packed form must be shorter, and decompressing
        // gives back the same bytes.
        byte[] text = new String(new char[500]).replace('\0', 'q').getBytes("UTF-8");
        byte[] packed = GzipCodec.compress(text);
        assertTrue(packed.length < text.length);
        assertArrayEquals(text, GzipCodec.decompress(packed));
        byte[] cut = Arrays.copyOf(packed, packed.length);
        // The last byte belongs to the gzip trailer's length field; changing it makes the stored
        // length disagree with the data, which decompress reports as IOException.
        cut[cut.length - 1] = 0x7f;
        try {
            GzipCodec.decompress(cut);
            fail();
        } catch (IOException expected) {
        }

        // "0x04" followed by bytes 1 to 64 gives a 65-byte key whose last byte is 64.
        StringBuilder hex = new StringBuilder("0x04");
        for (int i = 1; i < 65; i++) {
            hex.append(String.format("%02x", i));
        }
        EcPublicKey key = EcPublicKey.fromHex(hex.toString());
        KeyStore store = new KeyStore();
        store.keys.put(1, key);
        assertEquals(64, store.getKeyBytes()[64]);
        // Writing into the array getKeyBytes returned leaves the key's own first byte at 4, so the
        // two arrays are not the same one.
        store.getKeyBytes()[0] = 9;
        assertEquals(4, key.getBytes()[0]);

        // Each helper stops before any crypto is done: encrypt with a 32-byte key wraps a
        // NoSuchAlgorithmException, decrypt with a 16-byte key throws IllegalArgumentException,
        // and packEnvelope's class fails to initialise with IllegalCharsetNameException.
        EcCrypto crypto = new EcCrypto();
        try {
            crypto.encrypt(new byte[32], new byte[12], text, new byte[0]);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof NoSuchAlgorithmException);
        }
        try {
            crypto.decrypt(new byte[16], new byte[12], text, new byte[0]);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            SignedRequestBuilder.packEnvelope(1L, new byte[65], new byte[4], new byte[8], new byte[64]);
            fail();
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof IllegalCharsetNameException);
        }
    }

    @Test
    public void rulesEngineTokenizesOperatorsAndTracesUnresolvedCalls() throws Exception {
        List<String> texts = new ArrayList<>();
        // Only brackets, the comma and operators come back as tokens; two-character operators such
        // as <=, -- and != stay whole, and the names a to d are not in the list.
        for (Object token : ExpressionTokenizer.tokenize("t", "s", "(a)<=[b], --c != d")) {
            texts.add(((Token) token).text);
        }
        assertEquals(Arrays.asList("(", ")", "<=", "[", "]", ",", "--", "!="), texts);

        ScriptContext script = new ScriptContext("s1", "main");
        // The name is trimmed; a node with a parent reports depth 3.
        RuleNode root = new RuleNode(script, " onLoad ", new JSONObject(), null);
        RuleNode inner = new RuleNode(script, "inner", new JSONObject(), root);
        assertEquals("onLoad", root.name);
        assertEquals(3, inner.getDepth());
        EvalContext call = new EvalContext(null, null, null, null, true);
        // With nothing to resolve the call, evaluate returns null and logs one trace.
        assertNull(inner.evaluate(call, new ScriptDispatcher("s1"), new ArrayList<Evaluator>()));
        assertEquals(1, errors("\tat s1maininners1main3").size());

        JSONObject withBody = new JSONObject().put("", "x = 1");
        // A body in the JSON is parsed as the node is built; the failure on "x = 1" is logged, not
        // thrown.
        new RuleNode(script, "broken", withBody, null);
        assertEquals(1, errors("s1 main broken:1").size());
    }
}
