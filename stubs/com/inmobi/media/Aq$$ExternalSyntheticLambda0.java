/*
 * Stand-in for a merged lambda of another SDK: job 11 is the Runnable that re-reads an ExoPlayer 2
 * StreamVolumeManager's volume (ReceiverDispatcher branch 8).
 */
package com.inmobi.media;

import com.google.android.exoplayer2.StreamVolumeManager;

public final class Aq$$ExternalSyntheticLambda0 implements Runnable {
    private final StreamVolumeManager manager;

    public Aq$$ExternalSyntheticLambda0(StreamVolumeManager manager, int job) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.updateVolumeAndNotifyIfChanged();
    }
}
