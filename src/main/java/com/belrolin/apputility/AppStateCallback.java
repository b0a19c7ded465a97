/*
 * Receives the app's foreground and background changes from AppStateListener. The game engine
 * implements it with a proxy of its own and hands it to AppStateListener.setCallback.
 */
package com.belrolin.apputility;

public interface AppStateCallback {
    void onForeground();

    void onBackground();
}
