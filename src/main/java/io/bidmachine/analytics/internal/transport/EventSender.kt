/*
 * Sends a subclass-built payload over HTTP. send switches to the IO dispatcher, builds the payload
 * on the default dispatcher and passes it through encryptWith, then hands the bytes to doPost.
 * doPost opens an HttpURLConnection, applies the configured method, writes the bytes and checks
 * the status code. Redirects are followed by calling doPost again with the Location header and the
 * same bytes. A failure inside doPost becomes a failed Result; otherwise the subclass instance
 * from asSender is returned.
 */
package io.bidmachine.analytics.internal.transport

import android.util.Base64
import com.safedk.android.internal.partials.BidMachineNetworkBridge
import io.bidmachine.analytics.BidMachineAnalytics
import io.bidmachine.analytics.internal.encryption.EncryptionManager
import io.bidmachine.analytics.internal.encryption.encryptWith
import io.bidmachine.analytics.internal.proto.DispatcherProvider
import io.bidmachine.analytics.internal.proto.BundleJsonUtils
import java.io.BufferedOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.withContext

/**
 * When encryptionManager is null, send posts nothing and still reports success; when it is
 * present, doPost also derives the bm-data header from its key2.
 */
internal abstract class EventSender(
    private val connectionConfigurator: HttpMethod,
    private val url: String,
    private val dispatcherProvider: DispatcherProvider,
    private val encryptionManager: EncryptionManager? = BidMachineAnalytics.encryptionManager,
) {

    abstract fun buildPayload(): ByteArray?

    abstract fun asSender(): EventSender

    /**
     * The Result wraps asSender() so callers keep the concrete subclass type; only errors thrown
     * by doPost become Result.failure, for example a 500 response throws IllegalStateException
     * inside runCatching.
     */
    suspend fun send(): Result<EventSender> = withContext(dispatcherProvider.ioDispatcher) {
        val manager = encryptionManager
        if (manager == null) {
            return@withContext Result.success(asSender())
        }
        runCatching {
            // A payload that cannot be built or encrypted is skipped without reporting a failure
            val messageBytes = try {
                // A null payload stays null through encrypt, so the request is still posted, just
                // without a body.
                withContext(dispatcherProvider.defaultDispatcher) {
                    buildPayload().encrypt(manager)
                }
            } catch (e: Throwable) {
                return@runCatching asSender()
            }
            doPost(url, messageBytes)
            asSender()
        }
    }

    private fun doPost(endpoint: String, bytesData: ByteArray?) {
        var connection: HttpURLConnection? = null

        try {
            val url = URL(endpoint)
            connection = url.openConnection() as HttpURLConnection
            // Setup configuration (method, timeouts, etc.)
            connectionConfigurator.applyTo(connection)
            // Redirects are handled by hand below, so the same bytes are posted again to the new
            // location.
            connection.instanceFollowRedirects = false
            connection.connectTimeout = 40_000
            connection.readTimeout = 40_000
            encryptionManager?.let {
                connection.setRequestProperty(
                    "bm-data",
                    Base64.encodeToString(it.key2.toByteArray(), Base64.NO_WRAP)
                )
            }
            // Write payload (if provided)
            if (bytesData != null && bytesData.isNotEmpty()) {
                // doOutput is set only for a non-empty body, so a null or empty payload sends no
                // body.
                connection.doOutput = true
                var out: BufferedOutputStream? = null
                try {
                    out = BufferedOutputStream(BidMachineNetworkBridge.urlConnectionGetOutputStream(connection))
                    out.write(bytesData)
                } finally {
                    out?.let(BundleJsonUtils::flushSafely)
                    out?.let(BundleJsonUtils::closeSafely)
                }
            }

            // The status code is read only after the output stream has been flushed and closed.
            val responseCode = getResponseCode(connection)
            // Handle response codes
            when (responseCode) {
                HttpURLConnection.HTTP_OK,
                HttpURLConnection.HTTP_NO_CONTENT -> {
                    // Success
                }

                // For 301, 302, 303, 305, 307 and 308 the bytes are re-posted to Location; each
                // hop opens a new connection, and this one is disconnected in finally once the
                // nested call returns.
                HttpURLConnection.HTTP_MOVED_PERM,
                HttpURLConnection.HTTP_MOVED_TEMP,
                HttpURLConnection.HTTP_USE_PROXY,
                HttpURLConnection.HTTP_SEE_OTHER,
                307,
                308,
                    -> {
                    val location = connection.getHeaderField("Location")
                    if (!location.isNullOrEmpty()) {
                        doPost(location, bytesData)
                    } else {
                        throw IllegalStateException("Invalid response code: $responseCode")
                    }
                }

                else -> {
                    throw IllegalStateException("Invalid response code: $responseCode")
                }
            }
        } finally {
            // Ensure we disconnect and clean up the HttpURLConnection
            connection.disconnectQuietly()
        }
    }

    /**
     * A connection that is not an HttpURLConnection gives -1, which falls to the else branch and
     * throws.
     */
    private fun getResponseCode(connection: URLConnection): Int {
        return if (connection is HttpURLConnection) {
            BidMachineNetworkBridge.httpUrlConnectionGetResponseCode(connection)
        } else {
            -1
        }
    }

    private fun ByteArray?.encrypt(encryptionManager: EncryptionManager): ByteArray? {
        return this?.encryptWith(encryptionManager)
    }

    /**
     * Errors from disconnect are swallowed, so cleanup in finally cannot replace an exception
     * thrown by the request.
     */
    private fun URLConnection?.disconnectQuietly() {
        runCatching {
            if (this is HttpURLConnection) {
                BidMachineNetworkBridge.httpUrlConnectionDisconnect(this)
            }
        }
    }

    companion object
}
