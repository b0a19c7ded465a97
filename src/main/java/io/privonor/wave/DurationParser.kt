/*
 * Reads a VAST time ("HH:MM:SS" or "HH:MM:SS.mmm") as milliseconds; text that is no such time
 * reads as 0.
 */
package io.privonor.wave

object DurationParser {
    private val pattern = Regex("""(\d+):(\d{1,2}):(\d{1,2})(?:\.(\d{1,3}))?""")

    fun parseTimeToMillis(time: String): Long {
        val match = pattern.matchEntire(time.trim()) ?: return 0L
        val (hours, minutes, seconds, millis) = match.destructured
        return ((hours.toLong() * 60 + minutes.toLong()) * 60 + seconds.toLong()) * 1000 +
            (millis.padEnd(3, '0').toLongOrNull() ?: 0L)
    }
}
