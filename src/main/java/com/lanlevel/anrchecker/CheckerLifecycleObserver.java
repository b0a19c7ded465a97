/*
 * Tracks whether the app process has been resumed or paused since the last reset by observing the
 * process-wide lifecycle. register and unregister post their work to the main looper, and reset
 * clears the flag that getWasPause reads, so a caller can reset, wait and then ask whether a
 * transition happened.
 */
package com.lanlevel.anrchecker;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

public class CheckerLifecycleObserver implements DefaultLifecycleObserver {

  /**
   * Set by both onResume and onPause; only reset clears it.
   */
  private boolean wasPause = false;

  public boolean getWasPause() {
    return wasPause;
  }

  @Override
  public void onCreate(@NonNull LifecycleOwner owner) {}

  @Override
  public void onStart(@NonNull LifecycleOwner owner) {}

  @Override
  public void onResume(@NonNull LifecycleOwner owner) {
    wasPause = true;
  }

  @Override
  public void onPause(@NonNull LifecycleOwner owner) {
    wasPause = true;
  }

  @Override
  public void onStop(@NonNull LifecycleOwner owner) {}

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {}

  public void registerLifecycleObserver(){
    Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    // Lifecycle observers must be added on the main thread, so the work is posted and takes effect
    // after this method returns.
    mainThreadHandler.post(() -> {
      LifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.get();
      Lifecycle lifecycle = processLifecycleOwner.getLifecycle();
      lifecycle.addObserver(this);
    });
  }

  public void unregisterLifecycleObserver() {
    Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    mainThreadHandler.post(() -> {
      LifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.get();
      Lifecycle lifecycle = processLifecycleOwner.getLifecycle();
      lifecycle.removeObserver(this);
    });
  }

  public void reset() {
    wasPause = false;
  }
}
