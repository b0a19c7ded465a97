/*
 * Stand-in for the game engine's soft-keyboard input dialog (a host, not in the tree). The player
 * support classes only hold it for their native handlers, so it has no members.
 */
package com.unity3d.player;

public class InputDialog {
}
