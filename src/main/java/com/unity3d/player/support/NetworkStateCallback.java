/*
 * Receives ConnectivityManager updates and passes capability changes, network loss and the
 * unavailable signal to native handlers. Each handler can reach the NetworkMonitor held since
 * construction.
 */
package com.unity3d.player.support;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidoyunclub.androidoyunclub_2;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback
{
    public final NetworkMonitor monitor;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(102, NetworkStateCallback.class);
    }

    @Override
    public final native void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities);
    @Override
    public final native void onLost(Network network);
    /**
     * Android calls this only when a requestNetwork call with a timeout expires unmet, never for
     * registerNetworkCallback.
     */
    @Override
    public final native void onUnavailable();

    public NetworkStateCallback(NetworkMonitor networkMonitor)
    {
        super();
        monitor = networkMonitor;
    }
}
