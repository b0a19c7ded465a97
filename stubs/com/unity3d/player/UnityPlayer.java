/*
 * Stand-in for the game engine's player (a host, not in the tree). It holds the activity that the
 * engine runs in and records each message that Java code sends to the engine's scripts, since no
 * engine is here to receive them.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;

    /** Every message sent to the engine, as "gameObject.method(message)", oldest first. */
    public static final List<String> sentMessages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (sentMessages) {
            sentMessages.add(gameObject + "." + method + "(" + message + ")");
        }
    }
}
