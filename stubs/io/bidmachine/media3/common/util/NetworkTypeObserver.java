/*
 * Stand-in for the BidMachine SDK's copy of media3's NetworkTypeObserver: the executor its network
 * checks run on, and the last network type found (numbered as in the ExoPlayer 2 stand-in).
 */
package io.bidmachine.media3.common.util;

import java.util.concurrent.Executor;

public final class NetworkTypeObserver {
    public final Executor backgroundExecutor;
    public int networkType;

    public NetworkTypeObserver(Executor backgroundExecutor) {
        this.backgroundExecutor = backgroundExecutor;
    }

    public void updateNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
