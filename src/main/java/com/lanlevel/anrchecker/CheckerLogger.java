/*
 * Builds a JSON report of thread call stacks and writes prefixed log lines through a
 * java.util.logging logger named "ANR". getThreadsState snapshots all threads, adds the device
 * fingerprint and name, and filters threads by the log-all-threads flag. log filters debug
 * messages by level, while logError always logs at SEVERE.
 */
package com.lanlevel.anrchecker;

import android.content.ContentResolver;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CheckerLogger {

  private final Logger _logger;
  private final String _name = "ANR";
  private final String _prefix = "[Anr Checker]: ";
  private boolean _logAllThreads = false;
  /**
   * Null after the no-argument constructor, in which case log drops nothing.
   */
  private LogLevel _logLevel;

  private static final int DefaultMaxLinesNumber = 3;

  public CheckerLogger() {
    _logger = Logger.getLogger(_name);
  }

  public CheckerLogger(LogLevel logLevel) {
    this();
    setLogLevel(logLevel);
  }

  public CheckerLogger(LogLevel logLevel, boolean logAllThreads) {
    this();
    setLogLevel(logLevel);
    setLogAllThreads(logAllThreads);
  }

  /**
   * maxLines caps the frames written per thread, counted from the top of each stack; a negative
   * value means 3, and 0 writes an empty stack array.
   */
  private String collectThreadsState(int maxLines) {
    final ByteArrayOutputStream os = new ByteArrayOutputStream();
    final PrintStream out = new PrintStream(os);

    final Map<Thread, StackTraceElement[]> threads = Thread.getAllStackTraces();
    final Locale currentLocale = Locale.getDefault();

    String name = "";
    try {
      ContentResolver contentResolver = UnityPlayer.currentActivity.getApplicationContext().getContentResolver();
      // Falls back to the Bluetooth name when the device name is missing or empty; if both are
      // missing, String.format writes the text null.
      name = Settings.Secure.getString(contentResolver, "device_name");
      if (name == null || name.length() == 0) {
        name = Settings.Secure.getString(contentResolver, "bluetooth_name");
      }
      if (name != null) {
        // A double quote would end the JSON string early, so it becomes a space.
        name = name.replace('"', ' ');
      }

    } catch (Exception e) {
      // Any failure, such as no current activity, is logged and the report keeps whatever name was
      // read so far.
      logError(e.getMessage());
    }

    //start json object
    out.print(String.format(currentLocale, "{\"title\":\"ANR Report\",\"device\":\"%s\",\"name\":\"%s\",", Build.FINGERPRINT, name));
    //start json callstacks array
    out.print("\"callstacks\":[");

    boolean isFirstTrack = true;
    final Thread mainThread = Looper.getMainLooper().getThread();

    // Computed over all threads first, because the filter below must know about a blocked thread
    // before it writes the first entry.
    boolean hasBlocked = false;

    for (Thread key : threads.keySet()) {
      if (key.getState() == Thread.State.BLOCKED) {
        hasBlocked = true;
        break;
      }
    }


    for (Thread key : threads.keySet()) {
      final String threadState = key.getState().toString();

      //if any thread is blocked, log only blocked threads and the "main" thread
      if (!_logAllThreads && hasBlocked
          && !(key.getState() == Thread.State.BLOCKED)
          && !key.getName().equalsIgnoreCase("main")) {
        // Example: with main (RUNNABLE), worker (BLOCKED) and pool (WAITING), only main and worker
        // are written unless all threads are logged; with no blocked thread, every thread is
        // written.
        continue;
      }

      if (isFirstTrack) {
        isFirstTrack = false;
      } else {
        out.print(",");
      }

      //start json callstack object
      out.print(String.format("{\"name\":\"%s\",\"state\":\"%s\"", key.getName(), threadState));

      // Compared by identity with the main looper's thread, while the filter above matches the
      // name "main" ignoring case.
      if (key == mainThread) {
        out.print(",\"supervised\":true");
      } else {
        out.print(",\"supervised\":false");
      }

      StackTraceElement[] stackTrace = threads.get(key);

      if (stackTrace != null && stackTrace.length > 0) {
        out.print(",\"stack\":[");

        if (maxLines < 0) {
          // The parameter itself is replaced, so the default also holds for every later thread.
          maxLines = DefaultMaxLinesNumber;
        }
        int maxCnt = Math.min(stackTrace.length, maxLines);

        boolean isStarted = true;
        for (int i = 0; i < maxCnt; i++) {
          if (isStarted) {
            isStarted = false;
          } else {
            out.print(",");
          }
          final StackTraceElement stackTraceElement = stackTrace[i];
          out.print(String.format(currentLocale,
              "{\"func\":\"%s.%s\",\"file\":\"%s\",\"line\":%d}",
              stackTraceElement.getClassName(), stackTraceElement.getMethodName(), stackTraceElement.getFileName(), stackTraceElement.getLineNumber()));
        }

        out.print("]");
      }

      //end json callstack object
      out.print("}");
    }

    //end json callstacks array
    out.print("]");
    //end json object
    out.print("}");

    return new String(os.toByteArray());
  }

  public String getThreadsState(int maxLines) {
    return collectThreadsState(maxLines);
  }

  public void log(LogLevel logLevel, Object message) {
    // Only the Production level drops Debug messages, and whatever passes is written at INFO.
    if (_logLevel == LogLevel.Production && logLevel == LogLevel.Debug) return;
    _logger.log(Level.INFO, _prefix + message);
  }

  public void logError(Object message) {
    _logger.log(Level.SEVERE, _prefix + message);
  }

  public void setLogAllThreads(boolean logAllThreads) { _logAllThreads = logAllThreads; }

  public void setLogLevel(LogLevel logLevel) { _logLevel = logLevel; }
}
