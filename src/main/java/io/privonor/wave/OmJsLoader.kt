/*
 * Gives the Open Measurement service script (res/raw/omsdk_v1) to the code that needs it: read once
 * on first use, it is put inline into an MRAID creative's HTML by injectScript (the OMJS
 * post-processor of AdManager) and handed to native OM sessions by NativeAdRenderer.
 */
package io.privonor.wave

import android.content.Context
import com.iab.omid.library.adjoeio.ScriptInjector

internal class OmJsLoader(
    private val context: Context,
    /**
     * The SDK's media cache, as ServiceLocator passes it; the script itself comes from the app's
     * resources, so loading does not go through it.
     */
    @Suppress("UNUSED_PARAMETER") mediaCache: MediaCacheManager
) {
    /**
     * The script's text. A failure to read it is thrown to the caller on each access until a read
     * succeeds.
     */
    val omJs: String by lazy {
        context.resources.openRawResource(R.raw.omsdk_v1).bufferedReader().use { it.readText() }
    }

    /**
     * Returns the HTML with the script inline; throws when the script cannot be read or the HTML
     * is empty.
     */
    fun injectScript(html: String): String =
        ScriptInjector.injectScriptContentIntoHtml(omJs, html)
}
