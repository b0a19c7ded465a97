/*
 * The first step of the DSP services' start (SdkInitializer): the settings store, the SDK's remote
 * config, checks the session's config, which lands in preferences and reaches its observers.
 */
package io.privonor.wave

internal object SdkBootstrap {
    @JvmStatic
    fun start(settingsStore: ConfigManager) = settingsStore.checkSessionConfig()
}
