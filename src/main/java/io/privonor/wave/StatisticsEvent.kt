/*
 * Sealed set of statistics events; AppOpen reports the daily-open type with an optional install
 * timestamp.
 */
package io.privonor.wave

import io.privonor.wave.api.user_statistics.service.v1.EventType

internal sealed class StatisticsEvent(val type: EventType) {
    data class AppOpen(val installTimestamp: Long?) : StatisticsEvent(type = EventType.EVENT_TYPE_DAILY_OPEN)
}
