/*
 * Stand-in for ExoPlayer 2's NetworkTypeObserver (its network-type reading and update are private
 * there): networkType holds the last type found, in ExoPlayer's C.NETWORK_TYPE_* numbering (1
 * offline, 2 Wi-Fi, 5 4G, 6 other cellular, 7 Ethernet, 8 other, 9 5G SA, 10 5G NSA).
 */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkTypeObserver {
    public int networkType;

    public static int getNetworkTypeFromConnectivityManager(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 1;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_ETHERNET:
                return 7;
            case ConnectivityManager.TYPE_MOBILE:
                return info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE ? 5
                        : info.getSubtype() == TelephonyManager.NETWORK_TYPE_NR ? 9 : 6;
            default:
                return 8;
        }
    }

    public void updateNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
