/*
 * Makes a test ANR: a worker thread takes the TestLoop's monitor and holds it for LockMillis, and a
 * task posted to the main thread then waits for that monitor, so the main thread is BLOCKED (the
 * state the thread report picks out) until the worker lets go. run returns once the lock is held
 * and the task posted. While the lock is held, the loop's synchronized getState, stop and resume
 * wait too; the loop's own checks do not take it.
 */
package com.lanlevel.anrchecker;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class TestAnrGenerator {

  /**
   * As long as Android waits for a blocked main thread before it reports an ANR itself.
   */
  public static final int LockMillis = 5000;

  private final TestLoop mLock;

  public TestAnrGenerator(TestLoop testLoop) {
    mLock = testLoop;
  }

  public void run() {
    final CountDownLatch locked = new CountDownLatch(1);
    Thread holder = new Thread(() -> {
      synchronized (mLock) {
        locked.countDown();
        try {
          Thread.sleep(LockMillis);
        } catch (InterruptedException ignored) {
          // An interrupt only ends the test ANR early.
        }
      }
    }, "AnrTestLockHolder");
    holder.start();
    try {
      locked.await();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return;
    }
    new Handler(Looper.getMainLooper()).post(() -> {
      synchronized (mLock) {
        // Getting the monitor is all this task does: the wait for it is the ANR.
      }
    });
  }
}
