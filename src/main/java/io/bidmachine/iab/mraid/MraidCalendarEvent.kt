/*
 * A calendar event that an MRAID creative asks to add: summary, start (required) and end, and the
 * optional description, location, status, transparency and recurrence rule.
 */
package io.bidmachine.iab.mraid

import java.util.Date

data class MraidCalendarEvent(
    val summary: String?,
    val startTime: Date,
    val endTime: Date?,
    val description: String? = null,
    val location: String? = null,
    val status: String? = null,
    val transparency: String? = null,
    val recurrence: String? = null
)
