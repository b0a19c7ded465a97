/*
 * Stand-in for an io.bidmachine class (another SDK of the app; foreign to
 * com.moloco.sdk), with the members com.moloco.sdk's coroutine bodies use:
 * a builder of animation parameters; build() gives the parameters set so far.
 */
package io.bidmachine.rendering.internal.adform;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AnimationParams2 {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public AnimationParams2 set(String name, Object value) {
        params.put(name, value);
        return this;
    }

    public Map<String, Object> build() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(params));
    }
}
