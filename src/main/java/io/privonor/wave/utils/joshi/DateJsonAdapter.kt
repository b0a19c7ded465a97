/*
 * Stores a Date as its epoch-millisecond count written as decimal text. Reading non-numeric text
 * makes toLong throw NumberFormatException.
 */
package io.privonor.wave.utils.joshi

import com.squareup.moshi.FromJson as FromJsonMarker
import com.squareup.moshi.ToJson as ToJsonMarker
import java.util.Date

internal class DateJsonAdapter {

    @FromJsonMarker
    fun fromJson(json: String): Date {
        return Date(json.toLong())
    }

    @ToJsonMarker
    fun toJson(date: Date): String {
        return date.time.toString()
    }

}
