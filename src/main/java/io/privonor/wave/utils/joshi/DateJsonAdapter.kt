/*
 * Stores a Date as its epoch-millisecond count written as decimal text. Reading non-numeric text
 * makes toLong throw NumberFormatException.
 */
package io.privonor.wave.utils.joshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

internal class DateJsonAdapter {

    @FromJson
    fun fromJson(json: String): Date {
        return Date(json.toLong())
    }

    @ToJson
    fun toJson(date: Date): String {
        return date.time.toString()
    }

}
