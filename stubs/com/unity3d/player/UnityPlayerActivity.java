/*
 * Stand-in for the game engine's player activity, the app's launcher (the engine is a host, not in
 * the tree). It only makes itself the engine's current activity, as the real one does on create.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
