/*
 * Stand-in for an io.bidmachine class (another SDK of the app, another helper's part; foreign to
 * com.moloco.sdk, kind d), with the members com.moloco.sdk's coroutine bodies use:
 * the context of the loader, a template bridge.
 */
package io.bidmachine;

public class InitialRequestLoader {
    public final Object context;

    public InitialRequestLoader(Object context) {
        this.context = context;
    }
}
