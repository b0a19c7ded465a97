/*
 * Holds six nullable strings describing the host app, each serialized under the snake_case key
 * given by its FieldAlias; SentryAppContextJsonAdapter reads and writes exactly these keys.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonClass as AdapterGenerated
import com.squareup.moshi.Json as FieldAlias
import io.privonor.wave.RootDetector

@AdapterGenerated(generateAdapter = true)
internal data class SentryAppContext(

    @FieldAlias(name = "device_app_hash")
    val deviceAppHash: String?,

    @FieldAlias(name = "build_type")
    val buildType: String?,

    @FieldAlias(name = "app_identifier")
    val appIdentifier: String?,

    @FieldAlias(name = "app_name")
    val appName: String?,

    @FieldAlias(name = "app_version")
    val appVersion: String?,

    @FieldAlias(name = "app_build")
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
