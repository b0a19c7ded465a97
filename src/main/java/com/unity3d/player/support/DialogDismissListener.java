/*
 * Forwards a dialog's dismiss event to a native handler. The com.unity3d.player.InputDialog it
 * serves is kept in a final field so that handler can reach it.
 */
package com.unity3d.player.support;

import android.content.DialogInterface;

import androidoyunclub.androidoyunclub_2;

public final class DialogDismissListener implements DialogInterface.OnDismissListener
{
    public final com.unity3d.player.InputDialog dialog;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(85, DialogDismissListener.class);
    }

    @Override
    public final native void onDismiss(DialogInterface dialogInterface);

    /**
     * The dialog is fixed at construction, so each listener serves exactly one dialog.
     */
    public DialogDismissListener(com.unity3d.player.InputDialog dialog)
    {
        super();
        this.dialog = dialog;
    }
}
