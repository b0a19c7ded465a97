/*
 * Applies one string value to a target, and variant decides both the action and the target's type.
 * Variants 1 to 3 cast the target to a Compose SemanticsPropertyReceiver and set accessibility or
 * test properties. All other variants cast it to WebViewHolder to load URLs, edit URL sets, set
 * toolbar labels or capture snapshots. Pairing a variant with the wrong argument type throws
 * ClassCastException. Snapshot results go back through the holder's tabListener, keyed by the
 * holder's identifier.
 */
package com.dralanix.uniwebview

import android.graphics.Bitmap
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

class StringActionHandler(val value: String?, val variant: Int) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (variant) {
            0 -> {
                val holder = it as WebViewHolder
                // A null value loads an empty URL string instead.
                if (value == null) {
                    holder.webView.loadUrl("")
                } else {
                    holder.webView.loadUrl(value)
                }
            }
            1 -> {
                val receiver = it as SemanticsPropertyReceiver
                // The semantics variants need a non-null value, and null throws at the !! check.
                receiver.contentDescription = value!!
                receiver.role = Role.Image
            }
            2 -> {
                val receiver = it as SemanticsPropertyReceiver
                receiver.testTag = value!!
            }
            3 -> {
                val receiver = it as SemanticsPropertyReceiver
                receiver.contentDescription = value!!
            }
            4 -> {
                val holder = it as WebViewHolder
                holder.dataUrl = value
            }
            5 -> {
                val holder = it as WebViewHolder
                holder.webView.userAgent = value
            }
            6 -> {
                val holder = it as WebViewHolder
                // Variants 6 to 8 remove the value from three URL collections, and variants 10 to
                // 12 add it to the same three in the same order.
                holder.webView.blockList.urls.remove(value)
            }
            7 -> {
                val holder = it as WebViewHolder
                holder.webView.state.allowedUrls.remove(value)
            }
            8 -> {
                val holder = it as WebViewHolder
                val urlFilter = holder.webView.state.urlFilter
                (urlFilter.urls as MutableSet<Any?>).remove(value)
            }
            9 -> {
                val holder = it as WebViewHolder
                // Any earlier snapshot buffer is closed and replaced with a fresh one before
                // capturing. A failure while closing is only logged.
                val snapshotBuffer = holder.snapshotBuffer
                val targetView = holder.targetView
                if (snapshotBuffer != null) {
                    try {
                        snapshotBuffer.close()
                    } catch (e: Exception) {
                        AppLogger.instance.log(5, "Snapshot buffer close exception: " + e)
                    }
                }
                holder.snapshotBuffer = ByteArrayOutputStream()
                // A view with zero width or height skips the capture, leaving the new empty buffer
                // and the old snapshot in place. A non-null value is sent with code 20 only after
                // a capture.
                if (targetView.getHeight() > 0 && targetView.getWidth() > 0) {
                    holder.snapshot = holder.captureBitmap(null)
                    if (value != null) {
                        holder.tabListener.send(holder.identifier, 20, value)
                    }
                }
            }
            10 -> {
                val holder = it as WebViewHolder
                holder.webView.blockList.urls.add(value)
            }
            11 -> {
                val holder = it as WebViewHolder
                holder.webView.state.allowedUrls.add(value)
            }
            12 -> {
                val holder = it as WebViewHolder
                val urlFilter = holder.webView.state.urlFilter
                (urlFilter.urls as MutableSet<Any?>).add(value)
            }
            13 -> {
                val holder = it as WebViewHolder
                // Variants 13, 14 and 16 set toolbar button texts, passing a null value through
                // unchanged.
                holder.toolbar.doneButtonText = value
            }
            14 -> {
                val holder = it as WebViewHolder
                holder.toolbar.goBackButtonText = value
            }
            15 -> {
                val holder = it as WebViewHolder
                val targetView = holder.targetView
                val identifier = holder.identifier
                val tabListener = holder.tabListener
                if (targetView.getHeight() > 0 && targetView.getWidth() > 0) {
                    val bitmap = holder.captureBitmap(null)
                    val cacheDir = holder.context.getCacheDir()
                    // A null or empty value names the file with a random UUID plus .png. Otherwise
                    // the value is used as given, relative to the cache directory, so "shot.png"
                    // writes cacheDir/shot.png.
                    val fileName = if (value == null || value.length == 0) "${UUID.randomUUID()}.png" else value
                    var path: String? = null
                    try {
                        val file = File(cacheDir, fileName)
                        FileOutputStream(file).use { fileOutputStream ->
                            // PNG output is lossless, so the quality argument 100 does not change it.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                            fileOutputStream.flush()
                        }
                        AppLogger.instance.log(3, "Capture Snapshot done. File written in: " + file)
                        // path stays null if any file step throws, which selects the -1000 result
                        // below.
                        path = file.getAbsolutePath()
                    } catch (e: Exception) {
                        AppLogger.instance.log(5, "Error during save snapshot image: " + e)
                    }
                    if (path != null) {
                        // Every outcome sends code 17 with JSON holding identifier (always empty),
                        // resultCode as a string, and data. Success gives resultCode "0" and the
                        // file's absolute path.
                        val result = JSONObject(
                            hashMapOf("identifier" to "", "resultCode" to 0.toString(), "data" to path)
                        ).toString()
                        tabListener.send(identifier, 17, result)
                    } else {
                        val result = JSONObject(
                            hashMapOf("identifier" to "", "resultCode" to (-1000).toString(), "data" to "")
                        ).toString()
                        tabListener.send(identifier, 17, result)
                    }
                } else {
                    // A zero-sized view skips capture entirely and reports resultCode "-1002" with
                    // empty data.
                    val result = JSONObject(
                        hashMapOf("identifier" to "", "resultCode" to (-1002).toString(), "data" to "")
                    ).toString()
                    tabListener.send(identifier, 17, result)
                }
            }
            16 -> {
                val holder = it as WebViewHolder
                holder.toolbar.goForwardButtonText = value
            }
            else -> {
                val holder = it as WebViewHolder
                // Any variant not matched above sets the toolbar title.
                holder.toolbar.title = value
            }
        }
    }
}
