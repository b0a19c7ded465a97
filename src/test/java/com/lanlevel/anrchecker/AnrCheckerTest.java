/*
 * Exercises the ANR checker with the main looper on its own thread: startChecker builds and starts
 * it on that thread, its reports arrive as JSON strings in two queues, and each test blocks the
 * main thread or plants a trace file and reads what comes back. stopChecker stops the checker
 * after every test that started one. Reports are parsed to find the supervised thread's state and
 * stack.
 */
package com.lanlevel.anrchecker;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.OutputStreamWriter;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The main looper runs on its own thread here, as on a device, and the test plays the engine. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class AnrCheckerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Possible-ANR and false-ANR reports, filled from the checker's threads and polled with
     * timeouts by the tests.
     */
    private final BlockingQueue<String> possibleAnr = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> falseAnr = new LinkedBlockingQueue<>();
    private AnrChecker checker;

    /** Built on the main thread, whose Handler then carries the reports; kill and restart stay off. */
    private void startChecker(int healthPositiveCheckTimeout) {
        // runOnMainSync waits until the block has run, so checker is set before the test goes on.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            checker = new AnrChecker(50, 300, healthPositiveCheckTimeout, 0, false, false, false, 3,
                    reportTo(possibleAnr), reportTo(falseAnr));
            checker.setContext(app);
            checker.start();
        });
    }

    /**
     * Only the string overload records; the no-argument one does nothing.
     */
    private static ICallback reportTo(BlockingQueue<String> reports) {
        return new ICallback() {
            @Override
            public void OnCallback() {
            }

            @Override
            public void OnCallback(String json) {
                reports.add(json);
            }
        };
    }

    /** The report's entry for the main looper's thread. */
    private static JSONObject mainThreadEntry(String report) throws Exception {
        JSONObject json = new JSONObject(report);
        assertEquals("ANR Report", json.getString("title"));
        JSONArray callstacks = json.getJSONArray("callstacks");
        for (int i = 0; i < callstacks.length(); i++) {
            if (callstacks.getJSONObject(i).getBoolean("supervised")) {
                return callstacks.getJSONObject(i);
            }
        }
        throw new AssertionError("no supervised thread in " + report);
    }

    @After
    public void stopChecker() {
        // Null when a test never called startChecker, as in the trace-file test.
        if (checker != null) {
            checker.stop();
        }
    }

    @Test
    public void aBriefHitchIsReportedAsPossibleThenFalseAnr() throws Exception {
        startChecker(2000);
        // The main thread sleeps one second: the checker sees it waiting in Thread.sleep
        // (TIMED_WAITING) and reports a possible ANR, then, once the thread runs again, sends the
        // same text as a false ANR and keeps no cached trace.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
        });

        String report = possibleAnr.poll(5, TimeUnit.SECONDS);
        assertNotNull(report);
        JSONObject main = mainThreadEntry(report);
        assertEquals("TIMED_WAITING", main.getString("state"));
        assertTrue(main.getJSONArray("stack").getJSONObject(0).getString("func").startsWith("java.lang.Thread."));
        assertEquals(report, falseAnr.poll(5, TimeUnit.SECONDS));
        assertEquals("", checker.getCashedStackTrace());
    }

    @Test
    public void aTestAnrBlocksTheMainThreadAndTheFailureIsSaved() throws Exception {
        startChecker(300);
        // The test ANR leaves the main thread BLOCKED; the report is awaited for the lock time
        // plus five seconds.
        checker.generateTestAnr();

        String report = possibleAnr.poll(TestAnrGenerator.LockMillis + 5000, TimeUnit.MILLISECONDS);
        assertNotNull(report);
        assertEquals("BLOCKED", mainThreadEntry(report).getString("state"));
        JSONArray callstacks = new JSONObject(report).getJSONArray("callstacks");
        // Every listed thread is either main or BLOCKED, and each stack is cut to three frames at
        // most.
        for (int i = 0; i < callstacks.length(); i++) {
            JSONObject thread = callstacks.getJSONObject(i);
            assertTrue(thread.toString(), thread.getString("state").equals("BLOCKED") || thread.getString("name").equals("main"));
            assertTrue(thread.getJSONArray("stack").length() <= 3);
        }
        // A possible ANR that isn't cleared is saved: the first read returns it with a leading
        // newline, the second read finds nothing.
        String saved = checker.getCashedStackTrace();
        assertTrue(saved, saved.startsWith("\n{\"title\":\"ANR Report\""));
        assertEquals("", checker.getCashedStackTrace());
    }

    @Test
    public void thePreviousRunsTraceIsReadOnceThenDeleted() throws Exception {
        // A trace as an earlier run would leave it, in the app's private files directory (mode 0).
        try (OutputStreamWriter out = new OutputStreamWriter(app.openFileOutput("anr_stacktrace.txt", 0))) {
            out.write("{\"title\":\"ANR Report\",\n\"callstacks\":[]}");
        }
        // The checker is only given a context, never started, so reading the cache here doesn't
        // depend on monitoring.
        AnrChecker next = new AnrChecker(1000, 1000, 1000, 1, false, false, false, 3, null, null);
        next.setContext(app);

        // The read adds a leading newline, deletes the file, and leaves nothing for a second read.
        assertEquals("\n{\"title\":\"ANR Report\",\n\"callstacks\":[]}", next.getCashedStackTrace());
        assertFalse(app.getFileStreamPath("anr_stacktrace.txt").exists());
        assertEquals("", next.getCashedStackTrace());
    }
}
