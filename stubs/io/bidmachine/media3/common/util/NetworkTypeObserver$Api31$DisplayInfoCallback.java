/*
 * Stand-in for the merged display-info callback of a NetworkTypeObserver (ReceiverDispatcher branch
 * 10): on API 31+ the display info tells a 4G connection that shows as 5G (override types
 * LTE_ADVANCED_PRO, NR_NSA and NR_ADVANCED) apart, which goes to the observer as 5G NSA (10), any
 * other as 4G (5).
 */
package io.bidmachine.media3.common.util;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeObserver$Api31$DisplayInfoCallback extends TelephonyCallback
        implements TelephonyCallback.DisplayInfoListener {
    private final com.google.android.exoplayer2.util.NetworkTypeObserver observer;

    public NetworkTypeObserver$Api31$DisplayInfoCallback(com.google.android.exoplayer2.util.NetworkTypeObserver observer, int job) {
        this.observer = observer;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        int override = displayInfo.getOverrideNetworkType();
        boolean is5gNsa = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_ADVANCED_PRO
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        observer.updateNetworkType(is5gNsa ? 10 : 5);
    }
}
