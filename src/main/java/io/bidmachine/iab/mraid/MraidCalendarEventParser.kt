/*
 * Parses the JSON of an MRAID createCalendarEvent call. Dates are W3C date-times
 * (2025-03-24T09:00:00+02:00, seconds optional) or epoch milliseconds; a recurrence is an RRULE text
 * or an object of frequency and interval. Throws on bad JSON or a missing start.
 */
package io.bidmachine.iab.mraid

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

open class MraidCalendarEventParser {

    fun parseCalendarEvent(json: String?): MraidCalendarEvent? {
        val obj = JSONObject(json ?: return null)
        return MraidCalendarEvent(
            summary = obj.optString("summary").ifEmpty { null },
            startTime = parseDate(obj.getString("start")) ?: throw IllegalArgumentException("Bad start"),
            endTime = obj.optString("end").ifEmpty { null }?.let(::parseDate),
            description = obj.optString("description").ifEmpty { null },
            location = obj.optString("location").ifEmpty { null },
            status = obj.optString("status").ifEmpty { null },
            transparency = obj.optString("transparency").ifEmpty { null },
            recurrence = parseRecurrence(obj.opt("recurrence"))
        )
    }

    private fun parseDate(text: String): Date? {
        text.toLongOrNull()?.let { return Date(it) }
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd")) {
            runCatching { return SimpleDateFormat(pattern, Locale.US).parse(text) }
        }
        return null
    }

    private fun parseRecurrence(value: Any?): String? = when (value) {
        is String -> value.ifEmpty { null }
        is JSONObject -> value.optString("frequency").ifEmpty { null }?.let { frequency ->
            "FREQ=" + frequency.uppercase(Locale.US) +
                (value.optInt("interval", 0).takeIf { it > 0 }?.let { ";INTERVAL=$it" } ?: "")
        }
        else -> null
    }
}
