/*
 * Stand-in for the game engine's renderer, which SurfaceOverlayView holds
 * (a host, not in the tree). Only native code uses it, so it has no members.
 */
package com.unity3d.player.support;

public class RenderHost {
}
