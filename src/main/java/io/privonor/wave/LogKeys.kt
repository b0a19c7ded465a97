/*
 * The keys of the logger's key-value pairs, grouped as the callers name them (LogKeys.Ad.id,
 * LogKeys.Resource.url, ...); each reads as its AnalyticsKey label or plain name.
 */
package io.privonor.wave

internal object LogKeys {
    val AdId: CharSequence = AnalyticsKey.AdId
    val Count: CharSequence = AnalyticsKey.Count
    val StartTime: CharSequence = AnalyticsKey.StartTime
    val TotalTime: CharSequence = AnalyticsKey.TotalTime
    val TimeElapsedMs: CharSequence = AnalyticsKey.TimeElapsedMS
    val BidToken: CharSequence = AnalyticsKey.BidToken
    val EventState: CharSequence = AnalyticsKey.EventState
    val Url: CharSequence = AnalyticsKey.URL
    const val VideoEvent = "VideoEvent"
    const val AdTokenKey = "AdToken"
    const val AdTypeKey = "AdType"
    const val PlacementIdKey = "PlacementID"
    const val PlacementTypeKey = "PlacementType"
    const val RequestIdKey = "RequestID"

    object Ad {
        val id: CharSequence = AnalyticsKey.AdId
    }

    object Resource {
        val url: CharSequence = AnalyticsKey.URL
    }

    object AdKeys {
        const val RequestIdKey = "RequestID"
    }
}
