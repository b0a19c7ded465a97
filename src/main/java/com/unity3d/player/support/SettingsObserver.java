/*
 * Routes every ContentObserver notification, and the query on self-notifications, to native code.
 * Three constructors store different holders and tag them with classId 0, 1 or 2. This lets the
 * shared native handlers tell which kind of holder they received.
 */
package com.unity3d.player.support;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import androidoyunclub.androidoyunclub_2;

import androidx.cursoradapter.widget.CursorAdapter;

import com.unity3d.player.OrientationLockListener;

import kotlinx.coroutines.channels.BufferedChannel;

public final class SettingsObserver extends ContentObserver
{
    public final Object holder;
    // Selects which kind of holder the native callbacks handle.
    public final int classId;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(89, SettingsObserver.class);
    }

    public SettingsObserver(Handler handler, OrientationLockListener target)
    {
        super(handler);

        classId = 0;
        this.holder = target;
    }

    public SettingsObserver(BufferedChannel channel, Handler handler)
    {
        super(handler);

        classId = 1;
        this.holder = channel;
    }

    /**
     * This constructor builds its own Handler, which binds to the calling thread's Looper. It must
     * therefore be called on a thread that has one, or the Handler constructor throws.
     */
    public SettingsObserver(CursorAdapter adapter)
    {
        super(new Handler());

        classId = 2;
        this.holder = adapter;
    }

    @Override
    public native boolean deliverSelfNotifications();
    /**
     * ContentObserver's default versions forward between the two onChange forms. Both are native
     * here, so each form carries its own handling and one does not reach the other.
     */
    @Override
    public native void onChange(boolean z);
    @Override
    public native void onChange(boolean z, Uri uri);
}
