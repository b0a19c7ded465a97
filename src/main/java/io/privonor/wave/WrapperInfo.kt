/*
 * Holds the wrapper name and version, defaulting to native and 1.8.0, and persists each changed
 * part to the preference store inside cpuExecutor.
 */
package io.privonor.wave

import io.privonor.wave.threading.cpuExecutor
import kotlin.properties.Delegates

internal class WrapperInfo(private val source: PreferenceStore) {

    private var wrapper: Pair<String, String> by Delegates.observable(
        "native" to "1.8.0"
    ) { _, old, new ->
        cpuExecutor {
            if (old.first != new.first) {
                source.putString("io.privonor.wave.WRAPPER_NAME", new.first)
            }
            if (old.second != new.second) {
                source.putString("io.privonor.wave.WRAPPER_VERSION", new.second)
            }
        }
    }

    init {
        val name = source.getString2("io.privonor.wave.WRAPPER_NAME") ?: "native"
        val version = source.getString2("io.privonor.wave.WRAPPER_VERSION", null) ?: "1.8.0"
        // This assignment goes through the observer, so stored values that differ from the
        // defaults are written back to the store once at construction.
        wrapper = name to version
    }

    val name: String
        get() = wrapper.first
    val version: String
        get() = wrapper.second

    fun update(wrapperName: String, wrapperVersion: String) {
        wrapper = wrapperName to wrapperVersion
    }
}
