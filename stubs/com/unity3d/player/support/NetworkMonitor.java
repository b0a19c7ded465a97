/*
 * Stand-in for the game engine's network reachability monitor, which NetworkStateCallback holds
 * (a host, not in the tree). Only native code uses it, so it has no members.
 */
package com.unity3d.player.support;

public class NetworkMonitor {
}
