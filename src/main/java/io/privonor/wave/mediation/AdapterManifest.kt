/*
 * Lists the ad networks, each with a tag and the class name of its initializer.
 */
package io.privonor.wave.mediation

import io.privonor.wave.capitalize
import java.util.Locale

enum class AdapterManifest(val tag: String, initializerClassName: String? = null) {
    // Has its own adapter which is not within the mediation scope
    PRIVONOR("Privonor", "io.privonor.wave.dsp.adapter.PrivonorDSPAdapterInitializer"),
    MINTEGRAL("Mintegral"),
    VUNGLE("Vungle"),
    META("Meta"),
    PANGLE("Pangle"),
    ADMOB("Admob");

    /**
     * Without an explicit name, the package segment is the tag lowercased with Locale.ROOT and the
     * class is capitalize(tag) followed by Initializer, under io.privonor.wave.mediation.adapter.
     */
    val initializerClass =
        initializerClassName ?: "io.privonor.wave.mediation.adapter.${tag.lowercase(Locale.ROOT)}.${
            capitalize(
                tag
            )
        }Initializer"
}
