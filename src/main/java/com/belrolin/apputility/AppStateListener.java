/*
 * Relays process-wide foreground and background changes to one registered callback. Initialize
 * creates a single shared instance and registers it (on the main thread) with the process
 * lifecycle, whose onStart and onStop reach invokeAppForeground as true and false and become
 * onForeground and onBackground.
 * Initialize must run before setCallback, which writes into that shared instance; until a callback
 * is set, events are dropped.
 */
package com.belrolin.apputility;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppStateListener implements DefaultLifecycleObserver {

    private static AppStateListener instance;

    private AppStateCallback appStateCallback;

    public static void Initialize(){
        if (instance == null) {
            AppStateListener listener = new AppStateListener();
            // Lifecycle observers must be added on the main thread, so the registration is posted;
            // instance is kept only once it is.
            if (new Handler(Looper.getMainLooper()).post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(listener))) {
                instance = listener;
            }
        }
    }
    public static void setCallback(AppStateCallback callback){
        // This throws NullPointerException if Initialize has not run yet; a second call replaces
        // the earlier callback.
        instance.appStateCallback = callback;
    }

    private void invokeAppForeground(boolean isForeground){
        if (appStateCallback == null)
            return;

        if (isForeground)
            appStateCallback.onForeground();
        else
            appStateCallback.onBackground();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        invokeAppForeground(true);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        invokeAppForeground(false);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

    }
}
