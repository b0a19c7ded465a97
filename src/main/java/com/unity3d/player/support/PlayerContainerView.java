/*
 * Hosts the player's views in a FrameLayout. The constructor builds a PlayerOverlayView from the
 * given player and adds it as the only child. All key, touch and generic-motion callbacks run
 * natively. Returning true from them consumes the event, while false lets Android pass it on to
 * other handlers.
 */
package com.unity3d.player.support;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidoyunclub.androidoyunclub_2;

import com.unity3d.player.PlayerOverlayView;
import com.unity3d.player.UnityPlayerForActivityOrService;

public final class PlayerContainerView extends FrameLayout
{
    public final PlayerOverlayView playerView;
    public final UnityPlayerForActivityOrService player;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(101, PlayerContainerView.class);
    }

    @Override
    public final native boolean onGenericMotionEvent(MotionEvent motionEvent);
    @Override
    public final native boolean onKeyDown(int i, KeyEvent keyEvent);
    @Override
    public final native boolean onKeyUp(int keyCode, KeyEvent event);
    @Override
    public final native boolean onTouchEvent(MotionEvent event);
    @Override
    public final native boolean onKeyMultiple(int keyCode, int arg0, KeyEvent event);
    @Override
    public final native boolean onKeyLongPress(int keyCode, KeyEvent event);

    /**
     * The context argument is used only for the FrameLayout itself, because the child view is
     * built from the player alone.
     */
    public PlayerContainerView(Context context, UnityPlayerForActivityOrService player)
    {
        super(context);
        this.player = player;
        this.playerView = new PlayerOverlayView(player);
        addView(this.playerView);
    }
}
