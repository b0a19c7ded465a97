/*
 * Runs a repeating ANR probe on whatever thread calls run. Each pass waits mCheckInterval ms,
 * reports the start, runs a Test with mCheckTimeout and a main-looper handler, and then judges the
 * result. A failure that the lifecycle getter does not excuse triggers the possible-ANR callback
 * and one recheck after mHealthPositiveCheckTimeout ms before the final result is reported. stop,
 * resume and run share the loop state, and every change goes through setLoopState so the state
 * callback sees it.
 */
package com.lanlevel.anrchecker;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;
import androidx.core.util.Supplier;

public class TestLoop implements Runnable {

  private final Supplier mLifecycleStateGetter;
  private final SimpleCallback mStartTestCallback;
  private final Consumer mTestLoopStateCallback;
  private final Consumer mTestResultCallback;
  private final SimpleCallback mPossibleAnrDetectedCallback;
  private final SimpleCallback _falseAnrDetectedCallback;
  private final CheckerLogger mLogger;
  /**
   * The constructing thread's object serves only as the monitor for the timed waits; the loop
   * itself may run on another thread.
   */
  private final Thread mCurrentThread;
  private final int mCheckInterval;
  private final int mCheckTimeout;
  private final int mHealthPositiveCheckTimeout;
  private final Handler mHandler;
  private volatile TestLoopState mLoopState;

  public TestLoop(
      int checkInterval,
      int checkTimeout,
      int healthPositiveCheckTimeout,
      CheckerLogger logger,
      Supplier<Boolean> lifecycleStateGetter,
      SimpleCallback startTestCallback,
      Consumer<TestLoopState> testLoopStateCallback,
      Consumer<Boolean> testResultCallback,
      SimpleCallback possibleAnrDetectedCallback,
      SimpleCallback falseAnrDetectedCallback) {
    mCheckInterval = checkInterval;
    mCheckTimeout = checkTimeout;
    mHealthPositiveCheckTimeout = healthPositiveCheckTimeout;
    mLifecycleStateGetter = lifecycleStateGetter;
    mStartTestCallback = startTestCallback;
    mTestLoopStateCallback = testLoopStateCallback;
    mTestResultCallback = testResultCallback;
    mPossibleAnrDetectedCallback = possibleAnrDetectedCallback;
    _falseAnrDetectedCallback = falseAnrDetectedCallback;
    mLoopState = TestLoopState.Stopped;
    mLogger = logger;
    mHandler = new Handler(Looper.getMainLooper());
    mCurrentThread = Thread.currentThread();
  }

  public synchronized TestLoopState getState() { return mLoopState; }

  public synchronized void resume() {
    // Called after stop but before the current pass ends, this cancels the pending stop, because
    // handleStopCall acts only on StopCalled.
    setLoopState(TestLoopState.Running);
  }

  @Override
  public void run() {
    setLoopState(TestLoopState.Running);

    while (mLoopState != TestLoopState.Stopped) {
      try {
        synchronized (mCurrentThread) {
          mCurrentThread.wait(mCheckInterval);
        }
        mStartTestCallback.invoke();

        final Test test = new Test(mCheckTimeout, mHandler, mLogger);
        test.run();

        handleTestResult(test);

        handleStopCall();

      } catch (InterruptedException e) {
        // An interrupt only skips the rest of this pass; the loop continues until the state is
        // Stopped.
        mLogger.log(LogLevel.Production, e.getMessage());
      }
    }
  }

  public synchronized void stop() {
    // Ignored unless Running, so Stopped is never overwritten; the loop ends only after the
    // current test finishes and handleStopCall runs.
    if (mLoopState != TestLoopState.Running) return;
    setLoopState(TestLoopState.StopCalled);
  }

  private synchronized void handleStopCall() {
    if (mLoopState == TestLoopState.StopCalled) {
      setLoopState(TestLoopState.Stopped);
    }
  }

  private void handleTestResult(Test test) {
    // The non-short-circuit or always queries the lifecycle getter, and a true from it turns a
    // failed test into a success.
    boolean isResultSuccess = test.isTestSuccessful() | (boolean)mLifecycleStateGetter.get();

    if (!isResultSuccess) {

      try {
        mLogger.log(LogLevel.Debug, "Anr detected");

        if (mPossibleAnrDetectedCallback != null) mPossibleAnrDetectedCallback.invoke();

        synchronized (mCurrentThread) {
          //health check
          mCurrentThread.wait(mHealthPositiveCheckTimeout);

          mLogger.log(LogLevel.Debug, "Anr health check passed");
          isResultSuccess = test.isTestSuccessful() | (boolean)mLifecycleStateGetter.get();

          // A recheck that passes marks the earlier failure as false through its callback before
          // the result is reported.
          if(isResultSuccess && _falseAnrDetectedCallback != null)
            _falseAnrDetectedCallback.invoke();

          mTestResultCallback.accept(isResultSuccess);
        }

      } catch (InterruptedException e) {
        mLogger.log(LogLevel.Production, e.getMessage());
      }
    } else {
      mTestResultCallback.accept(true);
    }
  }

  private void setLoopState(TestLoopState state) {
    mLoopState = state;
    mTestLoopStateCallback.accept(state);
  }
}
