/*
 * Stand-in for a merged lambda of the BidMachine SDK's media3 copy: job 20 is the background check
 * of ReceiverDispatcher branch 12, which reads the network type and hands it to the receiver's
 * NetworkTypeObserver.
 */
package io.bidmachine.media3.exoplayer;

import android.content.Context;

import com.dralanix.uniwebview.ReceiverDispatcher;

import io.bidmachine.media3.common.util.NetworkTypeObserver;

public final class ExoPlayerImpl$$ExternalSyntheticLambda21 implements Runnable {
    private final ReceiverDispatcher receiver;
    private final Context context;

    public ExoPlayerImpl$$ExternalSyntheticLambda21(int job, ReceiverDispatcher receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        ((NetworkTypeObserver) receiver.target).updateNetworkType(
                com.google.android.exoplayer2.util.NetworkTypeObserver.getNetworkTypeFromConnectivityManager(context));
    }
}
