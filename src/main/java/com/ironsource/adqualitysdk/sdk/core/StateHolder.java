/*
 * Whether the SDK is ready to load, whether the device is online, and the loads waiting for that.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public final class StateHolder {
    public boolean ready;
    public final ArrayList<RetryTask> pending = new ArrayList<>();
    private final Context context;

    public StateHolder(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Marks the SDK ready (or back online) and queues the loads that waited for it. */
    public void setReady() {
        ArrayList<RetryTask> waiting;
        synchronized (this) {
            ready = true;
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        for (RetryTask task : waiting) {
            TaskScheduler.post(task);
        }
    }
}
