/*
 * Stand-in for the game engine's player view (a host, not in the tree): a plain View in the
 * player's Context, which PlayerContainerView hosts.
 */
package com.unity3d.player;

import android.view.View;

public class PlayerOverlayView extends View {
    public PlayerOverlayView(UnityPlayerForActivityOrService player) {
        super(player.getContext());
    }
}
