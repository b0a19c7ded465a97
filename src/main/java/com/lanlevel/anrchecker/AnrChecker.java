/*
 * Watches the app for ANRs by running a TestLoop on a single background thread and reacting to the
 * handlers it was built with. The loop reports its state changes, the start and result of each
 * check, and the onset or clearing of a suspected ANR. A suspected ANR snapshots thread stacks and
 * notifies the caller. A failed check writes the stacks to private app storage, then restarts or
 * kills the process. setContext must be called first for the trace to be saved, for the restart to
 * work, and for getCashedStackTrace to read the trace back on a later launch.
 */
package com.lanlevel.anrchecker;

import android.content.Context;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnrChecker {
    /**
     * Name of the app-private file that carries the last failed check's stack trace across a
     * process restart.
     */
    private static final String CachedAnrStackTraceFileName = "anr_stacktrace.txt";
    private final boolean _useAutoKilling;
    private final boolean _useAutoRestart;
    private final int _checkTimeout;
    private final int _checkInterval;
    private final int _healthPositiveCheckTimeout;
    private final ExecutorService _executorService;
    private final CheckerLogger _logger;
    private final CheckerLifecycleObserver _lifecycleObserver;
    private final TestLoop _testLoop;
    /**
     * Stack snapshot taken when a possible ANR is reported; it is handed to the false-ANR
     * callback, then cleared if the suspicion turns out false.
     */
    private String _possibleAnrStackTrace;
    private CallbackProxy _possibleAnrDetectedCallback;
    private CallbackProxy _falseAnrDetectedCallback;
    public final LogLevel _logLevel;
    /**
     * Line limit passed to the logger whenever thread state is captured;
     * setStackTraceMaxLinesNumber can change it at any time.
     */
    private int _maxLinesNumberForStackTraceCache;
    /**
     * Stays null until setContext is called; every file and restart path checks it and falls back
     * to logging or killing the process.
     */
    private Context _context = null;


    public AnrChecker(int checkInterval, int checkTimeout, int healthPositiveCheckTimeout,
                      int logLevel, boolean autoKillApp, boolean autoRestartApp, boolean logAllThreads,
                      int stackTraceMaxLinesNumber,
                      ICallback possibleAnrDetectedCallback,
                      ICallback falseAnrDetectedCallback) {
        _checkInterval = checkInterval;
        _checkTimeout = checkTimeout;
        _healthPositiveCheckTimeout = healthPositiveCheckTimeout;
        _maxLinesNumberForStackTraceCache = stackTraceMaxLinesNumber;
        _useAutoKilling = autoKillApp;
        _useAutoRestart = autoRestartApp;
        _logLevel = getLogLevelFromInt(logLevel);
        _logger = new CheckerLogger(_logLevel, logAllThreads);

        if (possibleAnrDetectedCallback != null) {
            // SaveThread proxies create their Handler here, so user callbacks are posted to the
            // thread that constructs this checker rather than run on the loop's worker thread.
            _possibleAnrDetectedCallback = new CallbackProxy(possibleAnrDetectedCallback, CallbackProxy.HandlerMode.SaveThread);
        }
        if (falseAnrDetectedCallback != null) {
            _falseAnrDetectedCallback = new CallbackProxy(falseAnrDetectedCallback, CallbackProxy.HandlerMode.SaveThread);
        }
        // One worker thread runs the TestLoop; start submits the loop here only when it is
        // Stopped.
        _executorService = Executors.newSingleThreadExecutor();
        _lifecycleObserver = new CheckerLifecycleObserver();

        // The lifecycle query and the handler methods below are passed as method references, so
        // they run on whatever thread the loop calls them from.
        _testLoop = new TestLoop(checkInterval,
                checkTimeout,
                healthPositiveCheckTimeout,
                _logger,
                _lifecycleObserver::getWasPause,
                this::handleTestStarted,
                this::handleTestLoopState,
                this::handleTestResult,
                this::handlePossibleAnrDetected,
                this::handleFalseAnrDetected);

        _logger.log(LogLevel.Production, "Created");
    }

    /**
     * Maps 0 to Debug; 1 and every other value, such as 5 or -1, fall through to Production.
     */
    private LogLevel getLogLevelFromInt(int logLevel) {
        switch (logLevel) {
            case 0:
                return LogLevel.Debug;
            case 1:
            default:
                return LogLevel.Production;
        }
    }

    /**
     * Called when a suspected ANR clears: the caller gets the snapshot taken at detection (null if
     * none was taken), and the field is reset for the next episode.
     */
    private void handleFalseAnrDetected() {
        if (_falseAnrDetectedCallback != null) {
            _falseAnrDetectedCallback.OnCallback(_possibleAnrStackTrace);
        }
        _possibleAnrStackTrace = null;
    }

    /**
     * Thread state is captured at the moment of suspicion, so the false-ANR callback can later
     * receive this same trace.
     */
    private void handlePossibleAnrDetected() {
        _possibleAnrStackTrace = _logger.getThreadsState(_maxLinesNumberForStackTraceCache);
        if (_possibleAnrDetectedCallback != null) {
            _possibleAnrDetectedCallback.OnCallback(_possibleAnrStackTrace);
        }
    }

    /**
     * The trace is captured and saved before killOrRestartApp, because that call may end the
     * process and nothing after it would run.
     */
    private void handleTestFail() {
        String stackTrace = _logger.getThreadsState(_maxLinesNumberForStackTraceCache);
        _logger.log(LogLevel.Debug, stackTrace);
        writeStackTrace(stackTrace);
        killOrRestartApp();
    }


    /**
     * Lifecycle tracking is registered only while the loop is Running and unregistered once stop
     * is requested; other states are only logged.
     */
    private void handleTestLoopState(TestLoopState testLoopState) {
        switch (testLoopState) {
            case Running:
                _lifecycleObserver.registerLifecycleObserver();
                break;
            case StopCalled:
                _lifecycleObserver.unregisterLifecycleObserver();
                break;
        }
        _logger.log(LogLevel.Debug, "Test loop in state: " + testLoopState);
    }

    private void handleTestResult(boolean testResult) {
        if (testResult) {
            _logger.log(LogLevel.Debug, "Anr check passed");
        } else {
            _logger.log(LogLevel.Debug, "Anr check failed in timeout " + _checkTimeout + " ms.");
            handleTestFail();
        }
    }

    private void handleTestStarted() {
        _lifecycleObserver.reset();
    }

    private void killApp() {
        _logger.log(LogLevel.Debug, "App killing");
        // System.exit is reached only if killProcess returns before the process has died.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Restart takes precedence when both flags are set; with neither flag set, a failed check only
     * logs and saves the trace.
     */
    private void killOrRestartApp() {
        if (_useAutoRestart) {
            restartApp();
        } else if (_useAutoKilling) {
            killApp();
        }
    }

    private void restartApp() {
        _logger.log(LogLevel.Debug, "App restart");
        triggerRebirth(_context);
    }

    private void triggerRebirth(Context context) {
        // Without a Context no restart intent can be built, so the process is simply killed.
        if (context == null) {
            _logger.log(LogLevel.Debug, "Context is null");
            killApp();
            return;
        }
        String packageName = context.getPackageName();

        // Relaunch the app's launcher activity in a fresh task, then kill the current process
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // makeRestartActivityTask starts the launcher component in a new task that clears any
            // existing one. If the package has no launch intent, the process is only killed.
            final Intent restartIntent = Intent.makeRestartActivityTask(intent.getComponent());
            restartIntent.setPackage(context.getPackageName());
            context.startActivity(restartIntent);
        }
        killApp();
    }

    /**
     * Returns the saved trace and deletes the file, so each trace is delivered only once. An empty
     * string means there was no context, no file, or a read error. Each line gets a leading
     * newline, so file lines "a" and "b" give "\na\nb".
     */
    private String readStackTrace() {
        String result = "";
        if (_context == null) {
            _logger.log(LogLevel.Debug, "Context is null");
            return result;
        }
        try (InputStream inputStream = _context.openFileInput(CachedAnrStackTraceFileName)) {

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;
                StringBuilder stringBuilder = new StringBuilder();

                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append("\n").append(line);
                }

                result = stringBuilder.toString();
            }
            _context.deleteFile(CachedAnrStackTraceFileName);
        } catch (FileNotFoundException ex) {
            _logger.log(LogLevel.Debug, "No previous StackTrace.");
        } catch (IOException ex) {
            _logger.logError("Can not read stacktrace: " + ex);
            // A file that could not be read is dropped, so later calls do not fail on it again.
            _context.deleteFile(CachedAnrStackTraceFileName);
        }

        return result;
    }

    private void writeStackTrace(String stackTrace) {
        if (stackTrace == null) {
            return;
        }
        if (_context == null) {
            _logger.log(LogLevel.Debug, "Context is null");
            return;
        }
        try {
            // The old file is removed first, so storage holds only the latest failure's trace.
            _context.deleteFile(CachedAnrStackTraceFileName);
            try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(_context.openFileOutput(CachedAnrStackTraceFileName, Context.MODE_PRIVATE))) {
                outputStreamWriter.write(stackTrace);
            }
        } catch (IOException e) {
            _logger.logError("Failed to save stacktrace: " + e);
        }
    }

    public void generateTestAnr() {
        _logger.log(LogLevel.Debug, "Test ANR generation started");
        _logger.log(LogLevel.Debug, "Generating locked thread");
        // The generator receives the loop and runs synchronously on the calling thread.
        new TestAnrGenerator(_testLoop).run();
        _logger.log(LogLevel.Debug, "Test ANR is ready. Waiting for report");
    }

    public String getCashedStackTrace() {
        return readStackTrace();
    }

    public void setContext(Context context) {
        _context = context;
    }

    public void setLogAllThreads(boolean logAllThreads) {
        _logger.setLogAllThreads(logAllThreads);
    }

    public void setStackTraceMaxLinesNumber(int maxLinesNumber){
        _maxLinesNumberForStackTraceCache = maxLinesNumber;
    }

    public void start() {
        // A Stopped loop is submitted to the executor afresh; in any other state it is told to
        // resume rather than being queued a second time.
        if (_testLoop.getState() == TestLoopState.Stopped) {
            _logger.log(LogLevel.Production, "Calling start of test cycle");
            _executorService.execute(_testLoop);
        } else {
            _logger.log(LogLevel.Production, "Calling resume of test cycle");
            _testLoop.resume();
        }
    }

    /**
     * Only signals the loop; the executor is never shut down, so a later start can resubmit the
     * loop once it reaches Stopped.
     */
    public void stop() {
        _logger.log(LogLevel.Production, "Calling stop of test cycle");
        _testLoop.stop();
    }
}
