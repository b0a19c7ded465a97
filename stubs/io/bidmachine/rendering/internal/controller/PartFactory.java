/*
 * Stand-in for an io.bidmachine class (another SDK of the app; foreign to
 * com.moloco.sdk), with the members com.moloco.sdk's coroutine bodies use:
 * makes the ad parts (kind 0) or overlay parts (kind 1) of a phase controller; a part parameter
 * that is not a part description (a Map) gives no part.
 */
package io.bidmachine.rendering.internal.controller;

import java.util.Map;

public class PartFactory {
    public final AdPhaseController controller;
    public final int kind;

    public PartFactory(AdPhaseController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    public Object create(Object params) {
        return params instanceof Map ? new AdPhaseController.Part(kind, (Map<?, ?>) params) : null;
    }
}
