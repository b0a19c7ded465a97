/*
 * Stand-in for an io.bidmachine class (another SDK of the app; foreign to
 * com.moloco.sdk), with the members com.moloco.sdk's coroutine bodies use:
 * one ad phase's controller: its parts, load state, current phase parameters, method lookup,
 * error report and load callback.
 */
package io.bidmachine.rendering.internal.controller;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import io.bidmachine.rendering.model.MethodParams;
import io.bidmachine.rendering.internal.RenderingError;

public class AdPhaseController {
    public final List<Object> adParts = new ArrayList<>();
    public final List<Object> overlayParts = new ArrayList<>();
    public final List<Object> methodBindings = new ArrayList<>();
    public final LoadState loadState = new LoadState();
    public final LoadCallback callback;
    private final Phase phase;
    private final Map<String, Object> methods;
    public RenderingError error;

    public AdPhaseController(Phase phase, Map<String, Object> methods, LoadCallback callback) {
        this.phase = phase;
        this.methods = methods;
        this.callback = callback;
    }

    public Phase currentPhase() {
        return phase;
    }

    public Collection<Object> createParts(List<?> params, PartFactory factory) {
        List<Object> parts = new ArrayList<>();
        for (Object p : params) {
            Object part = factory.create(p);
            if (part != null) {
                parts.add(part);
            }
        }
        return parts;
    }

    public Object findMethod(String name) {
        return methods.get(name);
    }

    public void onError(RenderingError error) {
        this.error = error;
    }

    public interface LoadCallback {
        void onLoaded(AdPhaseController controller);
    }

    public static final class Part {
        public final int kind;
        public final Map<?, ?> params;

        Part(int kind, Map<?, ?> params) {
            this.kind = kind;
            this.params = params;
        }
    }

    public static final class Phase {
        public final Params params;

        public Phase(Params params) {
            this.params = params;
        }
    }

    public static final class Params {
        public final List<Object> adParts;
        public final List<Object> overlayParts;
        public final List<MethodParams> methods;

        public Params(List<Object> adParts, List<Object> overlayParts, List<MethodParams> methods) {
            this.adParts = adParts;
            this.overlayParts = overlayParts;
            this.methods = methods;
        }
    }

    /** Not loaded, loading, or loaded; whether the load was already reported. */
    public static final class LoadState {
        private boolean loading;
        private boolean loaded;
        private boolean notified;

        public synchronized boolean isLoaded() {
            return loaded;
        }

        public synchronized void setLoaded() {
            loading = false;
            loaded = true;
        }

        public synchronized boolean startLoading() {
            if (loading || loaded) {
                return false;
            }
            loading = true;
            return true;
        }

        public synchronized boolean markNotified(boolean value) {
            if (notified == value) {
                return false;
            }
            notified = value;
            return true;
        }
    }
}
