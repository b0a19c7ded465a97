/*
 * A handler of one kind of ad deeplink: the rendering controller asks canHandle, then process,
 * whose completion gets true or false.
 */
package io.bidmachine.rendering.internal.deeplinkprocessor

import android.content.Context
import android.net.Uri
import io.bidmachine.util.SafeExecutable

interface DeeplinkHandler {

    fun canHandle(uri: Uri): Boolean

    fun process(context: Context, uri: Uri, completion: SafeExecutable<Boolean>)
}
