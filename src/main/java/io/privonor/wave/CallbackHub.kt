/*
 * Fills the VAST 4 macros of a tracking URL template before the URL is fired. Each known macro in
 * square brackets, such as [TIMESTAMP], [CACHEBUSTING], [ADSERVINGID], [UNIVERSALADID],
 * [MEDIAPLAYHEAD], [PLAYERSIZE], [CLICKPOS] or [DEVICEUA], is replaced by its URL-encoded value
 * taken from the MacroData of the event or from the device. A known macro without a value for this
 * event becomes -1 (the VAST code for an unknown value), and text in brackets that is no macro
 * listed here is left as it is.
 */
package io.privonor.wave

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

class CallbackHub(private val deviceInfo: DeviceInfo2) {

    /**
     * What one event knows for the macros: the ad serving id and ad system of the VAST ad, its
     * universal ad ids ("registry value"), and, when known, the player size, the last touch point
     * and the playhead position (HH:MM:SS).
     */
    data class MacroData(
        val adId: String?,
        val adSystem: String?,
        val universalIds: List<String>,
        val deviceSize: DeviceSize?,
        val lastTouchPoint: Point2?,
        val vat: String?,
    )

    fun replaceMacros(template: String, data: MacroData): String {
        // Values are taken lazily, so a template without macros costs nothing, and each one is
        // computed once per template even when its macro occurs more than once.
        val values: Map<String, Lazy<String?>> = mapOf(
            "TIMESTAMP" to lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(Date()) },
            "CACHEBUSTING" to lazy { Random.nextInt(10_000_000, 100_000_000).toString() },
            "ADSERVINGID" to lazy { data.adId },
            "ADSYSTEM" to lazy { data.adSystem },
            "UNIVERSALADID" to lazy { data.universalIds.takeIf { it.isNotEmpty() }?.joinToString(",") },
            "MEDIAPLAYHEAD" to lazy { data.vat },
            "ADPLAYHEAD" to lazy { data.vat },
            "CONTENTPLAYHEAD" to lazy { data.vat },
            "PLAYERSIZE" to lazy { data.deviceSize?.let { "${it.width},${it.height}" } },
            "CLICKPOS" to lazy { data.lastTouchPoint?.let { "${it.x.toInt()},${it.y.toInt()}" } },
            "DEVICEUA" to lazy { runCatching { deviceInfo.getUserAgent() }.getOrNull() },
        )
        return MACRO.replace(template) { match ->
            val value = values[match.groupValues[1]] ?: return@replace match.value
            encode(value.value ?: UNKNOWN)
        }
    }

    // Percent-encoding as VAST asks for, so a space becomes %20 rather than '+'.
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    private companion object {
        val MACRO = Regex("""\[([A-Z]+)]""")
        const val UNKNOWN = "-1"
    }
}
