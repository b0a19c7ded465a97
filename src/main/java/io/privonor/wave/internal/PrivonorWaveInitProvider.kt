/*
 * Starts the SDK early in the app process by setting up the shared container first, then reading
 * the manifest metadata. Only when auto init is not disabled and a hash is present does it pass
 * the application and hash to SdkInitializer2.
 */
package io.privonor.wave.internal

import android.app.Application
import io.privonor.wave.AbstractInitProvider
import io.privonor.wave.AppContainer
import io.privonor.wave.Logger2
import io.privonor.wave.ManifestMetadataReader
import io.privonor.wave.SdkInitializer2

/**
 * Application Content Provider who is responsible for early SDK initialization.
 */
internal class PrivonorWaveInitProvider : AbstractInitProvider() {
    /**
     * Initializes the SDK with the provided Android application context.
     *
     * This method performs two initialization steps:
     * 1. Calls [AppContainer.setup] to set up the internal SDK components.
     *
     * 2. Unless automatic initialization is disabled in the manifest metadata, reads the SDK hash
     * from the manifest and initializes [SdkInitializer2] with it.
     *
     * @param application
     * The Application instance used to initialize the SDK.
     */
    override fun initialize(application: Application) {
        AppContainer.setup.initialize(application)
        var sdkHash: String? = null
        try {
            val metadataReader = ManifestMetadataReader(application)
            if (!metadataReader.getBoolean("io.privonor.wave.autoInitDisabled", false)) {
                sdkHash = metadataReader.getString("io.privonor.wave.sdk.hash", null)
            }
        } catch (e: Exception) {
            // A failure while reading metadata is logged rather than thrown, so the container
            // setup above still stands and sdkHash stays null.
            Logger2.error(Logger2.LogCategory.Unknown, "Unknown error happened", e)
        }
        // A disabled flag, a missing hash or a caught exception all leave sdkHash null, and then
        // init is skipped.
        sdkHash?.let { SdkInitializer2.init(application, it) }
    }
}
