/*
 * Stand-in for the rendering engine's defaults (a host part): whether the engine was set up.
 */
package io.bidmachine.rendering.internal;

public final class RenderingDefaults {

    public static int initialized;
}
