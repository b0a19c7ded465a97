/*
 * Opens a URL string either in the Play Store or through a generic view intent, choosing by
 * isMarketUri. openUrl starts activities directly from the context. openUrlInline hands market
 * links to an ActivityResultLauncher instead, and falls back to a direct start for other links.
 * Every path checks that the ACTION_VIEW intent resolves, calls logTrack only then, and returns
 * false when nothing can handle it. Exceptions are reported with the URL attached, and the call
 * still returns true.
 */
package io.privonor.wave

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher

/** Open the URL inline. **/
fun openUrlInline(
    context: Context,
    url: String,
    launcher: ActivityResultLauncher<Intent>,
    logTrack: () -> Unit = {}
): Boolean {
    try {
        val uri = Uri.parse(url)
        if (uri.isMarketUri()) {
            return openInlineInPlayStore(context, uri, launcher, logTrack)
        }

        return openUri(context, uri, logTrack)
    } catch (e: Exception) {
        // Reporting is skipped when no reporter is set, and the URL goes under the "Url" key.
        ErrorLogger.getReporter()?.error("Unknown error trying to launch url inline")?.apply {
            setThrowable(e)
            putData("Url", url)
            emit()
        }
    }

    // an error still counts as handled.
    return true
}

private fun openUri(
    context: Context,
    uri: Uri,
    logTrack: () -> Unit
): Boolean {
    val linkIntent = Intent(Intent.ACTION_VIEW, uri)
    return startIfResolvable(context, linkIntent, logTrack)
}

fun openInPlayStore(
    context: Context,
    uri: Uri,
    logTrack: () -> Unit
): Boolean {
    val linkIntent = Intent(Intent.ACTION_VIEW, uri)
    // Pinning the package makes resolution fail, and the result false, when the Play Store app is
    // absent, instead of letting a browser take the link.
    linkIntent.setPackage("com.android.vending")
    return startIfResolvable(context, linkIntent, logTrack)
}

fun openInlineInPlayStore(
    context: Context,
    uri: Uri,
    launcher: ActivityResultLauncher<Intent>,
    logTrack: () -> Unit
): Boolean {
    val linkIntent = Intent(Intent.ACTION_VIEW, uri)
    // callerId carries this app's package name, and the package pin matches openInPlayStore.
    linkIntent.putExtra("overlay", true)
    linkIntent.putExtra("callerId", context.packageName)
    linkIntent.setPackage("com.android.vending")
    return launchIfResolvable(context, launcher, linkIntent, logTrack)
}

private fun startIfResolvable(
    context: Context,
    intent: Intent,
    logTrack: () -> Unit
): Boolean {
    // resolveActivity gives null when no activity matches, so a missing handler returns false
    // without throwing or calling logTrack.
    val resolved = intent.resolveActivity(context.packageManager)
    if (resolved != null) {
        logTrack()
        context.startActivity(intent)
        return true
    }
    return false
}

fun launchIfResolvable(
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
    intent: Intent,
    logTrack: () -> Unit
): Boolean {
    val resolved = intent.resolveActivity(context.packageManager)
    if (resolved != null) {
        logTrack()
        // Any result arrives in the launcher's registered callback, not as this function's return
        // value.
        launcher.launch(intent, null)
        return true
    }
    return false
}

/**
 * Tries to open an URL.
 *
 * @param context
 * @param url is opened in the Play Store if it is a market URL, else with a plain view intent.
 * @param logTrack is called right before starting the activity in case the URL can be resolved.
 *
 * @return false if no activity can handle the url, true otherwise (also after an error).
 */
fun openUrl(
    context: Context,
    url: String,
    logTrack: () -> Unit = {}
): Boolean {
    try {
        val uri = Uri.parse(url)
        if (uri.isMarketUri()) {
            return openInPlayStore(context, uri, logTrack)
        }

        return openUri(context, uri, logTrack)
    } catch (e: Exception) {
        ErrorLogger.getReporter()?.error("Unknown error trying to launch url")?.apply {
            setThrowable(e)
            putData("Url", url)
            emit()
        }
    }

    // an error still counts as handled.
    return true
}

fun Uri.isMarketUri() = this.scheme == "market" || this.host == "play.google.com"
