/*
 * Stand-in for a merged class under an image library's name (foreign name; that library
 * is not on the class path). com.moloco.sdk uses its Builder as the impression-level revenue data
 * (ILRD) service: keyers is the lazy list of ILRD providers, fetcherFactories the set of
 * providers subscribed to, interceptors the scope their events are collected in.
 */
package coil;

import java.util.Set;

import kotlin.Lazy;

public final class ComponentRegistry {
    private ComponentRegistry() {
    }

    public static final class Builder {
        public final Lazy<?> keyers;
        public final Set<Object> fetcherFactories;
        public final Object interceptors;

        public Builder(Lazy<?> keyers, Set<Object> fetcherFactories, Object interceptors) {
            this.keyers = keyers;
            this.fetcherFactories = fetcherFactories;
            this.interceptors = interceptors;
        }
    }
}
