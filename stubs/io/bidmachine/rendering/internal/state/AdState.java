/*
 * Stand-in for the rendering engine's ad state (a host part): idle, loading, loaded, shown or
 * released, and whether the ad has finished.
 */
package io.bidmachine.rendering.internal.state;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdState {

    public static final int IDLE = 0;
    public static final int LOADING = 1;
    public static final int LOADED = 2;
    public static final int SHOWN = 3;
    public static final int RELEASED = 4;

    public volatile int state = IDLE;
    public final AtomicBoolean finished = new AtomicBoolean(false);

    public boolean canLoad() {
        return state == IDLE;
    }

    public boolean isLoaded() {
        return state == LOADED || state == SHOWN;
    }

    public void release() {
        state = RELEASED;
    }
}
