/*
 * Describes the running device's OS for Sentry. The defaults read Android build properties, and
 * the secondary constructor adds RootDetector's result.
 */
package io.privonor.wave.sentry.model

import android.os.Build
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.privonor.wave.RootDetector

@JsonClass(generateAdapter = true)
internal class SentryOsContext(
    val name: String = "Android",
    val version: String? = Build.VERSION.RELEASE,
    val build: String? = Build.ID,
    @Json(name = "kernel_version")
    val kernelVersion: String? = try {
        /**
         * If the property lookup throws, kernelVersion falls back to null.
         */
        System.getProperty("os.version")
    } catch (_: Exception) {
        null
    },
    val rooted: Boolean?
) {
    constructor(rootDetector: RootDetector): this(
        rooted = rootDetector.isRooted()
    )
}
