/*
 * One ANR probe: run posts a task to the main thread's handler and waits up to the timeout for it
 * to run. isTestSuccessful tells whether the task has run by the time it is asked, so asking again
 * after a further wait shows whether a busy main thread has caught up since.
 */
package com.lanlevel.anrchecker;

import android.os.Handler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Test {

  private final int mTimeout;
  private final Handler mHandler;
  private final CheckerLogger mLogger;
  private final CountDownLatch mAnswered = new CountDownLatch(1);

  public Test(int timeout, Handler handler, CheckerLogger logger) {
    mTimeout = timeout;
    mHandler = handler;
    mLogger = logger;
  }

  public void run() throws InterruptedException {
    mHandler.post(mAnswered::countDown);
    if (!mAnswered.await(mTimeout, TimeUnit.MILLISECONDS)) {
      mLogger.log(LogLevel.Debug, "Main thread did not answer in " + mTimeout + " ms");
    }
  }

  public boolean isTestSuccessful() {
    return mAnswered.getCount() == 0;
  }
}
