/*
 * Stand-in for the game engine's player object (a host, not in the tree): it only keeps the
 * Context it runs in, which the player support views are built from.
 */
package com.unity3d.player;

import android.content.Context;

public class UnityPlayerForActivityOrService {
    private final Context context;

    public UnityPlayerForActivityOrService(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
