/*
 * Stand-in for the Moloco SDK's template bridge, merged into this package under this name: the
 * metrics recorder and renderer view that FlushOrReadyCallback's ready callback reads, and
 * start(), which com.moloco.sdk calls, marking the bridge started.
 */
package com.dralanix.uniwebview;

public class TemplateBridge {
    public final Object metricsRecorder;
    public final Object rendererView;

    public TemplateBridge(Object metricsRecorder, Object rendererView) {
        this.metricsRecorder = metricsRecorder;
        this.rendererView = rendererView;
    }

    private volatile boolean started;

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
