/*
 * Stand-in for the game engine's back-press callback, which BackInvokedListener and
 * OnBackPressedHelper hold (a host, not in the tree). Only native code uses it, so it has no
 * members.
 */
package com.unity3d.player.support;

public class BackPressCallback {
}
