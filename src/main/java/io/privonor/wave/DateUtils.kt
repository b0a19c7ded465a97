/*
 * Time helpers: parsing and formatting of clock-style durations, ISO-8601 timestamp formatting
 * with several fallbacks, and calendar-day comparison in a chosen zone. Timestamp formatting first
 * uses a java.time formatter built once when the API level allows it, then a UTC variant of it,
 * then SimpleDateFormat, so a string comes back on any API level unless every path throws. The two
 * time zones are looked up lazily and reused.
 */
package io.privonor.wave

import android.os.Build

import androidx.annotation.RequiresApi

import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

internal object DateUtils {

    /**
     * Null below API 26 or if building it throws, which makes every java.time path in
     * formatTimestamp skip straight to its next fallback.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private val formatter: DateTimeFormatter? = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter
                .ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                .withZone(ZoneId.of("Z"))
        } else {
            null
        }
    } catch (_: Exception) {
        null
    }

    @get:JvmName("utcZoneLazy")
    private val utcZone by lazy { TimeZone.getTimeZone("UTC") }

    private val defaultZone by lazy { TimeZone.getDefault() }

    /**
     * Parses an duration-formatted string (HH:mm:ss[.SSS]) into milliseconds.
     *
     * It does not use exceptions for control flow.
     *
     * @return The total duration in milliseconds, or 0L if the string is malformed or invalid.
     *
     * Example: "00:00:23.268" -> 23268L
     */
    fun String.parseTimeToMillis(): Long {
        val parts = this.split(":")

        // Parts after the third are ignored, so "1:2:3:4" still parses; fewer than three parts
        // give 0.
        if (parts.size < 3) {
            return 0L
        }

        val hoursString = parts[0].toLongOrNull() ?: return 0L
        val minutesString = parts[1].toLongOrNull() ?: return 0L

        val secondsParts = parts[2].split(".")
        val seconds = secondsParts[0].toLongOrNull() ?: return 0L

        var millis = 0L
        if (secondsParts.size > 1) {
            // Fraction digits are cut or padded to three so they read as milliseconds: ".5"
            // becomes 500 and ".12345" becomes 123; with "01:02:03.5" the result is 3600000 +
            // 120000 + 3000 + 500 = 3723500.
            val fullMillis = secondsParts[1].take(3).padEnd(3, '0')
            millis = fullMillis.toLongOrNull() ?: return 0L
        }

        return TimeUnit.HOURS.toMillis(hoursString) +
                TimeUnit.MINUTES.toMillis(minutesString) +
                TimeUnit.SECONDS.toMillis(seconds) +
                millis
    }

    /**
     * Formats [timestamp] in the system zone, falling back to UTC and then to [SimpleDateFormat].
     */
    fun formatTimestamp(timestamp: Long): String? {
        val date = Date(timestamp)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val systemZoneId = try {
                systemZoneId()
            } catch (_: Exception) {
                null
            }
            if (systemZoneId != null) {
                try {
                    // A successful format returns right away; a null formatter or a throw falls
                    // through to the UTC attempt.
                    formatter?.format(date.toInstant().atZone(systemZoneId))?.let { return it }
                } catch (_: Exception) {
                    // Falls back to the UTC formatting below
                    null
                }
            }
        }

        var formatted: String? = null

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                formatter?.let {
                    formatted = it.withZone(
                        ZoneOffset.UTC
                    ).format(date.toInstant())
                }
            }
        } catch (_: Exception) {
            // SimpleDateFormat is used below
        }

        // Reached below API 26, when the formatter is null, or when the UTC attempt threw.
        if (formatted == null) {
            formatted = formatIsoFallback(timestamp)
        }

        return formatted
    }

    /**
     * Formats a duration in milliseconds to a "HH:mm:ss" string.
     * This function produces a zero-padded, two-digit string for hours, minutes,
     * and seconds, suitable for UI display. It does not include milliseconds.
     *
     * @return A string in "HH:mm:ss" format.
     * Example: 275000L -> "00:04:35"
     */
    fun formatDuration(millis: Long): String {
        // Hours are not wrapped at 24, so 90000000 ms gives "25:00:00"; leftover milliseconds are
        // dropped by integer division.
        val hours = millis / (1000 * 60 * 60)
        val minutes = (millis / (1000 * 60)) % 60
        val seconds = (millis / 1000) % 60

        return String.format(
            Locale.US,
            "%02d:%02d:%02d",
            hours,
            minutes,
            seconds
        )
    }

    fun now(): Long {
        return System.currentTimeMillis()
    }

    fun getUtcZone(): TimeZone = utcZone

    /**
     * Defaults to UTC, so the answer can differ from the device's local calendar near midnight.
     */
    fun isSameDayAsNow(
        millis: Long,
        tz: TimeZone = getUtcZone(),
    ): Boolean = isSameDay(millis, System.currentTimeMillis(), tz)

    fun isSameDay(
        millis1: Long,
        millis2: Long,
        tz: TimeZone
    ): Boolean {
        val calendar1 = Calendar.getInstance(tz).apply {
            timeInMillis = millis1
        }
        val calendar2 = Calendar.getInstance(tz).apply {
            timeInMillis = millis2
        }

        // Year, month and day are read in the same zone, so two instants an hour apart can fall on
        // different days in one zone and on the same day in another.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
    }

    private fun systemZoneId(): ZoneId? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ZoneId.systemDefault()
            } else {
                null
            }
        } catch (_: Exception) {
            null
        }
    }

    private fun formatIsoFallback(t: Long): String? {
        val formatted: String?
        try {
            // This first try writes the device default zone's offset; if it throws, the UTC-only
            // pattern below is used, where the literal Z is correct only because that formatter's
            // zone is set to UTC.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US)
            formatted = sdf.format(Date(t))
        } catch (_: Exception) {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                    timeZone = getUtcZone()
                }
                return sdf.format(Date(t))
            } catch (_: Exception) {
                return null
            }
        }
        return formatted
    }
}

/** The name under which the app-open service and the device snapshot reach these helpers. */
internal typealias TimeUtils = DateUtils
