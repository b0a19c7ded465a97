/*
 * Opens a URL in the browser (any app taking ACTION_VIEW for it) and tells the completion whether
 * one was started.
 */
package io.bidmachine.rendering.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.bidmachine.util.SafeExecutable;

public final class UrlHandler {

    public static void openBrowser(Context context, Uri uri, SafeExecutable<Boolean> completion) {
        boolean opened;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            opened = true;
        } catch (Throwable e) {
            opened = false;
        }
        UiUtils.onUiThreadWithArgSafely(opened, completion);
    }
}
