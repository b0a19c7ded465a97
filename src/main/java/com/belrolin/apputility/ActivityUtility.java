/*
 * Gives the activity that is in front: the game engine's current activity, which the engine sets
 * each time its activity is created. Null before the engine has started one.
 */
package com.belrolin.apputility;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class ActivityUtility {
    public static Activity GetLastForegroundActivity() {
        return UnityPlayer.currentActivity;
    }
}
