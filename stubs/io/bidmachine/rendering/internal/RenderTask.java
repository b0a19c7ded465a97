/*
 * Stand-in for an io.bidmachine class (another SDK of the app; foreign to
 * com.moloco.sdk), with the members com.moloco.sdk's coroutine bodies use:
 * the result a render task produced.
 */
package io.bidmachine.rendering.internal;

public class RenderTask {
    public volatile Object result;
}
