/*
 * Holds six nullable strings describing the host app, each serialized under the snake_case key
 * given by its @Json name; SentryAppContextJsonAdapter reads and writes exactly these keys.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import io.privonor.wave.RootDetector

@JsonClass(generateAdapter = true)
internal data class SentryAppContext(

    @Json(name = "device_app_hash")
    val deviceAppHash: String?,

    @Json(name = "build_type")
    val buildType: String?,

    @Json(name = "app_identifier")
    val appIdentifier: String?,

    @Json(name = "app_name")
    val appName: String?,

    @Json(name = "app_version")
    val appVersion: String?,

    @Json(name = "app_build")
    val appBuild: String?
) {
    /**
     * Fills every field by calling the matching method on provider once, in declaration order, and
     * stores any null a call returns as is.
     */
    constructor(provider: RootDetector) : this(

        deviceAppHash = provider.deviceAppHash(),

        buildType = provider.buildType(),

        appIdentifier = provider.appIdentifier(),

        appName = provider.appName(),

        appVersion = provider.appVersion(),

        appBuild = provider.appBuild()

    )
}
