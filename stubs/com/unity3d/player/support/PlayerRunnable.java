/*
 * Stand-in for the game engine's player task, which RunnableTask holds
 * (a host, not in the tree). Only native code uses it, so it has no members.
 */
package com.unity3d.player.support;

public class PlayerRunnable {
}
