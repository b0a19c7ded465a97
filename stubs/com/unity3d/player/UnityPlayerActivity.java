/*
 * Stand-in for the game engine's player activity, the app's launcher (the engine is a host, not in
 * the tree). On create it makes itself the engine's current activity, as the real one does, and
 * shows the engine's player in the player support's PlayerContainerView.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.support.PlayerContainerView;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayerForActivityOrService mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        mUnityPlayer = new UnityPlayerForActivityOrService(this);
        setContentView(new PlayerContainerView(this, mUnityPlayer));
    }
}
