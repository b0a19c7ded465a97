/*
 * Stand-in for the BidMachine SDK's privacy sheet: a plain dialog.
 */
package io.bidmachine.rendering.view;

import android.app.Dialog;
import android.content.Context;

public class PrivacySheetDialog extends Dialog {
    public PrivacySheetDialog(Context context) {
        super(context);
    }
}
