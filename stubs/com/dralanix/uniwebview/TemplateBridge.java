/*
 * Stand-in for the web-view plug-in family's TemplateBridge (another helper's part; foreign to
 * com.moloco.sdk, kind d), with the one member com.moloco.sdk calls: start(), which marks the
 * bridge started.
 */
package com.dralanix.uniwebview;

public class TemplateBridge {
    private volatile boolean started;

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
