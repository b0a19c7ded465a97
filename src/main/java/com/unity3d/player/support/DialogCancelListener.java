/*
 * Forwards a dialog's cancel event, such as a back press or an outside touch, to a native handler
 * that can reach the com.unity3d.player.InputDialog held here.
 */
package com.unity3d.player.support;

import android.content.DialogInterface;

import androidoyunclub.androidoyunclub_2;

public final class DialogCancelListener implements DialogInterface.OnCancelListener
{
    public final com.unity3d.player.InputDialog dialog;

    static
    {
        // Binds the native method implementations of this class.
        androidoyunclub_2.register(87, DialogCancelListener.class);
    }

    /**
     * Dialog.cancel() notifies the cancel listener and then dismisses, so a DialogDismissListener
     * on the same dialog also fires.
     */
    @Override
    public final native void onCancel(DialogInterface dialogInterface);

    public DialogCancelListener(com.unity3d.player.InputDialog dialog)
    {
        super();
        this.dialog = dialog;
    }
}
